/*
 * Binds HistoryCollectActivity's recvMenu field to the recv_cc_menu view, throwing if that view is
 * missing or of the wrong type, and clears the field on unbind.
 */
package cn.norrerix.ott.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class HistoryCollectActivity_ViewBinding implements Unbinder {
  private HistoryCollectActivity target;

  @UiThread
  public HistoryCollectActivity_ViewBinding(HistoryCollectActivity target) {
    // Searches the window's decor view, so it must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryCollectActivity_ViewBinding(HistoryCollectActivity target, View source) {
    this.target = target;

    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_cc_menu, "field 'recvMenu'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCollectActivity target = this.target;
    // Unbinding is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvMenu = null;
  }
}
