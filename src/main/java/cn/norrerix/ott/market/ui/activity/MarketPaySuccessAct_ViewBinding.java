/*
 * Connects a MarketPaySuccessAct to its layout: the constructor finds seven TextViews by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to the detail
 * and back views, and both forward to the activity's onViewClicked. unbind reverses this by
 * nulling those fields and detaching both listeners, and it can succeed only once per binding.
 */
package cn.norrerix.ott.market.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class MarketPaySuccessAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private MarketPaySuccessAct target;

  /**
   * Kept so unbind can remove the click listener from the detail view.
   */
  private View view7f08040f;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view7f080347;

  @UiThread
  public MarketPaySuccessAct_ViewBinding(MarketPaySuccessAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketPaySuccessAct_ViewBinding(final MarketPaySuccessAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name goes into the error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_see_detail, "field 'tvSeeDetail' and method 'onViewClicked'");
    target.tvSeeDetail = Utils.castView(view, R.id.tv_see_detail, "field 'tvSeeDetail'", TextView.class);
    view7f08040f = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, which guards against double presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this handler, and the activity tells them apart by the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPaySuccessAct target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvProductName = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvSeeDetail = null;
    target.tvBack = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    view7f08040f.setOnClickListener(null);
    view7f08040f = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
  }
}
