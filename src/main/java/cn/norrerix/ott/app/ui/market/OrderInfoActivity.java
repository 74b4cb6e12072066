/*
 * Confirms a product order. It shows the product from the product extra, lists delivery addresses
 * parsed from the addressList JSON extra, and asks the server for freight and total price whenever
 * the address or quantity changes. Submitting sends the product id, selected address id and
 * quantity: ordering blocks a second submit while one is in flight, and isOrder blocks any submit
 * after a successful one. A successful order shows a QR code dialog built from the returned order
 * info, and dismissing that dialog closes the screen.
 */
package cn.norrerix.ott.app.ui.market;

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
import cn.norrerix.ott.app.ui.market.adapter.OrderAddressAdapter;
import cn.norrerix.ott.app.ui.dtdservice.fragment.TwoDCodeFragment;
import cn.norrerix.ott.market.FastClickUtils;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNNumberChangeView;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderInfoActivity extends AbsHealthActivity {

    private TextView productName;
    private TextView tv_product_num;
    private TextView tv_freight;
    private TextView tv_total_money;
    private TextView btn_commit;

    /**
     * Product read from the intent. It supplies the displayed name and price and must be non-null
     * before an order is sent.
     */
    private MarketDetailBean.DataEntity.DetailEntity product;

    /**
     * Set only after the server returns a non-empty order_info. It stays false after a balance
     * failure, so the user can try again.
     */
    private boolean isOrder = false;
    /**
     * True from the moment an order is sent until its success or error callback runs.
     */
    private boolean ordering = false;
    private CIBNNumberChangeView tv_change_count;
    private TvRecyclerView recv_address;
    private OrderAddressAdapter orderAddressAdapter;
    private ArrayList<BalanceInfo.InfoBean> list;

    @Override
    protected void initView() {
        recv_address = findViewById(R.id.recv_address);
        recv_address.setSpacingWithMargins((int) getResources().getDimension(R.dimen.dp_40),0);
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
        // The displayed product comes from the serialized product extra, while every request uses
        // the separate product_id string extra.
        product = (MarketDetailBean.DataEntity.DetailEntity) getIntent().getSerializableExtra("product");
        productName.setText(product.getName());
        tv_product_num.setText("价格:¥" + product.getPrice());

        String addressList = getIntent().getStringExtra("addressList");
        // Without an addressList extra no adapter is created, so both updateMoney and do_order
        // skip their requests.
        if(!TextUtils.isEmpty(addressList)){
            list = (ArrayList<BalanceInfo.InfoBean>) JSON.parseArray(addressList, BalanceInfo.InfoBean.class);
            orderAddressAdapter = new OrderAddressAdapter(this,list);
            recv_address.setAdapter(orderAddressAdapter);
        }
        updateMoney();
    }

    private void updateMoney() {
        // Freight depends on the address, so nothing is requested until an address list exists.
        if (orderAddressAdapter == null) return;
        HashMap<String,String> request = new HashMap<>();
        request.put("product_id",getIntent().getStringExtra("product_id"));
        request.put("address_id",orderAddressAdapter.getSelectedAddressId());
        request.put("product_num",tv_change_count.getNum()+"");
        UserApi api = HttpUtils.getApi(UserApi.class, AppManager.getHost().getUserApiHost());
        HttpUtils.request(api.getFreight(request), this, new HttpCallBack<Postage>() {
            @Override
            public void onSuccess(Postage postage) {
                // mail_money is shown as the freight and fact_money as the payable total, both
                // with a ¥ prefix.
                tv_freight.setText("¥" + postage.getMail_money());
                tv_total_money.setText("¥" + postage.getFact_money());
            }

            @Override
            public void onError(Throwable e, int code) {
                // On failure, the previous freight and total stay on screen.
                LogUtils.e("下单失败", e.getMessage());
            }
        });
    }

    @Override
    protected void initListener() {
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that isFastClick flags are dropped before do_order runs, in addition to
                // the ordering flag checked inside it.
                if(!FastClickUtils.isFastClick()){
                    do_order();
                }
            }
        });

        // The address change listener is attached only if an adapter exists at this point.
        if (orderAddressAdapter != null)
        orderAddressAdapter.setAddressChangeListener(new OrderAddressAdapter.AddressChangeListener() {
            @Override
            public void changed(int position, String addressId) {
                updateMoney();
            }
        });

        recv_address.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moving focus along the address row makes the focused address the selected one.
                orderAddressAdapter.setSelect(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        tv_change_count.setOnNumChangedListener(new CIBNNumberChangeView.NumChangedListener() {
            @Override
            public void onChanged(int num) {
                updateMoney();
            }
        });
    }

    private void do_order() {
        if (isOrder){
            Toast.makeText(this,"已经下过单了",Toast.LENGTH_SHORT).show();
            return;
        }
        if (ordering) return;
        // An order needs a non-empty product_id extra, an address list with a non-empty selected
        // address id, and the product. Otherwise the click does nothing.
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("product_id")) || orderAddressAdapter == null || TextUtils.isEmpty(orderAddressAdapter.getSelectedAddressId())) && product != null) {
            HashMap<String,String> request = new HashMap<>();
            request.put("product_id",getIntent().getStringExtra("product_id"));
            request.put("address_id",orderAddressAdapter.getSelectedAddressId());
            request.put("product_num",tv_change_count.getNum()+"");
            ordering = true;
            ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                    .getUserOrder(request)
                    .compose(RxUtils.defaultSchedulers())
                    .subscribe(new HttpCallBack<OrderInfo>() {
                        @Override
                        public void onSuccess(OrderInfo orderInfo) {
                            ordering = false;
                            if(orderInfo != null){
                                // An empty order_info is reported as insufficient balance and
                                // leaves isOrder false.
                                if(TextUtils.isEmpty(orderInfo.getOrder_info())){
                                    ToastUtils.show(OrderInfoActivity.this,"余额不足");
                                    return;
                                }
                                isOrder = true;
                                // The dialog is built only once, so its order_info argument comes
                                // from the first successful order.
                                if(twoDCodeFragment == null ){
                                    twoDCodeFragment = new TwoDCodeFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_info",orderInfo.getOrder_info());
                                    twoDCodeFragment.setArguments(bundle);
                                }
                                twoDCodeFragment.show(getSupportFragmentManager(),"QrCodeMemberDialog");
                                // Closing the QR code dialog ends the order screen.
                                twoDCodeFragment.setOnDialogFragmentDismissListener(new TwoDCodeFragment.OnDialogFragmentDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        OrderInfoActivity.this.finish();
                                    }
                                });
                            }else{
                                ToastUtils.show(OrderInfoActivity.this,"下单失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e, int code) {
                            // A failure only logs and re-enables submitting, and isOrder stays
                            // false.
                            ordering = false;
                            LogUtils.e("下单失败", e.getMessage());
                        }
                    });
        }
    }

    private TwoDCodeFragment twoDCodeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOrder = false;
        // Any QR code dialog still open is dismissed along with the screen, and the reference is
        // dropped.
        if(twoDCodeFragment != null){
            twoDCodeFragment.dismiss();
            twoDCodeFragment = null;
        }
    }
}
