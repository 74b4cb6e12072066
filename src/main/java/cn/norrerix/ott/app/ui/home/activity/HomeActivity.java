/*
 * Runs the TV home screen, which has a top bar (city, search, weather, login, customer service and
 * about), a horizontal menu list and a vertical content list that is split into sections. Home
 * data comes from the JSON in `params` or from a network request, and setHomeData rebuilds the
 * shared state: indexList, videoCid and menuList. Selecting a menu entry scrolls the content to
 * that section's first row. Focusing a content item highlights the menu entry with the same cid,
 * and contentLostFocus sits between these two paths. Scrolling hides or shows the top bar, and
 * back presses use that state to decide between scrolling up and offering to exit.
 */
package cn.norrerix.ott.app.ui.home.activity;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.RealTimeWeatherBean;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.home.adapter.HomeContentAdapter;
import cn.norrerix.ott.app.ui.home.adapter.HomeMenuAdapter;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.home.item.HomeItemContentSpace;
import cn.norrerix.ott.app.ui.home.item.ItemType;
import cn.norrerix.ott.app.ui.home.item.TopLayoutManager;
import cn.norrerix.ott.app.ui.home.viewholder.VideoPlayItemHolder;
import cn.norrerix.ott.app.ui.science.bean.ScienceCityEntity;
import cn.norrerix.ott.app.ui.science.view.ChangeCityDialog;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseExitDialog;
import cn.norrerix.ott.lib.ui.dialog.ExitAppDialog;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.ui.widget.FocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.LiveDataBus;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
@Route(path = "/main/home-page")
public class HomeActivity extends AbsVideoLifeCircleDetailActivity {


    private HomeMenuAdapter homeMenuAdapter; //导航adapter

    /**
     * Holds homePage.getMenuList(), the same list that initIndexList scans, so the values stored
     * in indexList are positions in this adapter.
     */
    private HomeContentAdapter homeContentAdapter; //内容adapter

    //顶部布局
    private View ll_top;


    private FocusFixedRecycleView tv_recv_content; //内容
    private TvRecyclerView tv_recv_menu; //菜单
    /**
     * Static, so it belongs to the class rather than to one activity. setHomeData clears and
     * refills it so that a content item's cid can be mapped back to a menu position.
     */
    private static List<HomePage.Menu> menuList = new ArrayList<>();


    //顶部区域
    private CIBNDrawableTextView tv_city, tv_search, tv_weather, tv_login, tv_cs, tv_about_us; //地址，搜索，登录





    ///////////////////////////////状态成员变量///////////////////////////////
    private int currentMenuFocusPostion = 0;


    /**
     * Holds the city name from the last home data load and the aid/aname picked in
     * ChangeCityDialog. Its name is handed to the dialog as "cityName".
     */
    private ScienceCityEntity.CityBean cityBean = new ScienceCityEntity.CityBean();


    /**
     * Content positions whose item isIndex(), kept in list order. onItemSelected treats entry k as
     * the first row of menu entry k's section.
     */
    private List<Integer> indexList = new ArrayList<>();

    /**
     * Cid of the video column (layoutid ItemType.ITEM_VIDEO). It stays -1 when no such column has been seen.
     */
    private int videoCid = -1;

    //dialog
    private ExitAppDialog exitAppDialog;


    /**
     * Set when a content item loses focus and cleared on the next menu selection. While it is set,
     * selecting any menu entry except position 0 leaves the content scroll where it is.
     */
    private boolean contentLostFocus = false; //内容区域是否失去焦点
    /**
     * Keeps showTopLayout from restarting the animation on every scroll callback, and tells
     * onBackPressed which branch to take.
     */
    private boolean isTopShow = true; //顶部区域是否显示

    /**
     * On the "huawei" channel only, starts an HMS update check. The handler ignores the result
     * code.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("huawei".equals(AppManager.getChannel())) {
            HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
                @Override
                public void onResult(int i) {

                }
            });
        }
    }

    /**
     * Besides returning the layout, this sets FLAG_KEEP_SCREEN_ON, so the display stays on while
     * this window is visible.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.home_layout;
    }


    /**
     * Creates both adapters here because setHomeData and initContentListener dereference them.
     */
    @Override
    protected void initView() {
        ll_top = findViewById(R.id.ll_top);
        tv_recv_menu = findViewById(R.id.tv_recv_menu);
        tv_recv_content = (FocusFixedRecycleView) findViewById(R.id.tv_recv_content);
        tv_city = findViewById(R.id.tv_city);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setNextFocusDownId(R.id.tv_recv_menu);
        tv_login = findViewById(R.id.tv_login);
        tv_cs = findViewById(R.id.tv_cs);
        tv_weather = findViewById(R.id.tv_weather);
        tv_about_us = findViewById(R.id.tv_about_us);
        //初始化adapter
        initMenuAdapter();
        initContentAdapter();
    }

    /**
     * A non-empty `params` is parsed as a HomePage and shown without a request. Otherwise the page
     * is requested with an empty cid.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(params)) {
            setHomeData(JSON.parseObject(params, HomePage.class));
        } else {
            //请求数据
            requestHomePageData("");
        }

        switchUserArea();

        // Weather errors are ignored, so tv_weather stays in its layout state until a response
        // with a condition arrives.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getRealTimeWeather(""), this, new HttpCallBack<RealTimeWeatherBean>() {
            @Override
            public void onSuccess(RealTimeWeatherBean realTimeWeatherBean) {
                if (realTimeWeatherBean!=null&&realTimeWeatherBean.getCondition()!=null) {
                    // Appends the Celsius suffix to the raw temperature, so a temp of 23 is shown
                    // as "23°C".
                    String tempStr = realTimeWeatherBean.getCondition().getTemp() + "°C";
                    tv_weather.setText(tempStr);
                    tv_weather.setOriginalDrawableLeft(Utils.getWeatherIcon(realTimeWeatherBean.getCondition().getIcon()));
                    tv_weather.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e, int i) {

            }
        });
    }

    /**
     * 获取主页面数据
     */
    private void requestHomePageData(String cid) {
        // The cid is empty on first load and is the chosen city's aid after a city change. A
        // success replaces the whole screen through setHomeData, and a failure leaves the current
        // data on screen.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getHomePageData(cid), this, new HttpCallBack<HomePage>() {
            @Override
            public void onSuccess(HomePage homePage) {
                setHomeData(homePage);
            }

            @Override
            public void onError(Throwable throwable, int i) {

            }
        });
    }

    /**
     * homePage must not be null. The clears and resets have to come before initIndexList, because
     * that method only appends to indexList and only assigns videoCid when it finds a video
     * column.
     */
    public void setHomeData(HomePage homePage) {
        menuList.clear();
        indexList.clear();
        currentMenuFocusPostion = 0;
        videoCid = -1;


        //初始化index 列表
        initIndexList(homePage.getMenuList());

        tv_city.setText(homePage.getCityName());
        cityBean.setAname(homePage.getCityName());

        // menuList mirrors the menu adapter's data, and onFocusChanged scans it for the matching
        // cid.
        menuList.addAll(homePage.getMenu());

        homeMenuAdapter.setDatas(homePage.getMenu());
        homeContentAdapter.setDatas(homePage.getMenuList());


        // Both adapters are notified only after both data sets are in place, so neither list draws
        // from old data.
        homeContentAdapter.notifyDataSetChanged();
        homeMenuAdapter.notifyDataSetChanged();

        // After every load, focus goes back to the menu list.
        tv_recv_menu.requestFocus();
    }


    /**
     * 初始化适配器
     */
    private void initMenuAdapter() {
        homeMenuAdapter = new HomeMenuAdapter(HomeActivity.this);
        // The dp_15 dimension is converted to pixels and used as the spacing between menu items.
        int itemContentMargin = (int) getResources().getDimension(R.dimen.dp_15);
        tv_recv_menu.setSpacingWithMargins(itemContentMargin, 0);
        tv_recv_menu.setAdapter(homeMenuAdapter);
    }


    private void initContentAdapter() {
        homeContentAdapter = new HomeContentAdapter(HomeActivity.this);
        tv_recv_content.setLayoutManager(new TopLayoutManager(HomeActivity.this));
        // A null item animator means refreshed rows get no change animation.
        tv_recv_content.setItemAnimator(null);
        tv_recv_content.setAdapter(homeContentAdapter);
        tv_recv_content.addItemDecoration(new HomeItemContentSpace((int)getResources().getDimension(R.dimen.dp_30)));
    }

    /**
     * 重置用户登录区域
     */
    private void switchUserArea() {
        if (!AccountManager.isLogin()) {
            tv_login.setDefaultDrawableLeft();
            tv_login.setText("登录");
        } else {
            tv_login.setText("个人中心");
            if (AccountManager.getInstance().getCurrentUser() != null) {
                Glide.with(HomeActivity.this)
                        .asDrawable()
                        .optionalCircleCrop()
                        .load(AccountManager.getInstance().getCurrentUser().getPic())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                tv_login.setDrawableLeft(resource);
                            }
                        });
            }

        }
    }


    /**
     * 初始化index list
     */
    public void initIndexList(List<HomePage.ContentItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIndex()) {
                indexList.add(i);
            } else {
                //寻找视频列
                if (list.get(i).getLayoutid() == ItemType.ITEM_VIDEO) {
                    // If several columns have layoutid ITEM_VIDEO, the last one wins.
                    videoCid = list.get(i).getCid();
                }
            }
        }
    }

    /**
     * Called in order: the top bar clicks, then the menu selection, then content focus and scroll,
     * then login/logout events.
     */
    @Override
    protected void initListener() {
        initTopViewListener();          //初始化顶部点击事件
        initMenuListener();             //初始化菜单事件
        initContentListener();          //初始化内容区域焦点、滚动事件
        initEvent();
    }

    private void initEvent() {
        // The observer is tied to this activity's lifecycle. Event types other than login and
        // logout are ignored, and both handled types also move focus to the search button.
        LiveDataBus.get().with("EVENT", HealthEvent.class).observe(this, new Observer<HealthEvent>() {
            @Override
            public void onChanged(@Nullable HealthEvent healthEvent) {
                // 事件类型 TYPE_LOGIN、TYPE_LOGOUT 都刷新用户区域
                if (healthEvent.getType() == HealthEvent.TYPE_LOGIN) {
                    switchUserArea();
                    tv_search.requestFocus();
                } else if (healthEvent.getType() == HealthEvent.TYPE_LOGOUT) {
                    switchUserArea();
                    tv_search.requestFocus();
                }
            }
        });
    }


    /**************************** 顶部事件， 左上地址，右上登录 ********************************/
    private void initTopViewListener() {
        // The same button opens the user centre when logged in and starts login otherwise. The
        // login state is read at click time.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.isLogin()) {
                    ActionManager.startAction(HomeActivity.this, "OPEN_USER_CENTER");
                } else {
                    ActionManager.startLogin(HomeActivity.this);
                }
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(HomeActivity.this, "OPEN_SEARCH");
            }
        });

        tv_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(HomeActivity.this, "OPEN_ABOUT_US");
            }
        });

        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current city name. Picking a city updates the label
                // and cityBean, then reloads home data for that aid, which resets the menu and
                // content.
                ChangeCityDialog dialog = new ChangeCityDialog();
                dialog.putStringKeyValue("cityName", cityBean.getAname());
                dialog.setOnCitySelectedListener(new ChangeCityDialog.onCitySelectedListener() {
                    @Override
                    public void callBack(String aid, String aname) {
                        tv_city.setText(aname);
                        cityBean.setAid(aid);
                        cityBean.setAname(aname);
                        requestHomePageData(aid);
                    }
                });
                dialog.show(getSupportFragmentManager(), "changeCityDialog");
            }
        });

        tv_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(HomeActivity.this, "OPEN_CUSTOMER_SERVICE");
            }
        });

        tv_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(HomeActivity.this, "OPEN_WEATHER");
            }
        });


    }


    /**************************** 菜单监听 *************************************************/
    private void initMenuListener() {
        tv_recv_menu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Any playing video is stopped before another section is shown.
                pauseOrReleasePlayer();
                currentMenuFocusPostion = position;
                // Position 0 always scrolls to the first section. Example: focus is on content and
                // moves left to menu entry 2, so contentLostFocus is true and the content does not
                // scroll. The flag is then cleared, so the next selection does scroll.
                if (position == 0) {
                    tv_recv_content.smoothScrollToPosition(indexList.get(position));
                } else {
                    if (!contentLostFocus) {
                        tv_recv_content.smoothScrollToPosition(indexList.get(position));
                    }
                }
                contentLostFocus = false;
                changeMenuPosition(position);

                // When the selected entry's cid matches the video column, pressing right from this
                // menu item sends focus to the view with id gsy_texture.
                if (videoCid == homeMenuAdapter.getItem(position).getCid()) { //跳转到下一个view
                    itemView.setNextFocusRightId(R.id.gsy_texture);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        // Returning true for FOCUS_DOWN at the list border consumes that key, so focus cannot
        // leave the menu downwards. Other directions get the default handling.
        tv_recv_menu.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                if (direction == View.FOCUS_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Slides ll_top to translationY 0 (shown) or -400 px (hidden) over 300 ms. The early returns
     * skip the call when the bar is already in the requested state.
     */
    public void showTopLayout(boolean show) {
        if (show) {
            if (isTopShow) return;
            ViewCompat.animate(ll_top).translationY(0).setDuration(300).start();
            isTopShow = true;
        } else {
            if (!isTopShow) return;
            ViewCompat.animate(ll_top).translationY(-400).setDuration(300).start();
            isTopShow = false;
        }
    }


    /**************************** 内容监听 *************************************************/

    private void initContentListener() {
        // Focusing any item other than the video column stops the player first. On gaining focus,
        // menuList is scanned for the item's cid: the last match wins, and position 0 is used when
        // nothing matches.
        homeContentAdapter.setOnItemFocusChangeListener(new FocusChangeListener<HomePage.ContentItem>() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus, HomePage.ContentItem contentItem, int pos) {
                // Layoutid ITEM_VIDEO is the video column. Focusing any other item stops the player.
                if (contentItem.getLayoutid() != ItemType.ITEM_VIDEO) {
                    pauseOrReleasePlayer();
                }

                if (hasFocus) {
                    int menuPostion = 0;
                    if (menuList != null && menuList.size() > 0) {
                        for (int i = 0; i < menuList.size(); i++) {
                            if (menuList.get(i).getCid() == contentItem.getCid()) {
                                menuPostion = i;
                            }
                        }
                    }
                    currentMenuFocusPostion = menuPostion;
                    changeMenuPosition(currentMenuFocusPostion);
                    contentLostFocus = false;
                } else {
                    contentLostFocus = true;
                }
            }
        });
        // Any scroll that leaves the offset above 0 hides the top bar. The bar is shown again only
        // when scrolling goes idle at offset exactly 0, so it does not flicker during a scroll
        // back up.
        tv_recv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.computeVerticalScrollOffset() == 0) {
                        showTopLayout(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    showTopLayout(false);
                }
            }
        });

    }

    /**
     * Marks the menu item as activated and selected in the adapter without moving focus to it.
     */
    private void changeMenuPosition(int realPosition) {
        tv_recv_menu.setItemActivated(realPosition);
        homeMenuAdapter.changeSelected(realPosition);
    }


    /**
     * While the top bar is hidden, back scrolls to the top. Otherwise it shows the exit dialog,
     * which is created on first use and reused after that. Confirming the dialog finishes the
     * activity and ends the process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        if (!isTopShow) {
            scrollToTop();
        } else {
            if (exitAppDialog == null) {
                exitAppDialog = new ExitAppDialog();
                exitAppDialog.setExitListener(new BaseExitDialog.ExitListener() {
                    @Override
                    public void onSuccess() {
                        HomeActivity.this.finish();
                        System.exit(0);
                    }
                });
            }
            exitAppDialog.show(getSupportFragmentManager(), "exit");
        }
    }

    /**
     * The shared player is released whenever the activity pauses, whatever its current state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (VideoPlayItemHolder.player != null) {
            VideoPlayItemHolder.player.release();
        }
    }

    /**
     * The player is a static field of VideoPlayItemHolder shared with the video row, and a null
     * player means there is nothing to stop. loadCoverImage is called after both pause and
     * release.
     */
    public void pauseOrReleasePlayer() {
        if (VideoPlayItemHolder.player != null) {
            // 播放状态 CURRENT_STATE_PLAYING 时暂停，CURRENT_STATE_PAUSE 时不处理，其余释放
            if (VideoPlayItemHolder.player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_PLAYING) {
                VideoPlayItemHolder.player.getGSYVideoManager().pause();
            } else if (VideoPlayItemHolder.player.getCurrentState() == FocusVideoPlayer.CURRENT_STATE_PAUSE) {
                // CURRENT_STATE_PAUSE leaves the player and its cover untouched.
                return;
            } else {
                VideoPlayItemHolder.player.release();
            }
            VideoPlayItemHolder.loadCoverImage();
        }
    }

    /**
     * isTopShow is not touched here: the scroll listener shows the top bar once the content list
     * is idle at offset 0.
     */
    public void scrollToTop() {
        tv_recv_menu.setSelection(0);
        tv_recv_content.smoothScrollToPosition(0);
    }
}
