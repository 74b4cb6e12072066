/*
 * Butter Knife binding for ComingSoonActivity: it finds the image view, sends its clicks through a
 * debouncing listener to onViewClicked, and unbind removes that listener and drops its references.
 */
package cn.norrerix.ott.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class ComingSoonActivity_ViewBinding implements Unbinder {
  private ComingSoonActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131231003;

  @UiThread
  public ComingSoonActivity_ViewBinding(ComingSoonActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComingSoonActivity_ViewBinding(final ComingSoonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.image is missing from the layout, and the string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.image, "method 'onViewClicked'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
