/*
 * Looks up the activity's three bound views by id, stores them in its fields, and clears those
 * fields again on unbind.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class UserSelectMemberAct_ViewBinding implements Unbinder {
  private UserSelectMemberAct target;

  @UiThread
  public UserSelectMemberAct_ViewBinding(UserSelectMemberAct target) {
    // Uses the window's decor view as the search root, so the views are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSelectMemberAct_ViewBinding(UserSelectMemberAct target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class, and the quoted field name
    // is used in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llMealTime = Utils.findRequiredViewAsType(source, R.id.ll_meal_time, "field 'llMealTime'", LinearLayout.class);
    target.recvMember = Utils.findRequiredViewAsType(source, R.id.recv_member, "field 'recvMember'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectMemberAct target = this.target;
    // A second unbind call fails here because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.llMealTime = null;
    target.recvMember = null;
  }
}
