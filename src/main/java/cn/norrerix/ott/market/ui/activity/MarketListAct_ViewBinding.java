/*
 * Connects MarketListAct's four view fields (ad image, menu and content TvRecyclerViews, empty
 * text) to views found by id under a source view, and unbind clears them again. Each lookup is
 * required, so a missing id or a wrong view type fails at binding time instead of later.
 */
package cn.norrerix.ott.market.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MarketListAct_ViewBinding implements Unbinder {
  private MarketListAct target;

  @UiThread
  public MarketListAct_ViewBinding(MarketListAct target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketListAct_ViewBinding(MarketListAct target, View source) {
    this.target = target;

    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.recvMenu = Utils.findRequiredViewAsType(source, R.id.recv_menu, "field 'recvMenu'", TvRecyclerView.class);
    target.recvContent = Utils.findRequiredViewAsType(source, R.id.recv_content, "field 'recvContent'", TvRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketListAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.recvMenu = null;
    target.recvContent = null;
    target.tvEmpty = null;
  }
}
