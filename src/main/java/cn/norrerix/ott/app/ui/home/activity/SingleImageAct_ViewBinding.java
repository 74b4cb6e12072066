/*
 * Binds SingleImageAct's tvRecycleView to the view with id tv_recycleview found under a root view,
 * which is the window's decor view when only the activity is given. unbind clears both the field
 * and the target, and a second unbind throws IllegalStateException.
 */
package cn.norrerix.ott.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class SingleImageAct_ViewBinding implements Unbinder {
  private SingleImageAct target;

  @UiThread
  public SingleImageAct_ViewBinding(SingleImageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleImageAct_ViewBinding(SingleImageAct target, View source) {
    this.target = target;

    target.tvRecycleView = Utils.findRequiredViewAsType(source, R.id.tv_recycleview, "field 'tvRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecycleView = null;
  }
}
