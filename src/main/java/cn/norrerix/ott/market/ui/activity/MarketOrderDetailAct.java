/*
 * Shows one market order's details. initData asks the user API for the order by the bundle value
 * id_2, and setData fills the product image, the service QR code and the text fields from the
 * reply. A button opens the order list, and an observer on the LiveData bus finishes the page when
 * a close-product-page event arrives.
 */
package cn.norrerix.ott.market.ui.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.market.bean.MarketOrderEntity;
import cn.norrerix.ott.market.net.MarketApi;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/market/order-detailneed_login")
public class MarketOrderDetailAct extends AbsBundleActivity {


    @BindView(R.id.iv_product)
    CIBNPlaceHolderImageView ivProduct;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_see_list)
    TextView tvSeeList;


    @Override
    protected int getLayoutId() {
        return R.layout.market_order_detail_alt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The detail request is keyed by id_2. On error a message is shown; the page stays, so its
        // order list button can still be used.
        HttpUtils.request(HttpUtils.getApi(MarketApi.class, NetManager.getHost().getUserApiHost()).getOrderDetail(id_2), this,
                new HttpCallBack<MarketOrderEntity>() {
                    @Override
                    public void onSuccess(MarketOrderEntity t) {
                        setData(t);
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        Toast.makeText(MarketOrderDetailAct.this, "订单详情加载失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Called only from the success callback, with the parsed reply. The product view loads its own
     * image, while the QR code goes through ImageUtils.
     */
    private void setData(MarketOrderEntity t) {
        ivProduct.loadImage(t.getGoods_image());
        ImageUtils.loadImage(this, ivQrCode, t.getCustomer_service());
        tvProductName.setText(t.getGoods_name());
        tvPrice.setText(t.getMoney());
        // The count is wrapped in a fixed phrase, so an order_num of 3 shows as 共3件商品. Price and
        // pay status are shown exactly as sent.
        tvNum.setText("共" + t.getOrder_num() + "件商品");
        tvState.setText(t.getPay_status());
        // Each of the three order lines puts a fixed label and " : " before the value, so an order
        // code A1 shows as 订单编号 : A1.
        tvOrderNum.setText("订单编号 : " + t.getOrder_code());
        tvOrderDate.setText("订单日期 : " + t.getOrder_date());
        tvOrderState.setText("订单状态 : " + t.getOrder_status());
    }

    @Override
    protected void initListener() {

        // Observing with this activity as lifecycle owner ties the subscription to the page, so
        // LiveData removes it when the page is destroyed.
        LiveDataBus.get()
                .with(HealthEvent.EVENT, HealthEvent.class)
                .observe(this, new Observer<HealthEvent>() {
                    @Override
                    public void onChanged(@Nullable HealthEvent healthEvent) {

                        // type 6 is posted when leaving the pay success page
                        if (healthEvent.getType() == HealthEvent.TYPE_CLOSE_PRODUCT_PAGE) {
                            finish();
                        }

                    }
                });
    }


    @OnClick(R.id.tv_see_list)
    public void onViewClicked() {
        // Opens the order list by router action name. No finish follows, so this page is left in
        // place.
        ActionManager.startAction(this, "OPEN_ORDER_LIST");
    }
}
