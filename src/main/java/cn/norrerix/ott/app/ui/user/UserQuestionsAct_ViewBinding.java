/*
 * Binds the four @BindView fields of UserQuestionsAct, looking each id up in a root view and
 * checking its type, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class UserQuestionsAct_ViewBinding implements Unbinder {
  private UserQuestionsAct target;

  @UiThread
  public UserQuestionsAct_ViewBinding(UserQuestionsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQuestionsAct_ViewBinding(UserQuestionsAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recvContent = Utils.findRequiredViewAsType(source, R.id.recv_content, "field 'recvContent'", TvRecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_content, "field 'flowLayout'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionsAct target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recvContent = null;
    target.flowLayout = null;
    target.tvConfirm = null;
  }
}
