/*
 * Butter Knife view binding for UserHealthDataAct: it finds recv_cc_menu in the source view, or in
 * the window decor view by default, and assigns it to recvMenu.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class UserHealthDataAct_ViewBinding implements Unbinder {
  private UserHealthDataAct target;

  @UiThread
  public UserHealthDataAct_ViewBinding(UserHealthDataAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHealthDataAct_ViewBinding(UserHealthDataAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TvRecyclerView.
    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_cc_menu, "field 'recvMenu'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHealthDataAct target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvMenu = null;
  }
}
