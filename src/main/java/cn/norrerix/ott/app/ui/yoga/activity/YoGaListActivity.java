/*
 * Shows a fitness category screen with a three-entry side menu: training categories, all
 * categories and my training. Selecting an entry loads its data into one of two lists or shows an
 * empty view. urlPrefix picks the title, the empty-view image and text, and the plan action opened
 * from my training, and it is passed to every request. currentPosition holds the selected entry,
 * and each response checks it so a reply that arrives after the user moved on does not overwrite
 * the screen. Entries 0 and 1 share the category adapter with different item types. Entry 2 uses
 * the training adapter, or the empty view when the user is logged out or has nothing.
 */
package cn.norrerix.ott.app.ui.yoga.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaItem;
import cn.norrerix.ott.app.bean.YoGaMyTrainItem;
import cn.norrerix.ott.app.bean.YogacategoryList;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.yoga.adapter.YogaListCategoryAdapter;
import cn.norrerix.ott.app.ui.yoga.adapter.YogaMenuAdapter;
import cn.norrerix.ott.app.ui.yoga.adapter.YogaMineTrainAdapter;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 瑜伽 分类列表界面
 */

@Route(path = "/main/yoga-list")
public class YoGaListActivity extends AbsBundleActivity {

    private TextView tv_title;
    private TvRecyclerView tv_recv_menu;
    private RecyclerView recv_categroy;
    private YogaMenuAdapter yogaMenuAdapter;
    private RecyclerView recv_mine;

    private YogaListCategoryAdapter yogaListCategoryAdapter;
    private YogaMineTrainAdapter yogaMineTrainAdapter;
    private ImageView iv_empty;
    private TextView tv_empty;
    private LinearLayout ll_empty;

    /**
     * The order here defines positions 0, 1 and 2, which requestData and every response check
     * compare against.
     */
    public static List<String> menuList = new ArrayList<>();
    static {
        menuList.add("训练分类");
        menuList.add("全部分类");
        menuList.add("我的训练");
    }

    /**
     * Starts at -1 so that the very first selection, even of entry 0, differs and triggers a load.
     */
    private int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.yoga_list_activity;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_recv_menu = findViewById(R.id.tv_recv_menu);
        tv_recv_menu.setLayoutManager(new LinearLayoutManager(this));
        tv_recv_menu.setSpacingWithMargins(20,0);
        recv_categroy = findViewById(R.id.recv_categroy);
        iv_empty = findViewById(R.id.iv_empty);
        tv_empty = findViewById(R.id.tv_empty);
        // Two rows that scroll horizontally.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2,GridLayoutManager.HORIZONTAL,false);
        recv_categroy.setLayoutManager(gridLayoutManager);
        recv_mine = findViewById(R.id.recv_mine);
        recv_mine.setLayoutManager(new LinearLayoutManager(this));
        ll_empty = findViewById(R.id.ll_empty);

        yogaListCategoryAdapter = new YogaListCategoryAdapter(this,urlPrefix);
        yogaMineTrainAdapter = new YogaMineTrainAdapter(this);
        yogaMenuAdapter = new YogaMenuAdapter(this,menuList);
        tv_recv_menu.setAdapter(yogaMenuAdapter);
        recv_categroy.setAdapter(yogaListCategoryAdapter);
        recv_mine.setAdapter(yogaMineTrainAdapter);

        // Any urlPrefix other than the four known values gets the yoga title and empty view.
        switch (urlPrefix) {
            case "yoga":
                tv_title.setText("瑜伽");
                iv_empty.setImageResource(R.drawable.yoga_empty_icon);
                tv_empty.setText("选一个适合自己的训练,\n开始瑜伽之旅吧!");
                break;
            case "jianfei":
                tv_title.setText("健身减肥");
                iv_empty.setImageResource(R.drawable.jianfei_empty_icon);
                tv_empty.setText("选一个适合自己的训练,\n开始健身之旅吧!");
                break;
            case "kangfu":
                tv_title.setText("康复训练");
                iv_empty.setImageResource(R.drawable.kangfu_empty_icon);
                tv_empty.setText("选一个适合自己的训练,\n开展您的康复计划吧!");
                break;
            case "taiji":
                tv_title.setText("太极");
                iv_empty.setImageResource(R.drawable.taiji_empty_icon);
                tv_empty.setText("选一个适合自己的训练,\n开始太极之旅吧!");
                break;
            default:
                tv_title.setText("瑜伽");
                iv_empty.setImageResource(R.drawable.yoga_empty_icon);
                tv_empty.setText("选一个适合自己的训练,\n开始瑜伽之旅吧!");
        }
    }


    /**
     * Nothing loads here; data is requested only from menu selection events.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        tv_recv_menu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // The entry losing selection goes back to white; the cast requires every menu item
                // view to be a TextView.
                Log.e("之前选中，","position" + position);
                ((TextView) itemView).setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                Log.e("当前选中，","position" + position);
                ((TextView) itemView).setTextColor(Color.parseColor("#FCA902"));
                // Reselecting the same entry, for example when focus comes back to it, does not
                // request again.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                requestData(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
    }

    private void requestData(int position) {
        // For entries 0 and 1 the category list is shown at once, before the response, and the
        // other views are hidden.
        if (position == 0) {
            requestCategroyList();
            recv_categroy.setVisibility(View.VISIBLE);
            recv_mine.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
        } else if (position == 1) {
            requestAllCategroyList();
            recv_categroy.setVisibility(View.VISIBLE);
            recv_mine.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
        } else if (position == 2) {

            // A logged-out user gets the empty view directly, with no request.
            if (AccountManager.isLogin()) {
                requestMineTrainList();
            } else {
                showMyTrainViewList(true);
            }

        }
    }

    public void requestCategroyList () {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getYoGaPlanAndCategoryList(urlPrefix)
                .compose(RxUtils.<YogacategoryList>defaultSchedulers())
                .compose(this.<YogacategoryList>bindToLifecycle())
                .subscribe(new HttpCallBack<YogacategoryList>() {
                    @Override
                    public void onSuccess(YogacategoryList yogacategoryList) {

                        // Drops a reply that arrives after the user moved to another entry.
                        if (currentPosition != 0) {
                            return;
                        }
                        if (yogacategoryList != null) {
                            List<YoGaItem> yoGaItemList = new ArrayList<>();
                            String poster = yogacategoryList.getPoster();

                            // 顶部海报项
                            YoGaItem yoGaItemTop = new YoGaItem();
                            // The poster row is type 1 and always sits at index 0, even if the
                            // poster value is null.
                            yoGaItemTop.setType(1);
                            yoGaItemTop.setList_pic(poster);

                            yoGaItemList.add(yoGaItemTop);

                            // Example: three server items become four adapter rows, the poster
                            // then the items. The items are marked type 2, layout 1 in place.
                            List<YoGaItem> list = yogacategoryList.getList();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    YoGaItem yoGaItem = list.get(i);
                                    yoGaItem.setType(2);
                                    yoGaItem.setLayoutType(1);
                                    yoGaItemList.add(yoGaItem);
                                }
                            }

                            yogaListCategoryAdapter.setDatas(yoGaItemList);
                            yogaListCategoryAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        if (currentPosition != 0) {
                            return;
                        }
                        // Clears the shared adapter so items from the previously selected entry
                        // are not left on screen.
                        yogaListCategoryAdapter.setDatas(new ArrayList<YoGaItem>());
                        yogaListCategoryAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void requestAllCategroyList () {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getYoGaAllList(urlPrefix)
                .compose(RxUtils.<List<YoGaItem>>defaultSchedulers())
                .compose(this.<List<YoGaItem>>bindToLifecycle())
                .subscribe(new HttpCallBack<List<YoGaItem>>() {
                    @Override
                    public void onSuccess(List<YoGaItem> list) {
                        // A null list returns without touching the adapter, so it keeps whatever
                        // it last held.
                        if (list == null || currentPosition != 1) {
                            return;
                        }

                        // Same type 2 as the category page but layout type 2, which is how the
                        // adapter is told these rows come from the all-categories request.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(2);
                            list.get(i).setLayoutType(2);
                        }

                        yogaListCategoryAdapter.setDatas(list);
                        yogaListCategoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        if (currentPosition != 1) {
                            return;
                        }
                        yogaListCategoryAdapter.setDatas(new ArrayList<YoGaItem>());
                        yogaListCategoryAdapter.notifyDataSetChanged();
                    }
                });

        // Registered again each time the all-categories request is made. A click opens the plan
        // detail action matching urlPrefix with the clicked subId, falling back to the yoga
        // action.
        yogaMineTrainAdapter.setOnItemClickListener(new YogaMineTrainAdapter.OnItemClickListener() {
            @Override
            public void onclick(String subId) {
                switch (urlPrefix) {
                    case "yoga":
                        ActionManager.startAction(YoGaListActivity.this, subId,
                                "OPEN_YOGA_PLAN_DETAIL","");
                        break;
                    case "jianfei":
                        ActionManager.startAction(YoGaListActivity.this, subId,
                                "OPEN_JIANFEI_PLAN_DETAIL","");
                        break;
                    case "kangfu":
                        ActionManager.startAction(YoGaListActivity.this, subId,
                                "OPEN_KANGFU_PLAN_DETAIL","");
                        break;
                    case "taiji":
                        ActionManager.startAction(YoGaListActivity.this, subId,
                                "OPEN_TAIJI_PLAN_DETAIL","");
                        break;
                    default:
                        ActionManager.startAction(YoGaListActivity.this, subId,
                                "OPEN_YOGA_PLAN_DETAIL","");
                        break;
                }

            }

            @Override
            public void seeMore() {
                // Moves the menu selection back to the training categories entry.
                tv_recv_menu.setSelection(0);
            }
        });

    }

    /**
     * Both states hide the category list; true shows only the empty layout and false shows only
     * the training list.
     */
    public void showMyTrainViewList(boolean isEmpty) {
        if (isEmpty) {
            recv_categroy.setVisibility(View.GONE);
            recv_mine.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            recv_categroy.setVisibility(View.GONE);
            recv_mine.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
    }

    public void requestMineTrainList() {
        ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                .getAllMyTrainList(urlPrefix)
                .compose(RxUtils.<YoGaMyTrainItem>defaultSchedulers())
                .compose(this.<YoGaMyTrainItem>bindToLifecycle())
                .subscribe(new HttpCallBack<YoGaMyTrainItem>() {
                    @Override
                    public void onSuccess(YoGaMyTrainItem yoGaMyTrainItem) {

                        // Ignores a reply that arrives after the user left the my-training entry.
                        if (currentPosition != 2) {
                            return;
                        }
                        if (yoGaMyTrainItem == null) {
                            showMyTrainViewList(true);
                            return;
                        }

                        // Rows are built in pairs: a header item, then one row that carries the
                        // whole list. In-progress uses header 1 and type 3; finished uses header 2
                        // and type 4.
                        List<YoGaMyTrainItem> myTrainItemList = new ArrayList<>();

                        List<YoGaMyTrainItem.TranInfo> on = yoGaMyTrainItem.getOn();
                        List<YoGaMyTrainItem.TranInfo> over = yoGaMyTrainItem.getOver();

                        // Null lists count as zero so they add no rows.
                        int onLen = on != null ? on.size() : 0;
                        int overLen = over != null ? over.size() : 0;

                        // 存放进行中训练的列表
                        if (onLen != 0) {
                            // 添加头部标题
                            YoGaMyTrainItem onItem = new YoGaMyTrainItem(1);
                            myTrainItemList.add(onItem);

                            YoGaMyTrainItem trainData = new YoGaMyTrainItem();
                            trainData.setType(3);
                            trainData.setOn(on);
                            myTrainItemList.add(trainData);
                        }

                        // 存放已完成训练的列表
                        if (overLen != 0) {

                            YoGaMyTrainItem overItem = new YoGaMyTrainItem(2);
                            myTrainItemList.add(overItem);
                            YoGaMyTrainItem trainData = new YoGaMyTrainItem();
                            trainData.setType(4);
                            trainData.setOver(over);
                            myTrainItemList.add(trainData);
                        }

                        // Example: two in-progress and zero finished give two rows (header and
                        // type 3 row). Both zero leaves the list empty and shows the empty view.
                        if (myTrainItemList.size() > 0) {
                            yogaMineTrainAdapter.setDatas(myTrainItemList);
                            yogaMineTrainAdapter.notifyDataSetChanged();
                            // Returns to the top, so a reload does not keep an old scroll offset.
                            recv_mine.scrollToPosition(0);
                            showMyTrainViewList(false);
                        } else {
                            showMyTrainViewList(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        if (currentPosition != 2) {
                            return;
                        }
                        // Any failure while on this entry shows the empty view rather than stale
                        // training rows.
                        showMyTrainViewList(true);
                    }
                });
    }


}
