/*
 * Connects MarketOrderListAct's content TvRecyclerView to the view found by id under a source
 * view, and fails if that view is missing or of another type. unbind clears the field.
 */
package cn.norrerix.ott.market.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MarketOrderListAct_ViewBinding implements Unbinder {
  private MarketOrderListAct target;

  @UiThread
  public MarketOrderListAct_ViewBinding(MarketOrderListAct target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketOrderListAct_ViewBinding(MarketOrderListAct target, View source) {
    this.target = target;

    target.recvContent = Utils.findRequiredViewAsType(source, R.id.recv_content, "field 'recvContent'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketOrderListAct target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvContent = null;
  }
}
