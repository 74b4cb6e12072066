/*
 * Shows the product catalogue on a TV: a menu of categories, the products of the selected category
 * and an optional ad image. initData requests the menu and the ad. The menu entry whose name
 * equals id_2 is moved to the front, and the menu then takes focus. Selecting a menu item marks it
 * and requests that category's products by cid. Only the response to the latest request is shown,
 * and an empty or failed result shows the empty hint. Clicking a product opens its detail page by
 * sid.
 */
package cn.norrerix.ott.market.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.market.bean.MarketADEntity;
import cn.norrerix.ott.market.bean.MarketContentEntity;
import cn.norrerix.ott.market.bean.MarketMenuEntity;
import cn.norrerix.ott.market.net.MarketApi;
import cn.norrerix.ott.market.ui.adapter.MarketContentAdapter;
import cn.norrerix.ott.market.ui.adapter.MarketMenuAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品列表页
 */

@Route(path = "/market/product-list")
public class MarketListAct extends AbsBundleActivity {
    @BindView(R.id.recv_menu)
    TvRecyclerView recvMenu;
    /**
     * Hidden while tvEmpty is shown, because showEmptyView keeps just one of the two visible.
     */
    @BindView(R.id.recv_content)
    TvRecyclerView recvContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    private MarketContentAdapter marketContentAdapter;
    private MarketMenuAdapter marketMenuAdapter;
    /**
     * The cid of the most recent content request; responses for any other cid are dropped.
     */
    private String currentContentId;

    @Override
    protected void initView() {
        marketMenuAdapter = new MarketMenuAdapter(this);
        recvMenu.setAdapter(marketMenuAdapter);
        marketContentAdapter = new MarketContentAdapter(this);
        recvContent.setAdapter(marketContentAdapter);

    }

    //将名称与id_2相同的菜单放在第一位
    public List<MarketMenuEntity> moveSelectedMenuToFirst(List<MarketMenuEntity> source) {
        // Returns a new list, and an empty one for null or empty input. Each entry whose name
        // equals id_2 is inserted at index 0, so with several matches the last ends up first.
        // Names A, B, C with id_2 = B give B, A, C.
        List<MarketMenuEntity> result = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (int i = 0; i < source.size(); i++) {
                // An empty id_2 matches nothing, so the order stays unchanged.
                if (!TextUtils.isEmpty(id_2) && id_2.equals(source.get(i).getName())) {
                    result.add(0, source.get(i));
                } else {
                    result.add(source.get(i));
                }
            }
        }
        return result;
    }



    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(MarketApi.class).getMarketMenu(), this, new HttpCallBack<List<MarketMenuEntity>>() {
            @Override
            public void onSuccess(List<MarketMenuEntity> result) {
                // An empty menu changes nothing on screen, while a failed request shows the empty
                // hint.
                if (result != null && result.size() > 0) {
                    List<MarketMenuEntity> rearrangeList = moveSelectedMenuToFirst(result);
                    // With the id_2 match moved first, the first menu item is the category that
                    // id_2 names.
                    marketMenuAdapter.setDatas(rearrangeList);
                    marketMenuAdapter.notifyDataSetChanged();
                    if (rearrangeList != null && rearrangeList.size() > 0) {
                        //菜单recyclerview获取焦点
                        recvMenu.requestFocus();
                    }

                }
            }

            @Override
            public void onError(Throwable throwable, int code) {
                showEmptyView(true);
            }
        });
        HttpUtils.request(HttpUtils.getApi(MarketApi.class).getMarketListAD(), this, new HttpCallBack<MarketADEntity>() {
            @Override
            public void onSuccess(MarketADEntity result) {
                // Only the first ad's image is used, and no ad or an error hides the ad view.
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    String adUrl = result.getList().get(0).getImage();
                    setAdUrl(adUrl);
                } else {
                    setAdUrl("");
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {
                setAdUrl("");
            }
        });

    }

    //根据分类id请求商品列表
    public void requestContent(String id) {
        // Recorded before sending, so an older, slower response can tell it is stale. If cid 1 and
        // then cid 2 are selected quickly and 1's response arrives last, that response sees
        // currentContentId is 2 and is discarded.
        currentContentId = id;
        // Fixed copy for the callbacks, since currentContentId changes with each new selection.
        final String requestId = id;
        HttpUtils.request(HttpUtils.getApi(MarketApi.class).getMarketContent(id), this, new HttpCallBack<List<MarketContentEntity>>() {
            @Override
            public void onSuccess(List<MarketContentEntity> result) {
                // A stale response changes nothing, neither the list nor the empty hint.
                if (!TextUtils.equals(requestId, currentContentId)) {
                    return;
                }
                if (result == null || result.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }

                // The adapter takes the result even when it is empty, which clears the previous
                // category's products.
                marketContentAdapter.setDatas(result);
                marketContentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, int code) {
                // A stale failure is dropped too, so it cannot hide products of the current
                // category.
                if (!TextUtils.equals(requestId, currentContentId)) {
                    return;
                }
                showEmptyView(true);
            }
        });
    }

    //如果没有内容，就显示空提示
    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            tvEmpty.setVisibility(View.VISIBLE);
            recvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recvContent.setVisibility(View.VISIBLE);
        }
    }

    //设置广告图
    public void setAdUrl(String adUrl) {
        // A null or empty URL hides the ad view instead of loading an image.
        if (TextUtils.isEmpty(adUrl)) {
            ivAd.setVisibility(View.GONE);
        } else {
            ivAd.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, ivAd, adUrl);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.market_list_alt;
    }

    @Override
    protected void initListener() {
        //recyclerview的事件监听
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Selection, not a click, loads the category. Each item the selection passes over
                // sends a request, and currentContentId keeps only the last response.
                marketMenuAdapter.setSelected(position);
                requestContent(marketMenuAdapter.getItem(position).getCid());
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        recvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Opens the clicked product's detail page by its sid. This list page is not
                // finished, unlike the recommendation click on the detail page.
                ActionManager.startAction(MarketListAct.this, "OPEN_PRODUCT_DETAIL", marketContentAdapter.getItem(position).getSid());

            }
        });
    }



}
