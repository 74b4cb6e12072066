/*
 * Binds WxLoginActivity's tvWxLogin field and forwards clicks on it to onViewClicked() with no
 * arguments. unbind clears the field and the listener, and may run only once.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  private View wxLoginView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // Searches for the view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "field 'tvWxLogin' and method 'onViewClicked'");
    target.tvWxLogin = Utils.castView(view, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    wxLoginView = view;
    // Debounced, so quick repeat taps on the login view are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, as the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxLogin = null;

    // The field is already null here, so the saved view is used to remove the listener.
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
