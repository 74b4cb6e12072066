/*
 * Binds MarketDetailAct's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. Every lookup is required, so a layout with a
 * missing id or a wrong view type fails at bind time, with the field named in the message.
 */
package cn.norrerix.ott.market.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class MarketDetailAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and null afterward to mark the binding as cleared.
   */
  private MarketDetailAct target;

  @UiThread
  public MarketDetailAct_ViewBinding(MarketDetailAct target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketDetailAct_ViewBinding(MarketDetailAct target, View source) {
    this.target = target;

    target.ivLoop = Utils.findRequiredViewAsType(source, R.id.iv_loop, "field 'ivLoop'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // Looked up as a plain View because the field is declared as View, so no type check applies.
    target.recvFocusBoard = Utils.findRequiredView(source, R.id.recv_focus_board, "field 'recvFocusBoard'");
    target.recvImages = Utils.findRequiredViewAsType(source, R.id.recv_image, "field 'recvImages'", TvRecyclerView.class);
    target.moreRecommend = Utils.findRequiredViewAsType(source, R.id.more_recommend, "field 'moreRecommend'", TvRecyclerView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDetailAct target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds these views after unbind.
    target.ivLoop = null;
    target.llPoint = null;
    target.tvPrice = null;
    target.tvGuidePrice = null;
    target.tvProductName = null;
    target.tvInfo = null;
    target.tvSales = null;
    target.tvTag = null;
    target.recvFocusBoard = null;
    target.recvImages = null;
    target.moreRecommend = null;
    target.btn_buy = null;
  }
}
