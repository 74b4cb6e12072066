/*
 * Shows one training plan's current lesson in an embedded player and moves the user through the
 * plan lesson by lesson, using the inherited id_2 and urlPrefix values. initData fetches the plan
 * into planDetail, and setDataToView renders it and prepares the player. The button either joins
 * the plan through addToPlan or plays the lesson full screen. A three-second timer reports the
 * play position, and each completed video asks the server for the next record, which either
 * advances through changeToNextVideo or ends training. planDetail is the shared state that every
 * one of these paths reads and mutates.
 */
package cn.norrerix.ott.app.ui.yoga.activity;

import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaPlanDetail;
import cn.norrerix.ott.app.bean.YoGaRecord;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;

@Route(path = "/main/yoga-plan-detail")
public class YoGaPlanDetailActivity extends AbsVideoLifeCircleDetailActivity {

    private FocusVideoPlayer focusVideoPlayer;
    private TextView tv_title;
    private TextView tv_des;
    private TextView tv_add_plan;
    /**
     * Null until initData succeeds; the timer and the button both check for null, so nothing is
     * uploaded or joined before the plan arrives.
     */
    private YoGaPlanDetail planDetail = null;

    @Override
    protected void initView() {
        focusVideoPlayer = findViewById(R.id.video_player);
        focusVideoPlayer.setTitleAlwaysVisiable(true);
        tv_title = findViewById(R.id.tv_title);
        tv_des = findViewById(R.id.tv_des);
        tv_add_plan = findViewById(R.id.tv_add_plan);

        focusVideoPlayer.setDefaultConfig();

        //每三秒更新播放的位置
        Observable.interval(3, TimeUnit.SECONDS).compose(RxUtils.defaultSchedulers()).compose(bindToLifecycle())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // A report is sent only while the player is really playing, the plan is
                        // loaded and the user is logged in, so a ten-minute session sends about
                        // 200 reports; the bindToLifecycle step ties the timer to the activity's
                        // lifecycle.
                        if (focusVideoPlayer.isRealPlaying()) {
                            if (planDetail != null) {
                                if (AccountManager.isLogin()) {
                                    uploadPlayPosition();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends position and duration as decimal strings, the current lesson's sub_id as the item id,
     * urlPrefix with "_plan" appended (prefix "yoga" gives "yoga_plan") and the plan id. Both
     * result and error are discarded, so a failed report is simply dropped and the next tick sends
     * a fresh one.
     */
    private void uploadPlayPosition() {
        String playerPosition = focusVideoPlayer.getCurrentPositionWhenPlaying() + "";
        String playerDuration = focusVideoPlayer.getDuration() + "";
        String id = planDetail.getSub_id();
        // The user service is created against the user API host, while HealthApi in initData uses
        // the factory's default host.
        UserApi userApi = ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost());
        userApi.addWatchHistory(id, playerPosition, playerDuration, urlPrefix + "_plan", planDetail.getId() + "")
                .compose(RxUtils.defaultSchedulers())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Loads the plan by id_2; a null body or any error shows a failure toast and finishes the
     * activity, so the screen never stays open without planDetail.
     */
    @Override
    protected void initData() {
        HealthApi healthApi = ServiceFactory.getInstance().createJsonService(HealthApi.class);
        healthApi.getPlanDetail(id_2, urlPrefix)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<YoGaPlanDetail>() {
                    @Override
                    public void onSuccess(YoGaPlanDetail yoGaDetail) {
                        if (yoGaDetail != null) {
                            planDetail = yoGaDetail;
                            setDataToView(true);
                        } else {
                            ToastUtils.show(YoGaPlanDetailActivity.this, "获取数据失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        ToastUtils.show(YoGaPlanDetailActivity.this, "获取数据失败");
                        finish();
                    }
                });
    }

    /**
     * With refreshInfo true it fills title, description and cover and picks the button text from
     * whether the plan is joined. With false, as after joining or advancing, it only rewrites the
     * button to the lesson number. Either way it then lazily sets up the current lesson's URL with
     * caching on, no cache file and no headers.
     */
    private void setDataToView(boolean refreshInfo) {

        if (refreshInfo) {
            //初始化一些数据
            tv_title.setText(planDetail.getName());
            tv_des.setText(planDetail.getDescription());
            focusVideoPlayer.setCoverImage(planDetail.getPic());
            if (planDetail.hasAddPlan()) {
                tv_add_plan.setText("开始第" + planDetail.getSort() + "节训练");
            } else {
                tv_add_plan.setText("添加训练计划");
            }
        } else {
            tv_add_plan.setText("开始第" + planDetail.getSort() + "节训练");
        }

        String url = planDetail.getFileurl();
        boolean cache = true;
        File cacheFile = null;
        Map<String, String> mapHeadData = null;
        // The player title is the plan name plus the lesson number, e.g. name "Morning" with sort
        // 3 gives "Morning第3节".
        String name = planDetail.getName() + "第" + planDetail.getSort() + "节";
        focusVideoPlayer.getCurrentPlayer().setUpLazy(url, cache, cacheFile, mapHeadData, name);

        //传入保存的播放历史播放位置 不会自动播放
        focusVideoPlayer.setSeekOnStart(planDetail.getCurrent());
        // Seeks to the saved position from getCurrent, and the start button is clicked
        // programmatically only when the player is not already in a playing state, so a refresh
        // during playback does not restart it.
        if (!focusVideoPlayer.getCurrentPlayer().isInPlayingState()) {
            focusVideoPlayer.getCurrentPlayer().getStartButton().performClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yoga_plan_detail_activity;
    }

    @Override
    protected void initListener() {
        tv_add_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first, so a logged-out user is sent to login even before the
                // plan has loaded.
                if (!AccountManager.isLogin()) {
                    ActionManager.startLogin(YoGaPlanDetailActivity.this);
                    return;
                }

                if (planDetail == null)
                    return;

                // A joined plan plays full screen; otherwise the click joins the plan, and only a
                // later click plays it.
                if (planDetail.hasAddPlan()) {
                    //全屏方式播放就好了
                    focusVideoPlayer.startWindowFullscreen(YoGaPlanDetailActivity.this, false, false);
                } else {
                    addToPlan();
                }
            }
        });

        // On each finished video, a joined plan has the lesson recorded on the server, which
        // returns the next record; for an unjoined plan the view is rebuilt with refreshInfo true,
        // re-preparing the same lesson.
        focusVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (planDetail.hasAddPlan()) {
                    UserApi userApi = ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost());
                    userApi.recordPlanDetail(id_2, urlPrefix)
                            .compose(RxUtils.defaultSchedulers())
                            .compose(bindToLifecycle())
                            .subscribe(new HttpCallBack<YoGaRecord>() {
                                @Override
                                public void onSuccess(YoGaRecord yoGaRecord) {
                                    // A null record leaves the screen unchanged.
                                    if (yoGaRecord != null) {
                                        // An equal sort is treated as the end of the plan: the
                                        // player leaves full screen, the button shows the ended
                                        // text and loses its listener, so it can neither play nor
                                        // join. Finishing lesson 5 and getting sort 5 back ends
                                        // training; getting 6 switches to lesson 6.
                                        if (yoGaRecord.getSort() == planDetail.getSort()) {
                                            if (focusVideoPlayer.isIfCurrentIsFullscreen()) {
                                                focusVideoPlayer.onBackFullscreen();
                                            }
                                            tv_add_plan.setText("训练已结束");
                                            tv_add_plan.setOnClickListener(null);
                                        } else {
                                            changeToNextVideo(yoGaRecord);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e, int code) {

                                    // A failed record request closes the screen like a failed load
                                    // does.
                                    ToastUtils.show(YoGaPlanDetailActivity.this, "获取数据失败");
                                    finish();
                                }
                            });


                } else {
                    setDataToView(true);
                }
            }
        });


    }

    /**
     * On success it sets book and sort to 1 on the local copy without refetching, and
     * setDataToView(false) updates the button and re-prepares the player; a failure shows the
     * toast and finishes.
     */
    private void addToPlan() {
        UserApi userApi = ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost());
        userApi.addPlan(id_2, urlPrefix)
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        planDetail.setBook(1);
                        planDetail.setSort(1);
                        setDataToView(false);
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        ToastUtils.show(YoGaPlanDetailActivity.this, "获取数据失败");
                        finish();
                    }
                });
    }

    /**
     * Copies URL, sort, last flag and sub_id from the record, so later position reports are filed
     * under the new lesson's sub_id.
     */
    private void changeToNextVideo(YoGaRecord yoGaRecord) {
        planDetail.setFileurl(yoGaRecord.getFileurl());
        planDetail.setSort(yoGaRecord.getSort());
        planDetail.setLast(yoGaRecord.isLast());
        planDetail.setSub_id(yoGaRecord.getSub_id());
        setDataToView(false);
    }


}
