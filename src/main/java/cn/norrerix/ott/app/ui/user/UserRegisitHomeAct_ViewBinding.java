/*
 * ButterKnife view binding for UserRegisitHomeAct. The constructor looks up the required tv_title
 * view under the source root, casts it, stores it in target.tvTitle and installs a debouncing
 * click listener that calls onViewClicked. unbind undoes these steps.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class UserRegisitHomeAct_ViewBinding implements Unbinder {
  private UserRegisitHomeAct target;

  private View titleView;

  @UiThread
  public UserRegisitHomeAct_ViewBinding(UserRegisitHomeAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisitHomeAct_ViewBinding(final UserRegisitHomeAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    titleView = view;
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
    UserRegisitHomeAct target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops the view's reference to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
