/*
 * Lists the user's market orders in a TvRecyclerView. The adapter is attached empty in initView
 * and filled when the user API returns the order list. Clicking an item opens that order's detail
 * page by its order code.
 */
package cn.norrerix.ott.market.ui.activity;

import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.market.bean.MarketOrderEntity;
import cn.norrerix.ott.market.net.MarketApi;
import cn.norrerix.ott.market.ui.adapter.MarketOrderListAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

@Route(path = "/market/order-listneed_login")
public class MarketOrderListAct extends AbsBundleActivity {



    @BindView(R.id.recv_content)
    TvRecyclerView recvContent;


    private MarketOrderListAdapter marketOrderListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.market_order_list_alt;
    }

    @Override
    protected void initView() {

        // The adapter exists before initData runs, so both the reply and the click handler find
        // it.
        marketOrderListAdapter = new MarketOrderListAdapter(this);
        recvContent.setAdapter(marketOrderListAdapter);
    }

    @Override
    protected void initData() {

        HttpUtils.request(HttpUtils.getApi(MarketApi.class, NetManager.getHost().getUserApiHost()).getOrderList(), this,
                new HttpCallBack<List<MarketOrderEntity>>() {
                    @Override
                    public void onSuccess(List<MarketOrderEntity> t) {
                        // The whole list is replaced and redrawn in one step.
                        marketOrderListAdapter.setDatas(t);
                        marketOrderListAdapter.notifyDataSetChanged();
                    }

                    // Errors are ignored, which leaves the list empty.
                    @Override
                    public void onError(Throwable e, int code) {
                    }
                });

    }

    @Override
    protected void initListener() {
        // Only clicks do anything here. The selection and pre-selection callbacks are left empty.
        recvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Passes the clicked item's order code with the detail action. The detail page
                // then requests the order by its id_2 bundle value.
                ActionManager.startAction(MarketOrderListAct.this, "OPEN_ORDER_DETAIL", marketOrderListAdapter.getItem(position).getOrder_code());
            }
        });
    }


}
