/*
 * Shows a TV short-video screen with a category menu, a program list for the selected category, a
 * player and two recommendation tiles. Startup reads the launch params, then fetches the
 * categories; selecting a category loads its first page of programs, and the first load auto-plays
 * one program. Clicking a program plays it and refreshes the recommendations, and clicking a tile
 * opens that recommendation and closes this screen. While a logged-in user is really playing, the
 * position is reported every three seconds, using the program id recorded by the last playback
 * start.
 */
package cn.norrerix.ott.app.ui.shortvideo;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.MenuBean;
import cn.norrerix.ott.app.bean.MenuItemBean;
import cn.norrerix.ott.app.bean.RecBean;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.app.ui.base.widget.AlwaysMarqueeTextView;
import cn.norrerix.ott.app.ui.shortvideo.adapter.MenuItemListAdapter;
import cn.norrerix.ott.app.ui.shortvideo.adapter.MenuListAdapter;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.BaseCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.utils.LogUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Route opened with a JSON params string whose optional "select" key names the category to show
 * first; the inherited id_2 names the program to move to the front of its list.
 */
@Route(path = "/main/open-short-video-list")
public class ShortVideoActivity extends AbsVideoLifeCircleDetailActivity implements View.OnClickListener {

    private final String TAG = "BANG.EPG.NEWSVIDEO";
    private FocusVideoPlayer video_player;
    private TvRecyclerView mRecyclerViewMenu, mRecyclerViewMenuItem;
    private MenuListAdapter menuListAdapter;
    private MenuItemListAdapter menuItemListAdapter;
    /**
     * pageNum is the last requested page of the current category and pageSize is the page length
     * sent with every list request.
     */
    private int pageNum = 1, pageSize = 80;
    /**
     * Set by startPlayer; currentSubId is also the id reported by uploadPlayPosition, so nothing
     * is reported before the first playback starts.
     */
    private String currentMenuId, currentPlayUrl, currentTitle, currentSubId;
    private long currentPosition;
    private MenuBean menuBean;
    private MenuItemBean menuItemBean;
    private AlwaysMarqueeTextView videoTitle;
    /**
     * Program id whose entry is moved to the front of each loaded first page, so it becomes
     * position 0 and is the one auto-played.
     */
    private String videoId = "";
    private RelativeLayout newsvideo_rec1;
    private RelativeLayout newsvideo_rec2;
    /**
     * Latest recommendations; startRecOther reads it when a tile is clicked, so tiles act on
     * whatever the last loadVideoRec returned.
     */
    private RecBean recBean;
    private String selectName;

    /**
     * True until the first non-empty program page arrives; it limits auto-play to that first load,
     * so later category changes only refill the list.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        videoId = id_2;
        // The "select" key is optional; when absent selectName stays null and the menu keeps the
        // server's order.
        JSONObject params_json = JSON.parseObject(params);
        if (params_json.containsKey("select")) {
            selectName = params_json.getString("select");
            LogUtils.e("select", "id:" + id_2 + "  selected:" + selectName);
        }
        video_player = (FocusVideoPlayer) findViewById(R.id.video_player);
        video_player.setDefaultConfig();
        // Moving down from the player lands on the first recommendation tile.
        video_player.setNextFocusDownId(R.id.newsvideo_rec1);
        mRecyclerViewMenu = (TvRecyclerView) findViewById(R.id.menu_list);
        mRecyclerViewMenuItem = (TvRecyclerView) findViewById(R.id.menu_item_list);
        videoTitle = (AlwaysMarqueeTextView) findViewById(R.id.menu_item_title);
        videoTitle.alwaysRun = true;
        newsvideo_rec1 = (RelativeLayout) findViewById(R.id.newsvideo_rec1);
        newsvideo_rec2 = (RelativeLayout) findViewById(R.id.newsvideo_rec2);
        newsvideo_rec1.setOnClickListener(this);
        newsvideo_rec2.setOnClickListener(this);
        // Moving left from the first tile returns to the program list.
        newsvideo_rec1.setNextFocusLeftId(R.id.menu_item_list);
        //设置item的上下间隔
        mRecyclerViewMenu.setSpacingWithMargins(30, 0);
        mRecyclerViewMenuItem.setSpacingWithMargins(80, 0);

        menuListAdapter = new MenuListAdapter(this, true);
        mRecyclerViewMenu.setAdapter(menuListAdapter);
        mRecyclerViewMenu.setSelectedItemAtCentered(true);
        // The menu takes focus first, so its selection callback is what triggers the first program
        // load.
        mRecyclerViewMenu.requestFocus();

        menuItemListAdapter = new MenuItemListAdapter(this, false);
        mRecyclerViewMenuItem.setAdapter(menuItemListAdapter);
        // Starts the periodic progress report at view setup; it only reports once a program is
        // really playing.
        upLoadInterval();
    }

    @Override
    protected void initData() {
        // 获取menu数据
        HttpUtils.baseRequest(HttpUtils.getApi(HealthApi.class).getVideoOrProductMenu("video"), this, new BaseCallBack<MenuBean>() {
            @Override
            public void onSuccess(MenuBean menuBean) {
                ShortVideoActivity.this.menuBean = menuBean;
                if (ShortVideoActivity.this.menuBean != null && ShortVideoActivity.this.menuBean.getMenuList() != null && ShortVideoActivity.this.menuBean.getMenuList().size() > 0) {
                    // Rebuilds the list with the entry named selectName at the front, e.g. [A, B,
                    // C] with "B" becomes [B, A, C]; if several names match, each is inserted at
                    // index 0, so the last match ends up first.
                    List arrayList = new ArrayList();
                    for (int docIndex = 0; docIndex < ShortVideoActivity.this.menuBean.getMenuList().size(); docIndex++) {
                        if (ShortVideoActivity.this.menuBean.getMenuList().get(docIndex).getName().equals(selectName)) {
                            arrayList.add(0, ShortVideoActivity.this.menuBean.getMenuList().get(docIndex));
                        } else
                            arrayList.add(ShortVideoActivity.this.menuBean.getMenuList().get(docIndex));
                    }
                    // The reordered list is stored back into menuBean because the selection
                    // listener resolves positions through menuBean, and it must match the order
                    // the adapter shows.
                    ShortVideoActivity.this.menuBean.setMenuList(arrayList);
                    menuListAdapter.setDatas(ShortVideoActivity.this.menuBean.getMenuList());
                    menuListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e, int errCode) {
                // Only a short failure toast is shown; the menu stays empty and no programs load.
                Toast.makeText(ShortVideoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initListener() {
        mRecyclerViewMenu.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Every category change restarts paging at page 1 before the request below uses
                // pageNum.
                pageNum = 1;
                if (menuBean == null) return;
                if (menuBean.getMenuList() != null && menuBean.getMenuList().size() > 0) {
                    // Returns the program list to its top so the new category's first entry is
                    // visible.
                    mRecyclerViewMenuItem.scrollToPosition(0);
                    currentMenuId = menuBean.getMenuList().get(position).getId();
                    //根据栏目id获取menuItem数据
                    ServiceFactory.getInstance()
                            .createJsonService(HealthApi.class)
                            .getVideoOrProductList(currentMenuId, pageNum, pageSize)//1为第一页，80为页面大小
                            .compose(RxUtils.defaultSchedulers())
                            .subscribe(new Subscriber<MenuItemBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(MenuItemBean menuItemBean) {
                                    // Replaces the shared program list used by paging, item clicks
                                    // and startPlayer.
                                    ShortVideoActivity.this.menuItemBean = menuItemBean;
                                    if (ShortVideoActivity.this.menuItemBean != null) {
                                        if (ShortVideoActivity.this.menuItemBean.getProgramList() != null && ShortVideoActivity.this.menuItemBean.getProgramList().size() > 0) {
                                            List arrayList = new ArrayList();
                                            List<MenuItemBean.ProgramListEntity> programList = ShortVideoActivity.this.menuItemBean.getProgramList();
                                            // Moves the program whose id equals videoId to index
                                            // 0, keeping the rest in server order; e.g. ids [7, 9,
                                            // 12] with videoId "9" become [9, 7, 12].
                                            for (int docIndex = 0; docIndex < programList.size(); docIndex++) {
                                                if (videoId.equals(programList.get(docIndex).getId()))
                                                    arrayList.add(0, programList.get(docIndex));
                                                else
                                                    arrayList.add(programList.get(docIndex));
                                            }
                                            ShortVideoActivity.this.menuItemBean.setProgramList(arrayList);
                                            menuItemListAdapter.setDatas(arrayList);
                                            menuItemListAdapter.notifyDataSetChanged();
                                            if (isFirst) {
                                                // Position 0 is the entry moved to the front above,
                                                // or the first server entry if videoId matched
                                                // nothing.
                                                startPlayer(ShortVideoActivity.this.menuItemBean, 0);
                                                isFirst = false;
                                            }
                                            // Recommendations follow the list's first program,
                                            // which on first load is the one being played.
                                            loadVideoRec(ShortVideoActivity.this.menuItemBean.getProgramList().get(0).getId());
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        mRecyclerViewMenu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Returns early unless the program list holds focus, and the remaining branch is
                // empty, so this listener changes nothing.
                if (!mRecyclerViewMenuItem.hasFocus()) {
                    return;
                }
                if (!hasFocus) {

                }
            }
        });

        mRecyclerViewMenuItem.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Integer division is at least 1 only once 80 or more entries are held, so a first
                // page shorter than pageSize never pages further.
                if (menuItemBean.getProgramList().size() / pageSize >= 1) {//已加载的数据至少满一页
                    // True for the last three positions; with 80 entries, positions 77 to 79 give
                    // 3, 2 and 1, which request page 2.
                    if (menuItemBean.getProgramList().size() - position < 4)//当前遍历item为最后3个
                    {
                        // The page number is advanced before the request so the request asks for
                        // the next page; onError takes it back so a later selection retries the
                        // same page.
                        pageNum++;
                        ServiceFactory.getInstance()
                                .createJsonService(HealthApi.class)
                                .getVideoOrProductList(currentMenuId, pageNum, pageSize)
                                .compose(RxUtils.defaultSchedulers())
                                .subscribe(new Subscriber<MenuItemBean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        pageNum--;
                                    }

                                    @Override
                                    public void onNext(MenuItemBean menuItemBean) {
                                        if (menuItemBean != null && menuItemBean.getProgramList() != null && menuItemBean.getProgramList().size() > 0) {
                                            // New entries are appended to the adapter; the logs
                                            // compare the adapter's count with the size of
                                            // menuItemBean's list.
                                            menuItemListAdapter.appendDatas(menuItemBean.getProgramList());
                                            Log.e(TAG, menuItemListAdapter.getItemCount() + "menuItemListAdapter增肌后的个数");
                                            Log.e(TAG, ShortVideoActivity.this.menuItemBean.getProgramList().size() + "menuItemBean增肌后的个数");
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Positions are resolved through menuItemBean, the same list the adapter was given
                // by setDatas.
                startPlayer(menuItemBean, position);
                loadVideoRec(ShortVideoActivity.this.menuItemBean.getProgramList().get(position).getId());
            }
        });

    }

    /**
     * Fetches recommendations for one program and writes the names of the first one or two into
     * the tiles; errors leave the previous tile text and recBean in place.
     */
    private void loadVideoRec(String videoid) {
        ServiceFactory.getInstance()
                .createJsonService(HealthApi.class)
                .getNewsVideoRec(videoid)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new Subscriber<RecBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RecBean newsVideoRecBean) {
                        recBean = newsVideoRecBean;
                        if (recBean != null && recBean.getProgramList() != null && recBean.getProgramList().size() > 0) {
                            TextView newsvideo_rec_text1 = (TextView) newsvideo_rec1.findViewById(R.id.newsvideo_rec_text1);
                            newsvideo_rec_text1.setText(recBean.getProgramList().get(0).getName());
                            // With a single recommendation only the first tile text is replaced,
                            // and the second keeps its earlier text.
                            if (recBean.getProgramList().size() > 1) {
                                TextView newsvideo_rec_text2 = (TextView) newsvideo_rec2.findViewById(R.id.newsvideo_rec_text2);
                                newsvideo_rec_text2.setText(recBean.getProgramList().get(1).getName());
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to its index in recBean's program list: the first to 0, the second to 1.
        switch (v.getId()) {
            case R.id.newsvideo_rec1:
                startRecOther(0);
                break;
            case R.id.newsvideo_rec2:
                startRecOther(1);
                break;
        }
    }

    /**
     * 从推荐跳转到其他
     */
    public void startRecOther(int idx) {
        // Does nothing when no recommendations are loaded or idx is past the end, e.g. clicking
        // the second tile when only one recommendation exists.
        if (recBean != null && recBean.getProgramList() != null && recBean.getProgramList().size() > 0
                && idx < recBean.getProgramList().size()) {
            JSONObject params = new JSONObject();
            // Passes the recommendation's select value under the same "select" key this screen
            // reads in initView, so the opened screen can put that category first.
            params.put("select", recBean.getProgramList().get(idx).getSelect());
            ContentItem recItem = new ContentItem();
            recItem.setParamid(recBean.getProgramList().get(idx).getId());
            recItem.setAction(recBean.getProgramList().get(idx).getAction());
            recItem.setParams(params.toJSONString());
            ActionManager.startAction(this, recItem);
            // This screen is finished after starting the target, so returning does not come back
            // here.
            finish();
        }
    }

    /**
     * 播放列表中指定位置的视频
     *
     * @param menuItemBean
     * @param position
     */
    private void startPlayer(MenuItemBean menuItemBean, int position) {
        // When the list is null or empty the current fields are left unchanged, so the previous
        // url, title and resume position are played again.
        if (menuItemBean != null && menuItemBean.getProgramList() != null && menuItemBean.getProgramList().size() > 0) {
            this.menuItemBean = menuItemBean;
            currentPlayUrl = menuItemBean.getProgramList().get(position).getPath();
            currentTitle = menuItemBean.getProgramList().get(position).getName();
            currentSubId = menuItemBean.getProgramList().get(position).getId();
            // The resume point comes from the program entry itself, and setSeekOnStart below uses
            // it as the start position.
            currentPosition = menuItemBean.getProgramList().get(position).getCurrent();
            videoTitle.setText(currentTitle);
        }
        // The previous playback is released before the new url is set up.
        video_player.release();
        video_player.setUpLazy(currentPlayUrl, false, null, null, "");
        //直接跳到上次播放位置播放
        video_player.setSeekOnStart(currentPosition);
        video_player.startPlay();
    }

    /*****************************************************************************播放器代码*************************************************************************************/

    /**
     * 上报播放数据
     */
    private void upLoadInterval() {
        // Ticks every 3 seconds and is bound to the lifecycle, so ticks stop when the activity is
        // torn down.
        Observable.interval(3, TimeUnit.SECONDS).compose(RxUtils.<Long>defaultSchedulers())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        //播放中每隔3秒上传一次播放进度
                        if (video_player.isRealPlaying() && AccountManager.isLogin()) {
                            uploadPlayPosition();
                        }
                    }
                });
    }

    private void uploadPlayPosition() {
        // Nothing is reported until startPlayer has recorded a program id.
        if (TextUtils.isEmpty(currentSubId)) return;
        long playTime = video_player.getCurrentPositionWhenPlaying();
        long totalDur = video_player.getDuration();
        // Clamps the position to the duration, e.g. a position of 125000 with a duration of 120000
        // is sent as 120000.
        playTime = playTime > totalDur ? totalDur : playTime;
        ServiceFactory.getInstance()
                .createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                .addWatchHistory(currentSubId, playTime + "", totalDur + "", "short", "0")
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed report is only logged; the next tick sends a fresh position
                        // anyway.
                        Log.e(TAG, "addWatchHistory error", e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the player, the two lists, the title and the two recommendation tiles
        // found in initView.
        return R.layout.activity_newsvideo;
    }
}
