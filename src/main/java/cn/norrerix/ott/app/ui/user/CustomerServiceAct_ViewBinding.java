/*
 * Gives a CustomerServiceAct its image view and takes it back. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any root it is given.
 * unbind() may run only once, and it nulls the view field.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

/**
 * Binds the screen views to its fields, and clears them on unbind.
 */
public class CustomerServiceAct_ViewBinding implements Unbinder {
  private CustomerServiceAct target;

  @UiThread
  public CustomerServiceAct_ViewBinding(CustomerServiceAct target) {
    // Uses the whole window as the search root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceAct_ViewBinding(CustomerServiceAct target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceAct target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
