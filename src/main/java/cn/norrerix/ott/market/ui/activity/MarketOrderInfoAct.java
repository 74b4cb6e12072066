/*
 * Builds an order for one market product. initData reads the product and a JSON address list from
 * the intent, shows the name and price, and fills the address list. updateMoney asks the user API
 * for freight and the total for the chosen product, address and count, and runs again whenever the
 * address or the count changes. Committing sends a buy request to the pay host, then opens the pay
 * success page with the order JSON and closes this page. The isOrder flag blocks a second order
 * while one is pending.
 */
package cn.norrerix.ott.market.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.app.bean.Postage;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dtdservice.adapter.OrderAddressAdapter;
import cn.norrerix.ott.app.ui.dtdservice.fragment.TwoDCodeFragment;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNNumberChangeView;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.market.FastClickUtils;
import cn.norrerix.ott.market.bean.MarketOrderEntity;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class MarketOrderInfoAct extends AbsHealthActivity {

    private MarketDetailBean.DataEntity.DetailEntity product;
    private ArrayList<BalanceInfo.InfoBean> list;
    private TextView tv_price;
    private TextView tv_freight;
    private TextView tv_total_money;
    private TextView productName;
    /**
     * True from the moment a buy request is sent until it fails. A success finishes the page, so
     * the flag is not reset in that case.
     */
    private boolean isOrder = false;
    /**
     * Holds the last total from the freight reply. It is copied into the order before the order
     * goes to the pay success page, and it is null until a freight reply arrives.
     */
    private String factTotalMoney;
    private TextView btn_commit;
    private CIBNNumberChangeView tv_change_count;
    private TwoDCodeFragment twoDCodeFragment;
    private TvRecyclerView recv_address;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_layout;
    }

    @Override
    protected void initView() {


        recv_address = (TvRecyclerView) findViewById(R.id.recv_address);
        // Puts dp_40 spacing between address items. With memory focus on, focus returns to the
        // last focused item.
        recv_address.setSpacingWithMargins((int) getResources().getDimension(R.dimen.dp_40), 0);
        recv_address.setMemoryFocus(true);

        btn_commit = findViewById(R.id.commit_order_bt);
        tv_price = findViewById(R.id.order_list_tv02);
        tv_freight = findViewById(R.id.order_list_tv07);
        tv_total_money = findViewById(R.id.order_list_tv09);
        productName = findViewById(R.id.order_list_tv01);
        tv_change_count = findViewById(R.id.tv_count);
    }


    @Override
    protected void initData() {
        product = (MarketDetailBean.DataEntity.DetailEntity) getIntent().getSerializableExtra("product");
        productName.setText(product.getName());
        // Any ¥ in the price string is removed before one is added, so both 88 and ¥88 show as
        // 价格:¥88.
        tv_price.setText("价格:¥" + product.getPrice().replaceAll("¥", ""));

        String addressList = getIntent().getStringExtra("addressList");
        // No adapter is made unless the address list is non-empty. Without an adapter, updateMoney
        // returns at once and do_order does nothing.
        if (!TextUtils.isEmpty(addressList)) {
            list = (ArrayList<BalanceInfo.InfoBean>) JSON.parseArray(addressList, BalanceInfo.InfoBean.class);
            orderAddressAdapter = new OrderAddressAdapter(this, list);
            recv_address.setAdapter(orderAddressAdapter);
        }

        updateMoney();
    }


    /**
     * Skips when there are no addresses. Each call starts a new request, and each reply sets the
     * freight text, the total text and factTotalMoney together.
     */
    private void updateMoney() {
        if (orderAddressAdapter == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", getIntent().getStringExtra("product_id"));
        params.put("address_id", orderAddressAdapter.getSelectedAddressId());
        params.put("product_num", tv_change_count.getNum() + "");
        params.put("type", "1");
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost())
                        .getFreight(params), MarketOrderInfoAct.this,
                new HttpCallBack<Postage>() {
                    @Override
                    public void onSuccess(Postage data) {
                        tv_freight.setText("¥" + data.getMail_money());
                        tv_total_money.setText("¥" + data.getFact_money());
                        factTotalMoney = data.getFact_money();
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        // On failure only a log line is written, so the last shown freight and
                        // total stay on screen.
                        LogUtils.e("下单失败", e.getMessage());
                    }
                });
    }

    @Override
    protected void initListener() {
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils filters rapid repeated presses before the isOrder check runs.
                if (!FastClickUtils.isFastClick()) {
                    do_order();
                }
            }
        });

        // This listener lives on the adapter, so it is registered only when an adapter exists.
        if (orderAddressAdapter != null)
        orderAddressAdapter.setAddressChangeListener(new OrderAddressAdapter.AddressChangeListener() {
            @Override
            public void changed(int position, String addressId) {
                updateMoney();
            }
        });

        recv_address.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View view, int position) {
                // Moving focus onto an address marks it as selected in the adapter.
                orderAddressAdapter.setSelect(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View view, int position) {

            }
        });
        tv_change_count.setOnNumChangedListener(new CIBNNumberChangeView.NumChangedListener() {
            @Override
            public void onChanged(int num) {
                // Changing the count prices the order again with the new number.
                updateMoney();
            }
        });

    }


    private OrderAddressAdapter orderAddressAdapter;

    /**
     * The order needs an adapter, a product_id extra, a selected address id and a product. If any
     * of these is missing, nothing happens and no message is shown. Example: when isOrder is
     * already true, a press only shows a toast.
     */
    private void do_order() {
        if (isOrder) {
            android.widget.Toast.makeText(MarketOrderInfoAct.this, "已经下过单了", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        if (orderAddressAdapter != null && !TextUtils.isEmpty(getIntent().getStringExtra("product_id")) && !TextUtils.isEmpty(orderAddressAdapter.getSelectedAddressId()) && product != null) {
            // The flag is set before the request, so a press during the call hits the check above.
            isOrder = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("gid", getIntent().getStringExtra("product_id"));
            params.put("address_id", orderAddressAdapter.getSelectedAddressId());
            params.put("goods_num", tv_change_count.getNum() + "");
            params.put("goods_type", "1");
            // Unlike the freight query, this request goes to the pay host and passes no lifecycle
            // owner to HttpUtils.
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getPayApiHost())
                            .buyProduct(params),
                    new HttpCallBack<MarketOrderEntity>() {
                        @Override
                        public void onSuccess(MarketOrderEntity data) {
                            if (data != null) {
                                // The reply's money and order_num are overwritten with the total
                                // shown here and the current count, so the pay success page shows
                                // what the user saw on this page.
                                data.setMoney(factTotalMoney);
                                data.setOrder_num(tv_change_count.getNum() + "");
                                ActionManager.startAction(MarketOrderInfoAct.this, data.getOrder_code(), "OPEN_PAY_SUCCESS", JSON.toJSONString(data));
                                finish();
                            } else {
                                // Clearing the flag lets the user try again.
                                isOrder = false;
                                ToastUtils.show(MarketOrderInfoAct.this, "下单失败");
                            }

                        }

                        @Override
                        public void onError(Throwable e, int code) {
                            isOrder = false;
                            // Only errors with code 0 show their message. For other codes the only
                            // visible effect is that a new order can be placed.
                            if (code == 0) {
                                ToastUtils.show(MarketOrderInfoAct.this, e.getMessage());
                            }

                        }
                    });

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOrder = false;
        if (twoDCodeFragment != null) {
            twoDCodeFragment.dismiss();
            twoDCodeFragment = null;
        }
    }

}
