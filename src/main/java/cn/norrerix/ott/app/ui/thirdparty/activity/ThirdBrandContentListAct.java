/*
 * Shows a content provider's page as a three-column grid: a full-width header item, followed by
 * either normal video items, one per cell and loaded 50 per page, or special items at full width.
 * initView checks id_2 and sets up the adapter and grid, initData fetches the header and then the
 * first page of normal videos, and the adapter's category selection switches lists through
 * changePosition. requestSeq is shared by both list requests: each fresh request raises it, and
 * responses carrying an older value are dropped.
 */
package cn.norrerix.ott.app.ui.thirdparty.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.thirdparty.adapter.ThirdBrandAdapter;
import cn.norrerix.ott.app.ui.thirdparty.bean.ThirdPartyContentInfo;
import cn.norrerix.ott.app.ui.thirdparty.bean.ThirdPartyItem;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/third-party-content-list")
public class ThirdBrandContentListAct extends AbsBundleActivity {

    @BindView(R.id.recv_content)
    CIBNFocusFixedRecycleView recvContent;

    private ThirdBrandAdapter thirdBrandAdapter;
    /**
     * One-based page index sent with normal-list requests; special-list requests do not change it.
     */
    private int pageNumber = 1;
    private int pageSize   = 50;
    /**
     * Raised by each fresh normal request and each special request, but not by load-more, which
     * reuses the current value.
     */
    private int requestSeq = 0;


    @Override
    protected void initListener() {
        // When initView has finished the screen early for a missing id, the adapter is null and no
        // listeners are attached.
        if (null == thirdBrandAdapter) {
            return;
        }
        thirdBrandAdapter.setCategorySelectedListener(new ThirdBrandAdapter.CategorySelectedListener() {
            @Override
            public void selected(int position) {
                changePosition(position);
            }
        });
        thirdBrandAdapter.setLoadMoreListener(new ThirdBrandAdapter.LoadMoreListener() {
            @Override
            public void loadMore() {
                requestNormalList(true);
            }
        });
    }

    //请求普通视频列表
    private void requestNormalList(final boolean isLoadMore) {
        // Load more advances one page, and a fresh request goes back to page 1. The counter moves
        // before the request is sent and steps back if a load-more fails.
        if (isLoadMore) {
            pageNumber += 1;
        } else {
            pageNumber = 1;
            requestSeq++;
        }
        // A load-more keeps the current seq, so its response is dropped if a fresh or special
        // request starts meanwhile. Example: the normal list runs with seq 1, the user picks the
        // special list and seq becomes 2, and a pending load-more reply still tagged 1 is ignored.
        final int seq = requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("cpid", id_2);
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", pageSize + "");
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getThirdPartyVideoList(params), this, new HttpCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (seq != requestSeq) {
                    return;
                }
                // A fresh request replaces everything after the header, while a load-more adds
                // items after those already shown.
                if (!isLoadMore) {
                    fillData(0, data);
                } else {
                    appendData(0, data);
                }
            }

            @Override
            public void onError(Throwable ex, int what) {
                // The page is rolled back only while this request is still current, so the next
                // load-more asks again for the page that failed, for example page 3 after a
                // failure left the counter at 2. After a fresh request the counter has already
                // been reset to 1, so it is left alone.
                if (isLoadMore && seq == requestSeq) {
                    pageNumber -= 1;
                }
            }
        });
    }

    //请求特殊视频列表
    private void requestSpecialList() {
         Map<String, String> params = new HashMap<>();
         params.put("cpid", id_2);
         params.put("pageNumber", "1");
         params.put("pageSize", "40");
         // Incrementing here invalidates any pending normal-list reply, so a late normal page
         // cannot overwrite the special items.
         final int seq = ++requestSeq;
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getThirdPartySpecialList(params), this, new HttpCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (seq != requestSeq) {
                    return;
                }
                fillData(1, data);
            }

            @Override
            public void onError(Throwable ex, int what) {

            }
        });
    }

    private List<ThirdPartyItem> getSpecialList(List<String> data) {
        List<ThirdPartyItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ThirdPartyItem item = new ThirdPartyItem();
            // Type 3 marks a special item, which the span lookup in initView makes full width.
            item.setType(3);
            item.setDataString(data.get(i));
            items.add(item);
        }
        return items;
    }

    private List<ThirdPartyItem> getNormalList(List<String> data) {
        List<ThirdPartyItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ThirdPartyItem item = new ThirdPartyItem();
            // Type 2 marks a normal item, which fills one of the three cells in a row.
            item.setType(2);
            item.setDataString(data.get(i));
            items.add(item);
        }
        return items;
    }


    public void changePosition(int position) {
        if (position == 0) {
            // Position 0 selects the normal list, and any other position selects the special list.
            requestNormalList(false);
        } else {
            requestSpecialList();
        }
    }

    private void fillData(int type, List<String> data) {
        if (type == 0) {
            // The loop stops before index 0 so the header survives, and it removes from the end so
            // the indices still to remove do not shift. Example: with 5 items it removes 4, 3, 2
            // and 1.
            for (int i = this.thirdBrandAdapter.getItemCount() - 1; i > 0; i--) {
                this.thirdBrandAdapter.removeItem(i);
            }
            this.thirdBrandAdapter.appendDatas(getNormalList(data));
        } else {
            for (int i = this.thirdBrandAdapter.getItemCount() - 1; i > 0; i--) {
                this.thirdBrandAdapter.removeItem(i);
            }
            this.thirdBrandAdapter.appendDatas(getSpecialList(data));
        }
    }

    private void appendData(int type, List<String> data) {
        // The type argument does not change the result here, and the data is always added as
        // normal items after the existing ones.
        this.thirdBrandAdapter.appendDatas(getNormalList(data));
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getThirdPartyContentInfo(id_2), this, new HttpCallBack<ThirdPartyContentInfo>() {
            @Override
            public void onSuccess(ThirdPartyContentInfo data) {
                if (data != null) {
                    ThirdPartyItem topItem = new ThirdPartyItem();
                    topItem.setType(1);
                    // The header item carries the whole content-info response serialized as a JSON
                    // string.
                    topItem.setDataString(JSON.toJSONString(data));
                    List<ThirdPartyItem> datas = new ArrayList<>();
                    datas.add(topItem);
                    // The header alone becomes the list first, and the normal-list request that
                    // follows fills the items after it.
                    thirdBrandAdapter.setDatas(datas);
                    requestNormalList(false);
                }
            }

            @Override
            public void onError(Throwable ex, int what) {

            }
        });
    }

    @Override
    protected void initView() {
        // Without a content id the screen shows a message and closes before the adapter is
        // created.
        if(TextUtils.isEmpty(id_2)){
            ToastUtils.show(this,"没有传入有效的内容号ID");
            finish();
            return;
        }
        thirdBrandAdapter = new ThirdBrandAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header (type 1) and special (type 3) items span all 3 columns, and any other
                // item takes 1, so normal items sit three to a row.
                if (thirdBrandAdapter.getItem(position).getType() == 1) {
                    return 3;
                } else if (thirdBrandAdapter.getItem(position).getType() == 3){
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The header at position 0 gets no spacing, and every other item gets a right and
                // bottom gap of the dp_30 dimension.
                if (parent.getChildPosition(view) != 0) {
                    outRect.right = (int) ThirdBrandContentListAct.this.getResources().getDimension(R.dimen.dp_30);
                    outRect.bottom = (int) ThirdBrandContentListAct.this.getResources().getDimension(R.dimen.dp_30);
                }
            }
        });
        // Without an animator, clearing and refilling the list on each switch shows no item
        // animations.
        recvContent.setItemAnimator(null);
        recvContent.setLayoutManager(layoutManager);
        recvContent.setAdapter(thirdBrandAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.third_party_video_list_alt;
    }
}
