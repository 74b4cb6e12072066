/*
 * Shows the result of a placed order, read from the order JSON in params. It has a back button,
 * and a see-detail button that also opens the order detail for id_2. initData and initListener do
 * nothing, because all display work happens in initView and clicks come through the bound handler.
 */
package cn.norrerix.ott.market.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.market.bean.MarketOrderEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

@Route(path = "/market/pay-successneed_login")
public class MarketPaySuccessAct extends AbsBundleActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_see_detail)
    TextView tvSeeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.market_pay_success_alt;
    }

    @Override
    protected void initView() {


        // params is expected to hold the JSON that MarketOrderInfoAct sends with OPEN_PAY_SUCCESS.
        // In that JSON, money and order_num were filled from that page's total and count.
        MarketOrderEntity marketOrderEntity = JSON.parseObject(params, MarketOrderEntity.class);
        // A money value of 88 shows as ￥ 88.
        tvMoney.setText("￥ "+marketOrderEntity.getMoney());
        tvOrderNum.setText(marketOrderEntity.getOrder_code());
        tvProductName.setText(marketOrderEntity.getGoods_name());
        // The count is shown bare, with no label, unlike on the detail page.
        tvNum.setText(marketOrderEntity.getOrder_num());
        tvTime.setText(marketOrderEntity.getOrder_date());
    }

    @Override
    protected void initData() {



    }

    @Override
    protected void initListener() {



    }

    @OnClick({R.id.tv_back, R.id.tv_see_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Both buttons post TYPE_CLOSE_PRODUCT_PAGE before finishing. MarketOrderDetailAct
                // finishes on that type, so any open detail page closes.
                LiveDataBus.get()
                        .with(HealthEvent.EVENT, HealthEvent.class)
                        .postValue(new HealthEvent(HealthEvent.TYPE_CLOSE_PRODUCT_PAGE));
                finish();
                break;
            case R.id.tv_see_detail:
                LiveDataBus.get()
                        .with(HealthEvent.EVENT, HealthEvent.class)
                        .postValue(new HealthEvent(HealthEvent.TYPE_CLOSE_PRODUCT_PAGE));
                // id_2 is passed on, and the detail page loads its order by id_2.
                ActionManager.startAction(this, "OPEN_ORDER_DETAIL", id_2);
                finish();
                break;
        }
    }
}
