/*
 * Fetches the user's watch history from the user API and shows it in a four-column grid, with the
 * entries grouped as today, this week and earlier. The three server groups are flattened into the
 * single `list`, and a synthetic title row is put in front of each group that is not empty. A menu
 * click on an entry stores that entry in `item` and opens the base class's delete dialog. The
 * overrides `deleteOne` and `deleteAll` then send a delete request, and on success they prune
 * `list` locally and switch between the grid and the empty text. `initView` must run before
 * `initListener`, because the listener is attached to the adapter that `initView` creates.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WatchHistory;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.adapter.CommonMenuClickAdapter;
import cn.norrerix.ott.app.ui.user.adapter.WatchHistoryAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WatchHistoryFragment extends BaseDeleteDialogFragment {


    @BindView(R.id.frv_history)
    CIBNFocusFixedRecycleView frv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Holds title rows and history beans in display order. The span lookup reads this list by
     * adapter position, so it must stay in step with the adapter's data.
     */
    private List<WatchHistory.WatchHistoryBean> list = new ArrayList<>();

    private WatchHistoryAdapter watchHistoryAdapter;

    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        // Title rows (type "title") take all 4 spans, so each date group starts on a fresh row;
        // other entries take 1 span each. For example, a today group with 3 entries puts its title
        // on row 1 and the entries in 3 of the 4 cells on row 2, so the "一周内" title starts row 3.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (TextUtils.equals("title", list.get(position).getType())) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        frv.setLayoutManager(manager);
        frv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets dp_30 of spacing below it and to its right, and the dimension is
                // looked up again on each call.
                outRect.bottom = getContext().getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = getContext().getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });
        watchHistoryAdapter = new WatchHistoryAdapter(getContext());
        frv.setAdapter(watchHistoryAdapter);

    }


    @Override
    protected void initData() {
        getWatchHistory();
        // Only the text is set here; whether tv_empty is visible is decided later in the load
        // callback.
        tv_empty.setText("您还没有观看记录");
    }

    @Override
    protected void initListener() {
        watchHistoryAdapter.setMenuClickedListener(new CommonMenuClickAdapter.MenuClickedListener() {
            @Override
            public void clicked(int position) {
                // Remembers the clicked bean so that `deleteOne` can send its id and `removeData`
                // can find its date group.
                item = watchHistoryAdapter.getItem(position);
                showDeleteHistoryDialog();
            }
        });
    }




    /**
     * `his_id` is either one bean's id or the literal "all", and the success handler branches on
     * that same value.
     */
    private void deleteHistory(final String his_id) {
        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost()).deleteWatchHistory(his_id).compose(bindToLifecycle()).compose(RxUtils.<Object>defaultSchedulers()).subscribe(new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(getContext(),"删除成功");
                // After a delete-all, the list is cleared locally instead of being fetched again.
                if(TextUtils.equals("all",his_id)){
                    list.clear();
                    watchHistoryAdapter.notifyDataSetChanged();
                    frv.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    dismisDeleteDialog();
                }else{
                    // Removes the deleted entry and, if it was the last one in its group, that
                    // group's title as well.
                    removeData();
                    if(list.isEmpty()){
                        frv.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }else{
                        frv.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        watchHistoryAdapter.notifyDataSetChanged();
                    }
                    dismisDeleteDialog();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                ToastUtils.show(getContext(),"删除失败");
            }
        });
    }

    /**
     * `count` includes the group's title row, because the title carries the same `dateType` tag as
     * its entries. A count of 2 or less therefore means only the title and `item` remain, so both
     * are removed. Example: a title with one entry gives count 2, and both go; a title with two
     * entries gives count 3, and only `item` is removed.
     */
    private void removeData(){
        //当日历史只有一条时 删除日期标题
        String dateType = item.getDateType();
        int count = 0;
        for(int i=0;i<list.size();i++){
            String title = list.get(i).getDateType();
            if(TextUtils.equals(dateType,title)){
                count ++;
            }
        }
        // Entries are removed through the iterator so the list can be changed while it is being
        // traversed without a ConcurrentModificationException.
        Iterator<WatchHistory.WatchHistoryBean> iterator = list.iterator();
            if(count<=2){
                while (iterator.hasNext()){
                    String title = iterator.next().getDateType();
                    if(TextUtils.equals(dateType,title)){
                        iterator.remove();
                    }
                }
            }else {
                list.remove(item);
            }
    }

    /**
     * Stays null until the first menu click, and both delete overrides do nothing while it is
     * null.
     */
    WatchHistory.WatchHistoryBean item;
    @Override
    protected void deleteOne() {
        if(item==null) return;
        deleteHistory(item.getId());
    }

    @Override
    protected void deleteAll() {
        // Even a delete-all needs a menu click to have set `item` first; otherwise no request is
        // sent.
        if(item==null) return;
        deleteHistory("all");
    }

    /**
     * Rebuilds `list` from the server response and decides whether the grid or the empty text is
     * shown.
     */
    public void getWatchHistory() {
        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost()).getWatchHistory().compose(bindToLifecycle()).compose(RxUtils.<WatchHistory>defaultSchedulers()).subscribe(new HttpCallBack<WatchHistory>() {
            @Override
            public void onSuccess(WatchHistory watchHistory) {
                // Clearing first stops repeated loads from appending duplicate rows.
                list.clear();
                //今天
                WatchHistory.WatchHistoryBean bean;

                // The title bean's name is the heading shown on screen, and its `dateType` matches
                // the tag written onto every entry in the group. `removeData` relies on that
                // shared tag. The groups are appended in the order today, week, earlier.
                if (watchHistory.getToday().size()>0){
                     bean = new WatchHistory.WatchHistoryBean();
                    bean.setName("今天");
                    bean.setType("title");
                    bean.setDateType("今天");
                    list.add(bean);
                    for (int i = 0; i < watchHistory.getToday().size(); i++) {
                        watchHistory.getToday().get(i).setDateType("今天");
                    }
                    list.addAll(watchHistory.getToday());
                }

                if (watchHistory.getWeek().size()>0){
                    bean = new WatchHistory.WatchHistoryBean();
                    bean.setName("一周内");
                    bean.setType("title");
                    bean.setDateType("一周内");
                    list.add(bean);
                    for (int i = 0; i < watchHistory.getWeek().size(); i++) {
                        watchHistory.getWeek().get(i).setDateType("一周内");
                    }
                    list.addAll(watchHistory.getWeek());
                }

                if (watchHistory.getEarly().size()>0){
                    bean = new WatchHistory.WatchHistoryBean();
                    bean.setName("更早");
                    bean.setDateType("更早");
                    bean.setType("title");
                    list.add(bean);
                    for (int i = 0; i < watchHistory.getEarly().size(); i++) {
                        watchHistory.getEarly().get(i).setDateType("更早");
                    }
                    list.addAll(watchHistory.getEarly());
                }

               // When all three groups are empty, the grid is hidden and the adapter is not
               // updated.
               if(list.isEmpty()){
                   frv.setVisibility(View.GONE);
                   tv_empty.setVisibility(View.VISIBLE);
               }else{
                   frv.setVisibility(View.VISIBLE);
                   tv_empty.setVisibility(View.GONE);
                   watchHistoryAdapter.setDatas(list);
                   watchHistoryAdapter.notifyDataSetChanged();
               }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                // A failed load only shows a toast; the visibility of the grid and of the empty
                // text is left unchanged.
                ToastUtils.show(getContext(),"加载失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watch_record_fragment;
    }
}
