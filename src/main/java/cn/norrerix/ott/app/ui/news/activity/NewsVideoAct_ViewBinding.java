/*
 * Wires the views of NewsVideoAct into its annotated fields and clears them again. Each required
 * view is looked up by id in the given root and cast to the field's type. unbind nulls both the
 * held activity and its fields, so a second unbind throws.
 */
package cn.norrerix.ott.app.ui.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.player.TVPlayer;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class NewsVideoAct_ViewBinding implements Unbinder {
  private NewsVideoAct target;

  @UiThread
  public NewsVideoAct_ViewBinding(NewsVideoAct target) {
    // When no root is given, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsVideoAct_ViewBinding(NewsVideoAct target, View source) {
    this.target = target;

    target.recvCategroy = Utils.findRequiredViewAsType(source, R.id.recv_categroy, "field 'recvCategroy'", TvRecyclerView.class);
    target.recvVideos = Utils.findRequiredViewAsType(source, R.id.recv_videos, "field 'recvVideos'", TvRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TVPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvCategroy = null;
    target.recvVideos = null;
    target.tvTitle = null;
    target.tvPlayer = null;
  }
}
