/*
 * Connects MarketOrderDetailAct's ten view fields to views found by id under a source view, and
 * routes clicks on the see-list view to onViewClicked. The clicked view is also kept in its own
 * field, so unbind can remove the listener after clearing the fields. Without that step the view
 * would keep a reference back to the activity through the anonymous listener.
 */
package cn.norrerix.ott.market.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class MarketOrderDetailAct_ViewBinding implements Unbinder {
  private MarketOrderDetailAct target;

  /**
   * Set only in the constructor, and unbind relies on it being non-null.
   */
  private View view7f080410;

  @UiThread
  public MarketOrderDetailAct_ViewBinding(MarketOrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketOrderDetailAct_ViewBinding(final MarketOrderDetailAct target, View source) {
    this.target = target;

    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CIBNPlaceHolderImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    // The view is looked up once as a plain View, then cast for the field and also given the click
    // listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_see_list, "field 'tvSeeList' and method 'onViewClicked'");
    target.tvSeeList = Utils.castView(view, R.id.tv_see_list, "field 'tvSeeList'", TextView.class);
    view7f080410 = view;
    // Butter Knife's debouncing listener ignores clicks that follow too closely after one it has
    // already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketOrderDetailAct target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.ivQrCode = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvState = null;
    target.tvOrderNum = null;
    target.tvOrderDate = null;
    target.tvOrderState = null;
    target.tvSeeList = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f080410.setOnClickListener(null);
    view7f080410 = null;
  }
}
