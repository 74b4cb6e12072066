/*
 * Plays one video full screen, reading its url, title and start time from the JSON params. If
 * params is empty, the activity finishes without playing. When the url is non-empty, it seeks to
 * the start time if that is non-zero. While the player is really playing, it reports the position
 * and duration for id_2 to the user API host every three seconds. The activity finishes when
 * playback completes on its own.
 */
package cn.norrerix.ott.course.ui;

import android.text.TextUtils;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.FullScreenPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

@Route(path = "/course/course-full-screen-player")
public class FullScreenPlayerActivity2 extends AbsVideoLifeCircleDetailActivity {

    private FullScreenPlayer fullScreenPlayer;
    /**
     * Holds the three-second reporting interval. It is bound to the lifecycle and also
     * unsubscribed explicitly in onDestroy.
     */
    private Subscription subscription; // 上传播放进度

    /**
     * Start offset taken from the "time" key of params. A missing key yields 0, which means no
     * seek.
     */
    private long time = 0;

    /**
     * Set the layout resource ID for the Activity.
     *
     * @return the layout resource ID.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.full_screen_player_layout2;
    }

    /**
     * Initialize the View of the Activity.
     */
    @Override
    protected void initView() {
        fullScreenPlayer = findViewById(R.id.fullscreen_player);
        fullScreenPlayer.setDefaultConfig();
    }

    /**
     * Initialize Activity data。
     */
    @Override
    protected void initData() {
        // With no params there is nothing to play, so the activity closes before any player setup
        // or interval starts.
        if (TextUtils.isEmpty(params)){
            finish();
            return;
        }
        JSONObject jsonObject = JSON.parseObject(params);
        final String url = jsonObject.getString("url");
        String title = jsonObject.getString("title");
        time = jsonObject.getLongValue("time");

        // An empty url skips playback, but the interval below still starts. Because isRealPlaying
        // is checked on each tick, no history is uploaded in that case.
        if (!TextUtils.isEmpty(url)){
            playUrl(url, title);
        }

        // The first tick comes three seconds after start. After that one upload can happen every
        // three seconds, only while playback is active, so paused time is not reported.
        subscription = Observable.interval(3, TimeUnit.SECONDS).compose(RxUtils.defaultSchedulers()).compose(bindToLifecycle())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (fullScreenPlayer.isRealPlaying()){
                            uploadPlayPosition();
                        }
                    }
                });
    }

    public void playUrl(String url, String title) {
        fullScreenPlayer.setUpLazy(url, false, null, null, title);
        // For example, a time of 90000 is handed to setSeekOnStart as is, while a time of 0 starts
        // from the beginning.
        if (time != 0) {
            fullScreenPlayer.setSeekOnStart(time);
        }
        fullScreenPlayer.startPlay();
    }

    @Override
    protected void initListener() {
        // When playback reaches the end by itself, the activity finishes instead of leaving a
        // stopped player on screen.
        fullScreenPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                finish();
            }
        });
    }

    /**
     * 上传播放记录
     */
    private void uploadPlayPosition() {
        // Position and duration are sent as decimal strings in whatever units the player reports
        // them.
        String position = "" + fullScreenPlayer.getCurrentPositionWhenPlaying();
        String duration = "" + fullScreenPlayer.getDuration();
        // Each call sends id_2, the position, the duration, the type "course" and an empty last
        // argument. The result is ignored in both callbacks.
        ServiceFactory.getInstance().createJsonService(CourseApi.class, NetManager.getHost().getUserApiHost())
                .addWatchHistory(id_2, position, duration, "course", "").compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle()).subscribe(new HttpCallBack<Object>() {
            @Override
            public void onError(Throwable throwable, int code) {
            }

            @Override
            public void onSuccess(Object bean) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interval is stopped explicitly here in addition to bindToLifecycle, guarded so that
        // a subscription that is missing or already ended is left alone.
        if (subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
