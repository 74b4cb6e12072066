/*
 * Shows an order screen for one product passed in the launching intent, where the user picks a
 * delivery address from a TV list and a quantity, and the user API is asked for freight and total
 * price whenever either changes. initData reads the product and the address list from the intent
 * and builds the adapter, and initListener then attaches listeners to that adapter, so the adapter
 * must already exist. Submitting posts the product id, the selected address id and the quantity. A
 * non-empty order_info in the reply sets isOrder, which blocks later submits, and is passed to a
 * dialog fragment whose dismissal closes the screen.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.app.bean.OrderInfo;
import cn.norrerix.ott.app.bean.Postage;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dtdservice.adapter.OrderAddressAdapter;
import cn.norrerix.ott.app.ui.dtdservice.fragment.TwoDCodeFragment;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNNumberChangeView;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.market.FastClickUtils;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单详情
 */
public class OrderInfoActivity extends AbsHealthActivity {
    private TvRecyclerView recv_address;
    private OrderAddressAdapter orderAddressAdapter;

    private ArrayList<BalanceInfo.InfoBean> list;
    private TextView tv_freight, btn_commit, tv_product_num, tv_total_money,productName;
    private CIBNNumberChangeView tv_change_count;
    private MarketDetailBean.DataEntity.DetailEntity product;
    private TwoDCodeFragment twoDCodeFragment;
    /**
     * Becomes true only after an order reply carries a non-empty order_info, and is cleared again
     * in onDestroy.
     */
    private boolean isOrder = false;
    @Override
    protected void initView() {
        recv_address = findViewById(R.id.recv_address);
        recv_address.setSpacingWithMargins((int) getResources().getDimension(R.dimen.dp_40), 0);
        // With memory focus on, focus coming back into the list returns to the item that last had
        // it.
        recv_address.setMemoryFocus(true);
        btn_commit = findViewById(R.id.commit_order_bt);
        tv_product_num = findViewById(R.id.order_list_tv02);
        tv_freight = findViewById(R.id.order_list_tv07);
        tv_total_money = findViewById(R.id.order_list_tv09);
        productName = findViewById(R.id.order_list_tv01);
        tv_change_count = findViewById(R.id.tv_count);
    }

    @Override
    protected void initData() {
        // The caller must put a serializable "product" extra, because its name and price are read
        // straight away.
        product = (MarketDetailBean.DataEntity.DetailEntity) getIntent().getSerializableExtra("product");
        productName.setText(product.getName());
        tv_product_num.setText("价格:¥"+product.getPrice());
        // The address list arrives as a JSON array string. When that string is empty, the adapter
        // is created with an empty list.
        String str = getIntent().getStringExtra("addressList");
        list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list = (ArrayList<BalanceInfo.InfoBean>) JSON.parseArray(str, BalanceInfo.InfoBean.class);
        }
        orderAddressAdapter = new OrderAddressAdapter(this, list);
        recv_address.setAdapter(orderAddressAdapter);
        // The first quote uses the quantity view's starting number and the adapter's initial
        // selection.
        updateMoney();
    }

    private void updateMoney() {
        // With no addresses there is no address id to quote, so no request is sent and the freight
        // and total labels keep their layout text.
        if (orderAddressAdapter.getItemCount() == 0) return;
        HashMap<String, String> params = new HashMap<>();
        // The product id comes from its own string extra, not from the product object.
        params.put("product_id", getIntent().getStringExtra("product_id"));
        params.put("address_id", orderAddressAdapter.getSelectedAddressId());
        params.put("product_num", tv_change_count.getNum() + "");
        // On success, mail_money fills the freight label and fact_money fills the total, each
        // prefixed with "¥". Errors are only logged, so both labels keep their previous values.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).getFreight(params), this, new HttpCallBack<Postage>() {
            @Override
            public void onSuccess(Postage info) {
                tv_freight.setText("¥" + info.getMail_money());
                tv_total_money.setText("¥" + info.getFact_money());
            }

            @Override
            public void onError(Throwable e, int code) {
                LogUtils.e("下单失败", e.getMessage());
            }
        });
    }

    @Override
    protected void initListener() {
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat presses, so a burst of presses starts at most one
                // order attempt.
                if (!FastClickUtils.isFastClick()){
                    do_order();
                }
            }
        });
        //选中addressId修改后，添加监听事件重新计算收益
        orderAddressAdapter.setAddressChangeListener(new OrderAddressAdapter.AddressChangeListener() {
            @Override
            public void changed(int position, String targetText) {
                updateMoney();
            }
        });
        // Selection follows focus: the row that gains focus becomes the selected address.
        recv_address.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                orderAddressAdapter.setSelect(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        // Each quantity change asks for a fresh freight and total quote for the current address.
        tv_change_count.setOnNumChangedListener(new CIBNNumberChangeView.NumChangedListener() {
            @Override
            public void onChanged(int num) {
                updateMoney();
            }
        });
    }

    private void do_order() {
        // After a successful order, later presses only show a toast and no second request is sent.
        if (isOrder){
            Toast.makeText(this,"已经下过单了",Toast.LENGTH_SHORT).show();
            return;
        }
        // All four conditions must hold. Otherwise the press does nothing and shows no message.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("product_id")) &&
                orderAddressAdapter.getItemCount() > 0 &&
                !TextUtils.isEmpty(orderAddressAdapter.getSelectedAddressId()) &&
                product != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("product_id", getIntent().getStringExtra("product_id"));
            params.put("address_id", orderAddressAdapter.getSelectedAddressId());
            params.put("product_num", tv_change_count.getNum() + "");
            // Unlike updateMoney, which goes through HttpUtils.request, the order call subscribes
            // directly on a JSON service with the default schedulers.
            UserApi userApi = ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost());
            userApi.getUserOrder(params).compose(RxUtils.defaultSchedulers())
                    .subscribe(new HttpCallBack<OrderInfo>() {
                        @Override
                        public void onSuccess(OrderInfo info) {
                            if (info != null) {
                                // An empty order_info is reported as insufficient balance, and
                                // isOrder stays false so the user can submit again.
                                if (TextUtils.isEmpty(info.getOrder_info())){
                                    ToastUtils.show(OrderInfoActivity.this,"余额不足");
                                    return;
                                }
                                isOrder=true;
                                // The fragment is built only when none exists, so its arguments
                                // hold the order_info of the first order that succeeded.
                                if (twoDCodeFragment==null){
                                    twoDCodeFragment=new TwoDCodeFragment();
                                    Bundle bundle=new Bundle();
                                    bundle.putString("order_info",info.getOrder_info());
                                    twoDCodeFragment.setArguments(bundle);
                                }
                                twoDCodeFragment.show(getSupportFragmentManager(),"QrCodeMemberDialog");
                                // The dismiss listener is set after show, and dismissing the
                                // dialog finishes this activity.
                                twoDCodeFragment.setOnDialogFragmentDismissListener(new TwoDCodeFragment.OnDialogFragmentDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        finish();
                                    }
                                });
                            } else {
                                ToastUtils.show(OrderInfoActivity.this, "下单失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e, int code) {
                            // Order request failures are only logged, and no message reaches the
                            // user.
                            LogUtils.e("下单失败", e.getMessage());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the order flag and dismisses any showing dialog before dropping the reference to
        // it.
        isOrder=false;
        if (twoDCodeFragment!=null){
            twoDCodeFragment.dismiss();
            twoDCodeFragment=null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_layout;
    }
}
