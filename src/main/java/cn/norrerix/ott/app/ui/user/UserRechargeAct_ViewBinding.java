/*
 * Binds the four @BindView fields of UserRechargeAct from a root view by id and type, defaulting
 * to the activity's decor view, and nulls them again on unbind.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class UserRechargeAct_ViewBinding implements Unbinder {
  private UserRechargeAct target;

  @UiThread
  public UserRechargeAct_ViewBinding(UserRechargeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRechargeAct_ViewBinding(UserRechargeAct target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.recvMoney = Utils.findRequiredViewAsType(source, R.id.recv_money, "field 'recvMoney'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRechargeAct target = this.target;
    // A second unbind throws, because the first call has already cleared target and the four view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvBalance = null;
    target.recvMoney = null;
  }
}
