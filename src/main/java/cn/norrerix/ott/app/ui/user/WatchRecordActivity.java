/*
 * Shows the user's watch history in a four-column grid, grouped under title rows for today, within
 * a week and earlier, and deletes entries through a MENU-key dialog. getWatchHistory runs on every
 * onResume and rebuilds one flat list from the three server lists. It puts a title bean before
 * each non-empty group and tags every bean with its group's date type. Pressing MENU stores the
 * focused card's bean in item and opens the dialog; the left button deletes that entry and the
 * right button deletes "all". On success the shared list is trimmed or cleared, and the screen
 * switches between the grid and the empty text.
 */
package cn.norrerix.ott.app.ui.user;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WatchHistory;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.adapter.WatchHistoryAdapter;
import cn.norrerix.ott.app.ui.user.dialog.DeleteHistoryDialog;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.lib.ui.widget.FocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WatchRecordActivity extends AbsBundleActivity {
    private FocusFixedRecycleView frv;
    private TextView tv_empty;
    private WatchHistoryAdapter watchHistoryAdapter;
    /**
     * The same list is given to the adapter through setDatas and is also read by the span lookup.
     * Editing it and then calling notifyDataSetChanged is how the grid is updated.
     */
    private List<WatchHistory.WatchHistoryBean> list = new ArrayList<>();
    /**
     * Set only in onKeyDown. Both dialog listeners do nothing while it is null.
     */
    WatchHistory.WatchHistoryBean item;
    View.OnClickListener onLeftBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null == item) return;
            deleteHistory(item.getId());
        }
    };
    View.OnClickListener onRightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null == item) return;
            // Clears everything, yet still needs a focused card to have been captured first.
            deleteHistory("all");
        }
    };
    DeleteHistoryDialog deleteHistoryDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击菜单按键时唤醒弹窗
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            View focusView = getCurrentFocus();
            // Only a focused CIBNScaleRelativeLayout opens the dialog, and its tag is cast to
            // WatchHistoryBean. Each MENU press creates a new dialog and replaces the field.
            if (focusView instanceof CIBNScaleRelativeLayout) {
                item = (WatchHistory.WatchHistoryBean) focusView.getTag();
                deleteHistoryDialog = new DeleteHistoryDialog();
                deleteHistoryDialog.setOnClickListener(onLeftBtnClickListener, onRightBtnClickListener);
                deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_LEFT, "删除该历史");
                deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_RIGHT, "清空全部");
                deleteHistoryDialog.show(getSupportFragmentManager(), "deleteHistoryDialog");
            }
            // MENU is always consumed, even when no card has focus.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watch_record_fragment;
    }

    @Override
    protected void initView() {
        frv = (FocusFixedRecycleView) findViewById(R.id.frv);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows fill all 4 columns and entries take 1. For example, a title followed
                // by 5 entries gives a full title row, then a row of 4 entries and a row of 1.
                String itemViewType = list.get(position).getType();
                if (TextUtils.equals("title", itemViewType)) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        frv.setLayoutManager(gridLayoutManager);
        frv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets the same 30dp gap below and to its right, including the title
                // rows.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_30);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
        });

        watchHistoryAdapter = new WatchHistoryAdapter(this);
        frv.setAdapter(watchHistoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the activity comes to the front, so deletions made elsewhere show
        // up.
        getWatchHistory();
    }

    /**
     * 删除某一个观看历史
     */
    private void deleteHistory(String his_id) {
        ServiceFactory
                .getInstance()
                .createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .deleteWatchHistory(his_id)
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show(WatchRecordActivity.this, "删除成功");

                        // Compared with the literal that the right button passes, which selects
                        // the clear-all branch.
                        if (TextUtils.equals("all", his_id)) {
                            list.clear();
                            watchHistoryAdapter.notifyDataSetChanged();
                            frv.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);

                            // Dismisses the dialog created by the latest MENU press.
                            deleteHistoryDialog.dismiss();
                        } else {
                            removeData();

                            if (list.isEmpty()) {
                                frv.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                            } else {
                                frv.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.GONE);
                                watchHistoryAdapter.notifyDataSetChanged();
                            }
                            deleteHistoryDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        ToastUtils.show(WatchRecordActivity.this, "删除失败");
                    }
                });
    }

    /**
     * 删除后更新数据源
     */
    private void removeData() {
        // The count includes the group's title bean, because the title carries the same dateType.
        // A count of 2 or less means a title plus this one entry, so the whole group, title
        // included, is dropped. For example, title + 1 entry gives 2 and both are removed; title +
        // 3 entries gives 4 and only item is removed. That removal goes through
        // List.remove(Object), which matches by equals.
        String dateType = item.getDateType();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(dateType, list.get(i).getDateType())) {
                count++;
            }
        }
        Iterator<WatchHistory.WatchHistoryBean> it = list.iterator();
        if (count <= 2) {
            while (it.hasNext()) {
                if (TextUtils.equals(dateType, it.next().getDateType())) {
                    it.remove();
                }
            }
        } else {
            list.remove(item);
        }
    }


    public void getWatchHistory() {
        ServiceFactory
                .getInstance()
                .createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .getWatchHistory()
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<WatchHistory>() {
                    @Override
                    public void onSuccess(WatchHistory watchHistory) {
                        // Cleared before rebuilding, so repeated onResume calls do not duplicate
                        // rows.
                        list.clear();
                        if (watchHistory.getToday().size() > 0) {
                            WatchHistory.WatchHistoryBean titleItem = new WatchHistory.WatchHistoryBean();
                            titleItem.setName("今天");
                            titleItem.setType("title");
                            titleItem.setDateType("今天");
                            list.add(titleItem);
                            for (int z = 0; z < watchHistory.getToday().size(); z++) {
                                WatchHistory.WatchHistoryBean data = watchHistory.getToday().get(z);
                                // The date type is written onto the server's beans in place;
                                // removeData later uses it to group them.
                                data.setDateType("今天");
                            }
                            list.addAll(watchHistory.getToday());
                        }
                        if (watchHistory.getWeek().size() > 0) {
                            WatchHistory.WatchHistoryBean titleItem = new WatchHistory.WatchHistoryBean();
                            titleItem.setName("一周内");
                            titleItem.setType("title");
                            titleItem.setDateType("一周内");
                            list.add(titleItem);
                            for (int z = 0; z < watchHistory.getWeek().size(); z++) {
                                WatchHistory.WatchHistoryBean data = watchHistory.getWeek().get(z);
                                data.setDateType("一周内");
                            }
                            list.addAll(watchHistory.getWeek());
                        }

                        if (watchHistory.getEarly().size() > 0) {
                            WatchHistory.WatchHistoryBean titleItem = new WatchHistory.WatchHistoryBean();
                            titleItem.setName("更早");
                            titleItem.setDateType("更早");
                            titleItem.setType("title");
                            list.add(titleItem);
                            for (int z = 0; z < watchHistory.getEarly().size(); z++) {
                                WatchHistory.WatchHistoryBean data = watchHistory.getEarly().get(z);
                                data.setDateType("更早");
                            }
                            list.addAll(watchHistory.getEarly());
                        }

                        // The adapter only gets the list when it has rows. With nothing returned,
                        // the grid is hidden and the empty text is shown.
                        if (list.isEmpty()) {
                            frv.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            frv.setVisibility(View.VISIBLE);
                            // Puts focus in the grid so the remote can reach a card, and so MENU
                            // finds a focused card.
                            frv.requestFocus();
                            tv_empty.setVisibility(View.GONE);
                            watchHistoryAdapter.setDatas(list);
                            watchHistoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        ToastUtils.show(WatchRecordActivity.this, "获取观看历史失败");
                        // On failure, rows loaded earlier stay on screen. The empty text appears
                        // only if nothing has ever been loaded.
                        if (list.isEmpty()) {
                            frv.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
