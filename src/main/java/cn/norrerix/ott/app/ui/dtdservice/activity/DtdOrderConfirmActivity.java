/*
 * Shows a booking confirmation screen for an order passed in as JSON, lets the user pick an
 * address and a member, and submits the booking. initData parses the order and fills the
 * consumable rows, then requests the user's addresses and members; each list gets an adapter only
 * when that list is non-empty. initListener wires the focus, click and selection handlers, and a
 * click runs goBug, which checks the adapters and order, builds the request map and sends it. The
 * response decides between a QR recharge dialog and a success dialog, and the flags isConfirm and
 * isSubmitting keep a booking from being sent twice.
 */
package cn.norrerix.ott.app.ui.dtdservice.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.DtdOrderInfo;
import cn.norrerix.ott.app.bean.DtdOrderRes;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dialog.QrCodeRechargeDialog;
import cn.norrerix.ott.app.ui.dtdservice.adapter.OrderAddressAdapter;
import cn.norrerix.ott.app.ui.dtdservice.adapter.OrderUserAdapter;
import cn.norrerix.ott.app.ui.dtdservice.dialog.SubscribeSucDialog;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.HashMap;
import java.util.List;

public class DtdOrderConfirmActivity extends AbsBundleActivity {

    private TvRecyclerView recv_address;
    private TvRecyclerView recv_users;
    private HorizontalScrollView scroll_view;

    /**
     * Row 01 shows the first sub-item of the order and row 02 the second; setDataToView fills both
     * only when the order has exactly two sub-items.
     */
    private TextView tv_consumable_name_01;  //耗材名称
    private TextView tv_consumable_count_01;
    private TextView tv_consumable_money_01; //耗材价格

    private TextView tv_consumable_name_02;  //耗材名称
    private TextView tv_consumable_count_02;
    private TextView tv_consumable_money_02; //耗材价格

    private TextView tv_upload_count;
    private TextView tv_time;
    private TextView tv_total_money; //订单总价
    private TextView commit_order_bt;

    /**
     * Both adapters stay null until the address and member request returns a non-empty list; goBug
     * treats null as no data on file.
     */
    private OrderAddressAdapter orderAddressAdapter;
    private OrderUserAdapter orderUserAdapter;

    private DtdOrderInfo orderInfo;

    /**
     * Set only after a booking response whose state is not "0"; once it is true, goBug refuses
     * every further booking from this screen.
     */
    private boolean isConfirm = false;

    /** True while a booking request is in flight. */
    private boolean isSubmitting = false;

    @Override
    protected void initView() {
        recv_address = (TvRecyclerView) findViewById(R.id.recv_address);
        recv_users = (TvRecyclerView) findViewById(R.id.recv_users);
        scroll_view = (HorizontalScrollView) findViewById(R.id.scroll_view);
        tv_consumable_name_01 = (TextView) findViewById(R.id.tv_consumable_name_01);
        tv_consumable_count_01 = (TextView) findViewById(R.id.tv_consumable_count_01);
        tv_consumable_money_01 = (TextView) findViewById(R.id.tv_consumable_money_01);
        tv_consumable_name_02 = (TextView) findViewById(R.id.tv_consumable_name_02);
        tv_consumable_count_02 = (TextView) findViewById(R.id.tv_consumable_count_02);
        tv_consumable_money_02 = (TextView) findViewById(R.id.tv_consumable_money_02);
        tv_upload_count = (TextView) findViewById(R.id.tv_upload_count);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        commit_order_bt = (TextView) findViewById(R.id.commit_order_bt);
    }

    @Override
    protected void initData() {
        // params comes from the bundle base class; fastjson maps it to DtdOrderInfo, and
        // setDataToView and goBug both check for a null result.
        orderInfo = JSON.parseObject(params, DtdOrderInfo.class);

        setDataToView();

        // Addresses and members arrive in one BalanceInfo response. onError does nothing, so on
        // failure both adapters stay null and goBug shows the missing-address toast.
        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .getUserAddressMenbers()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<BalanceInfo>() {
                    @Override
                    public void onSuccess(BalanceInfo json) {
                        if(json != null){
                            if (json.getInfo() != null && json.getInfo().size() > 0) {
                                orderAddressAdapter = new OrderAddressAdapter(DtdOrderConfirmActivity.this, json.getInfo());
                                recv_address.setAdapter(orderAddressAdapter);
                            }
                            if (json.getMemberList() != null && json.getMemberList().size() > 0) {
                                orderUserAdapter = new OrderUserAdapter(DtdOrderConfirmActivity.this, json.getMemberList());
                                recv_users.setAdapter(orderUserAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                    }
                });
    }

    private void setDataToView() {
        if(orderInfo != null){
            List<DtdOrderInfo.DtdSubInfo> dtdSubInfoList = orderInfo.getDtdSubInfoList();
            // Both rows are filled only for exactly two sub-items; with any other count the rows
            // keep their layout text while time and total are still set. For a sub-item with count
            // 3 and price 12.5 the row reads "*3" and "¥12.5".
            if(dtdSubInfoList != null && dtdSubInfoList.size() == 2) {
                tv_consumable_name_01.setText(dtdSubInfoList.get(0).getName());
                tv_consumable_count_01.setText("*" + dtdSubInfoList.get(0).getCount());
                tv_consumable_money_01.setText("¥" + dtdSubInfoList.get(0).getPrice());

                tv_consumable_name_02.setText(dtdSubInfoList.get(1).getName());
                tv_consumable_count_02.setText("*" + dtdSubInfoList.get(1).getCount());
                tv_consumable_money_02.setText("¥" + dtdSubInfoList.get(1).getPrice());
            }

            tv_time.setText(orderInfo.getDateTime());
            tv_total_money.setText("¥" + orderInfo.getTotalPrice());
        }
    }

    @Override
    protected void initListener() {
        commit_order_bt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // The 50 ms post runs the scroll after this focus callback returns.
                    // HorizontalScrollView clamps the target x to its maximum scroll, so a target
                    // of 3000 beyond the content width stops at the right edge.
                    AppManager.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.smoothScrollTo(3000, 0);
                        }
                    }, 50);
                }
            }
        });
        commit_order_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBug();
            }
        });

        recv_address.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // A selection implies items, so orderAddressAdapter is set here; the adapter keeps
                // the position and goBug later reads the chosen address id from it. The delayed
                // scroll brings the view back to its left edge.
                orderAddressAdapter.setSelect(position);
                AppManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.smoothScrollTo(0, 0); //滚到最左侧
                    }
                }, 50);
            }
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        recv_users.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Same pattern for members: goBug reads the chosen member id from this adapter.
                orderUserAdapter.setSelect(position);
            }
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dtd_order_confirm_layout;
    }

    /**
     * Each dialog is created on first use and reused afterwards; see showSusDialog and
     * showRechargeDialog.
     */
    private QrCodeRechargeDialog qrCodeRechargeDialog;
    private SubscribeSucDialog subscribeSucDialog;

    private void goBug() {
        // Order of checks: an already confirmed booking shows a toast, while a request still in
        // flight is ignored silently, so repeated presses during the request send nothing.
        if(isConfirm){
            ToastUtils.show(this, "不可以重复预约~");
            return;
        }
        if(isSubmitting){
            return;
        }

        // A null adapter means the earlier request failed or returned no addresses or no members.
        if(orderAddressAdapter == null){
            ToastUtils.show(this, "没有发现地址信息，前往个人中心完善~");
            return;
        }
        if(orderUserAdapter == null){
            ToastUtils.show(this, "没有发现成员信息，前往个人中心完善~");
            return;
        }
        if(orderInfo == null){
            ToastUtils.show(this, "没有发现订单信息~");
            return;
        }

        String address_id = orderAddressAdapter.getSelectedAddressId();
        String member_ship_id = orderUserAdapter.getSelectedUserId();

        List<DtdOrderInfo.DtdSubInfo> dtdSubInfoList = orderInfo.getDtdSubInfoList();
        // At least two sub-items are needed: index 0 supplies service_id and index 1 supplies
        // material_id.
        if(dtdSubInfoList == null || dtdSubInfoList.size() < 2){
            ToastUtils.show(this, "没有发现订单信息~");
            return;
        }
        String service_id = dtdSubInfoList.get(0).getId();
        String material_id = dtdSubInfoList.get(1).getId();

        // Request fields: goods_id from the order, the selected address and member ids, and the
        // two sub-item ids.
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", orderInfo.getDtdId());
        map.put("address_id", address_id);
        map.put("service_id", service_id);
        map.put("material_id", material_id);
        map.put("member_ship_id", member_ship_id);

        // Set before subscribing and cleared in both onSuccess and onError, so after a failed
        // request the user can press again.
        isSubmitting = true;

        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .createDtdOrder(map)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<DtdOrderRes>() {
                    @Override
                    public void onSuccess(DtdOrderRes json) {
                        isSubmitting = false;
                        // State "0" opens the QR recharge dialog and leaves isConfirm false so the
                        // booking can be sent again; any other state opens the success dialog and
                        // locks the screen through isConfirm. Both dialogs take the url from the
                        // response.
                        if("0".equals(json.getState())){
                            showRechargeDialog(json.getUrl());
                        }else{
                            showSusDialog(json.getUrl());
                            isConfirm = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType) {
                        isSubmitting = false;
                    }
                });
    }

    private void showSusDialog(String url) {
        // The url is stored only when the dialog is first built; later calls show the same
        // instance with the url from the first call.
        if (subscribeSucDialog == null) {
            subscribeSucDialog = new SubscribeSucDialog();
            subscribeSucDialog.putSingleParam(url);
        }
        subscribeSucDialog.show(getSupportFragmentManager(), "subscribeSucDialog");
    }

    private void showRechargeDialog(String url) {
        // Same lazy reuse as showSusDialog: the url given on the first call stays in the dialog.
        if (qrCodeRechargeDialog == null) {
            qrCodeRechargeDialog = new QrCodeRechargeDialog();
            qrCodeRechargeDialog.setData(url, "");
        }
        qrCodeRechargeDialog.show(getSupportFragmentManager(), "qrCodeRechargeDialog");
    }
}
