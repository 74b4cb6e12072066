/*
 * Shows one product's detail page on a TV. It requests the detail and the recommendations by id_2,
 * then fills the carousel and its dots, the text fields and the list of detail images. The D-pad
 * scrolls the image list by a third of the screen. The detail it fetches is kept in
 * marketDetailEntity, and the buy button does nothing until that detail has arrived. Buying checks
 * login, then the user's balance and address, and opens the order page, the address QR dialog or
 * the recharge center. A close-product-page event on the shared bus finishes the page.
 */
package cn.norrerix.ott.market.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dtdservice.fragment.RemindFragment;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.market.bean.MarketDetailEntity;
import cn.norrerix.ott.market.bean.MarketRecommendEntity;
import cn.norrerix.ott.market.net.MarketApi;
import cn.norrerix.ott.market.ui.adapter.MarketImageAdapter;
import cn.norrerix.ott.market.ui.adapter.MarketRecomedAdapter;
import cn.norrerix.ott.market.ui.adapter.MarketViewPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 商品详情页
 */
@Route(path = "/market/product-detail")
public class MarketDetailAct extends AbsBundleActivity {

    /**
     * ButterKnife fills these fields through MarketDetailAct_ViewBinding, using the layout ids
     * given here. The ViewPager shows the carousel, and llPoint holds one dot per carousel image.
     */
    @BindView(R.id.iv_loop)
    ViewPager ivLoop;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    /**
     * Overlay that is visible only while recvImages has focus.
     */
    @BindView(R.id.recv_focus_board)
    View recvFocusBoard;
    /**
     * Vertical list of detail images, which D-pad up and down scroll one third of the screen at a
     * time.
     */
    @BindView(R.id.recv_image)
    TvRecyclerView recvImages;
    @BindView(R.id.more_recommend)
    TvRecyclerView moreRecommend;
    @BindView(R.id.btn_buy)
    Button btn_buy;



    private MarketImageAdapter marketImageAdapter;
    private MarketViewPagerAdapter marketViewPagerAdapter;
    private MarketRecomedAdapter marketRecomedAdapter;//推荐商品的adapter
    /**
     * Set by a successful, non-null detail response. The buy button and the QR dialog both read
     * it, so purchasing depends on that response having arrived.
     */
    private MarketDetailEntity marketDetailEntity;
    /**
     * Created on first use and then reused for every QR dialog.
     */
    private RemindFragment remindFragment;//显示二维码
    /**
     * Scroll step in pixels, found by integer division in initData. A device 1080 pixels high
     * gives 360.
     */
    private int threePartOfScreenHeight;


    @Override
    protected void initView() {
        // The request callbacks in initData write into these adapters, so the adapters must exist
        // before any response arrives.
        marketImageAdapter = new MarketImageAdapter(this);
        recvImages.setAdapter(marketImageAdapter);
        marketRecomedAdapter = new MarketRecomedAdapter(this);
        moreRecommend.setAdapter(marketRecomedAdapter);
        marketViewPagerAdapter = new MarketViewPagerAdapter();
        ivLoop.setAdapter(marketViewPagerAdapter);

    }

    @Override
    protected void initData() {
        // Integer division drops any remainder: a height of 1000 gives a step of 333.
        threePartOfScreenHeight = AndroidUtils.getDeviceIntHeight(this) / 3;
        //商品详情
        HttpUtils.request(HttpUtils.getApi(MarketApi.class).getMarketDetail(id_2), this, new HttpCallBack<MarketDetailEntity>() {
            @Override
            public void onSuccess(MarketDetailEntity result) {
                // A null result leaves the page blank and marketDetailEntity null, so buy presses
                // are then ignored.
                if (result != null) {
                    marketDetailEntity = result;
                    // The carousel and dots are built only for a non-empty carousel list, while
                    // the rest of the detail is shown in any case.
                    if (result.getCarousel_list() != null && result.getCarousel_list().size() > 0) {
                        greateLoopImageView(result.getCarousel_list());
                    }
                    setDetailToView(result);
                }

            }

            // Failures are silent: the page stays empty and a buy press returns at once.
            @Override
            public void onError(Throwable throwable, int code) {

            }
        });
        //推荐商品
        HttpUtils.request(HttpUtils.getApi(MarketApi.class).getMarketRecommend(id_2), this, new HttpCallBack<List<MarketRecommendEntity>>() {
            @Override
            public void onSuccess(List<MarketRecommendEntity> result) {
                // The list replaces the adapter's data and the whole list is redrawn.
                marketRecomedAdapter.setDatas(result);
                marketRecomedAdapter.notifyDataSetChanged();
            }

            // A failed recommendation request leaves the recommendation list as it was.
            @Override
            public void onError(Throwable throwable, int code) {

            }
        });

    }



    //通过焦点滑动竖向recyclerview时候，每次滑动屏幕高度的三分之一
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled, so each press scrolls once and its release does not scroll
        // again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only while the image list itself holds focus.
            if (recvImages.isFocused()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Down scrolls the content by one step, for example 360 px on a 1080 px
                    // screen; up scrolls back by the same amount.
                    recvImages.smoothScrollBy(0, threePartOfScreenHeight);
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    recvImages.smoothScrollBy(0, -threePartOfScreenHeight);
                }

            }
        }
        // Normal dispatch still runs after the extra scroll, so the usual key handling and focus
        // search are kept.
        return super.dispatchKeyEvent(event);
    }


    //数据处理
    private void setDetailToView(MarketDetailEntity marketDetailEntity) {
        // Prices, description and sales count are shown as the server's strings, with no
        // formatting here.
        tvPrice.setText(marketDetailEntity.getSelling_price());
        tvGuidePrice.setText(marketDetailEntity.getMarket_price());//设置中划线
        // setFlags replaces all paint flags, which is why anti-aliasing is switched back on right
        // after the strike-through.
        tvGuidePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGuidePrice.getPaint().setAntiAlias(true);
        tvInfo.setText(marketDetailEntity.getExtend());
        tvSales.setText(marketDetailEntity.getNum());
        //有角标的时候，在产品名前面加上角标占位空格
        if (TextUtils.isEmpty(marketDetailEntity.getCorner())) {
            // With no tag, the tag view is removed from layout and the name is shown without
            // padding.
            tvTag.setVisibility(View.GONE);
            tvProductName.setText(marketDetailEntity.getName());
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(marketDetailEntity.getCorner());
            tvProductName.setText("         " + marketDetailEntity.getName());
        }

        // Only the image URL of each detail entry is kept. A null detail list gives an empty list,
        // which clears any images shown before.
        List<String> detailImages=new ArrayList<>();
        if (marketDetailEntity.getDetail_list() != null) {
            for (int i = 0; i < marketDetailEntity.getDetail_list().size(); i++) {
                detailImages.add(marketDetailEntity.getDetail_list().get(i).getImage());
            }
        }
        marketImageAdapter.setDatas(detailImages);
        marketImageAdapter.notifyDataSetChanged();
    }

    //指示器和轮播图
    private void greateLoopImageView(List<MarketDetailEntity.CarouselListBean> carouselList) {
        // One dot is made per carousel image in the same loop, so dot i matches page i, which
        // onPageSelected relies on.
        List<String> loopList = new ArrayList<>();//轮播图地址展示列表
        for (int i = 0; i < carouselList.size(); i++) {
            loopList.add(carouselList.get(i).getImage());

            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The first dot starts selected to match the page-0 setting below. Each later dot is
            // unselected and set apart by the dp_10 dimension as a left margin.
            if (i != 0) {
                //指示器图片
                imageView.setImageResource(R.drawable.market_detail_loop_point_us_se);
                layoutParams.leftMargin =  getResources().getDimensionPixelSize(R.dimen.dp_10);
            } else {
                imageView.setImageResource(R.drawable.market_detail_loop_point_s_se);
            }
            // Dots are appended to whatever llPoint already holds.
            llPoint.addView(imageView, layoutParams);
        }
        // The pager gets the URLs in carousel order, the same order as the dots.
        marketViewPagerAdapter.setImageItemList(loopList);
        ivLoop.setCurrentItem(0);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.market_detail_alt;
    }


    @Override
    protected void initListener() {
        //绑定该监听器,在滑动过程中可以读取viewpager的当前位置
        ivLoop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //选中后
            @Override
            public void onPageSelected(int position) {
                // Walks every dot and marks only the dot at the selected position. Selecting page
                // 2 of 4 marks dot 2 and unmarks dots 0, 1 and 3.
                for (int i = 0; i < llPoint.getChildCount(); i++) {
                    if (position == i) {
                        ((ImageView) llPoint.getChildAt(i)).setImageResource(R.drawable.market_detail_loop_point_s_se);
                    } else {
                        ((ImageView) llPoint.getChildAt(i)).setImageResource(R.drawable.market_detail_loop_point_us_se);
                    }
                }
            }

            //滑动过程中
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            //滑动状态改变了
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        //recyclerview的事件监听
        moreRecommend.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Opens the chosen recommendation's detail by its sid and finishes this page, so
                // the new product page replaces this one instead of stacking on it.
                ActionManager.startAction(MarketDetailAct.this, "OPEN_PRODUCT_DETAIL", marketRecomedAdapter.getItem(position).getSid());
                MarketDetailAct.this.finish();
            }
        });
        //焦点聚焦recyclerview的时候，展示他的阴影部分
        recvImages.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the shadow board while the image list has focus and removes it when focus
                // leaves.
                if (hasFocus) {
                    recvFocusBoard.setVisibility(View.VISIBLE);
                } else {
                    recvFocusBoard.setVisibility(View.GONE);
                }
            }
        });
        //底部立即购买Button的点击事件
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to buy until the detail request has succeeded.
                if (marketDetailEntity == null) {
                    return;
                }
                //判断是否登录
                if (AccountManager.getInstance().getCurrentUser() == null) {
                    // A logged-out user is sent to login and this press ends there.
                    ActionManager.startLogin(MarketDetailAct.this);
                    return;
                }

                // Asks the user service about buying one unit of this product. The reply carries a
                // balance state and an address state, and 1 lets each check pass.
                HashMap<String, String> params = new HashMap<>();
                params.put("num", "1");//购买数量
                params.put("product_id", id_2);
                params.put("type", "1");
                // This request goes to a JSON service on the user API host, not to MarketApi, with
                // the default schedulers applied.
                HttpUtils.request(ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                        .checkUserBalance(params).compose(RxUtils.defaultSchedulers()), MarketDetailAct.this, new HttpCallBack<BalanceInfo>() {
                            @Override
                            public void onSuccess(BalanceInfo result) {
                                // Balance is checked before address, so a user with too little
                                // balance goes to recharge even when no address is set.
                                if (result.getMoney().getState() == 1) {//余额状态
                                    if (result.getAddress().getState() == 1) {//地址状态
                                        Intent intent = new Intent(MarketDetailAct.this, MarketOrderInfoAct.class);
                                        intent.putExtra("product_id", id_2);
                                        // The address list from the reply is passed to the order
                                        // page as a JSON string.
                                        intent.putExtra("addressList", JSON.toJSONString(result.getInfo()));
                                        //把当前商品详情传去订单页
                                        MarketDetailBean.DataEntity.DetailEntity product = new MarketDetailBean.DataEntity.DetailEntity();
                                        product.setId(id_2);
                                        // Strips the fullwidth yen sign so that only the amount is
                                        // passed on: a price shown as that sign followed by 99.00
                                        // becomes 99.00.
                                        product.setPrice(marketDetailEntity.getSelling_price().replaceAll("\uffe5", ""));
                                        product.setName(marketDetailEntity.getName());
                                        intent.putExtra("product", product);
                                        startActivity(intent);
                                    } else {
                                        // A missing address opens the QR dialog with the server's
                                        // address URL and type 1, instead of the order page.
                                        showDialogFrag("请填写收货地址", result.getAddress().getUrl(), "1");
                                    }

                                } else {
                                    ActionManager.startAction(MarketDetailAct.this, "OPEN_RECHARGE_CENTER");
                                }
                            }

                            // Failed balance checks are ignored, and the user stays on this page.
                            @Override
                            public void onError(Throwable e, int code) {

                            }
                        });
            }
        });

        //liveBus 获取Event信息
        LiveDataBus.get()
                .with(HealthEvent.EVENT, HealthEvent.class)
                .observe(this, new Observer<HealthEvent>() {
                    // The observer is bound to this activity's lifecycle, so it stops receiving
                    // once the page is destroyed.
                    @Override
                    public void onChanged(@Nullable HealthEvent event) {
                        // A TYPE_CLOSE_PRODUCT_PAGE event on the EVENT channel closes this page.
                        if (event.getType() == HealthEvent.TYPE_CLOSE_PRODUCT_PAGE) {
                            MarketDetailAct.this.finish();
                        }


                    }
                });
    }

    //显示二维码弹窗
    private void showDialogFrag(String remindtitle, String twodcodeImg, String twodcodetype) {
        // A single fragment is reused. If it is already visible the call does nothing, so repeated
        // presses do not stack dialogs.
        if (remindFragment == null) {
            remindFragment = new RemindFragment();
        }
        if (!remindFragment.isVisible()) {
            // Each show sets fresh arguments: title, QR image and type, plus the product with its
            // id and price.
            Bundle bundle = new Bundle();
            bundle.putString("remind_title", remindtitle);
            bundle.putString("twodcode_img", twodcodeImg);
            bundle.putString("twodcode_type", twodcodetype);
            MarketDetailBean.DataEntity.DetailEntity product = new MarketDetailBean.DataEntity.DetailEntity();
            product.setId(id_2);
            // Unlike the order page, this price keeps its currency sign.
            product.setPrice(marketDetailEntity.getSelling_price());
            bundle.putSerializable("product", product);
            remindFragment.setArguments(bundle);
            remindFragment.show(getSupportFragmentManager(), "RemindFragment");
        }
    }
}
