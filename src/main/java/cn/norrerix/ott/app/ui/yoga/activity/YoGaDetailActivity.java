/*
 * Shows the detail page of one training and plays its sub videos. initData fetches the detail by
 * id_2 and urlPrefix, and setDataToView fills the texts, the cover and a horizontal list of sub
 * items. It then picks the sub item to play and hands it to startPlay through the currentPlayUrl,
 * currentTitle, currentSubId and currentPosition fields. Clicking a list item overwrites those
 * fields and restarts playback from zero. A 3-second timer started in initView sends the playback
 * position for currentSubId while a logged-in user is actually watching.
 */
package cn.norrerix.ott.app.ui.yoga.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaDetailItem;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.app.ui.yoga.adapter.YogaDetailAdapter;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * 瑜伽的 视频详情的
 */
@Route(path = "/main/yoga-detail")
public class YoGaDetailActivity extends AbsVideoLifeCircleDetailActivity {

    private FocusVideoPlayer video_player;
    private TextView tv_title;
    private TextView tv_des_01;
    private TextView tv_des_02;
    private RecyclerView recv_video_list;
    private TextView tv_start_train;

    private YogaDetailAdapter yoGaDetailAdapter;

    /**
     * Seek offset used by startPlay. It is set only when the server's subid matches one of the sub
     * items, and item clicks reset it to zero.
     */
    private long currentPosition;
    /**
     * Url and title passed to setUpLazy; they keep their earlier values (empty on first load) when
     * setDataToView finds no sub item to choose.
     */
    private String currentPlayUrl = "";
    private String currentTitle = "";

    /**
     * Sent with every progress upload, so the history is recorded against whichever sub item is
     * playing now.
     */
    private String currentSubId = "";

    @Override
    protected int getLayoutId() {

        return R.layout.yoga_detail_activity;
    }

    @Override
    protected void initView() {

        video_player = findViewById(R.id.video_player);
        tv_title = findViewById(R.id.tv_title);
        tv_des_01 = findViewById(R.id.tv_des_01);
        tv_des_02 = findViewById(R.id.tv_des_02);
        tv_start_train = findViewById(R.id.tv_start_train);
        recv_video_list = findViewById(R.id.recv_video_list);
        recv_video_list.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));

        yoGaDetailAdapter = new YogaDetailAdapter(this);
        recv_video_list.setAdapter(yoGaDetailAdapter);

        video_player.setDefaultConfig();

        // 添加一个定时上传播放进度给服务器的。
        Observable.interval(3, TimeUnit.SECONDS)
                .compose(RxUtils.<Long>defaultSchedulers())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The timer ticks from initView until bindToLifecycle unsubscribes it.
                        // Only ticks where the player reports real playback and a user is logged
                        // in cause an upload, so paused or anonymous viewing sends nothing.
                        if (video_player.isRealPlaying() && AccountManager.isLogin()) {
                            uploadPlayPosition();
                        }
                    }
                });
    }



    @Override
    protected void initData() {
        // Errors are ignored, so on failure the views stay unfilled and nothing is played.
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getYoGaDetail(id_2, urlPrefix)
                .compose(RxUtils.<YoGaDetailItem>defaultSchedulers())
                .compose(this.<YoGaDetailItem>bindToLifecycle())
                .subscribe(new HttpCallBack<YoGaDetailItem>() {
                    @Override
                    public void onSuccess(YoGaDetailItem yoGaDetailItem) {
                        setDataToView(yoGaDetailItem);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {

                    }
                });
    }

    private void setDataToView(YoGaDetailItem yoGaDetailItem) {
        if (yoGaDetailItem == null) {
            return;
        }

        tv_title.setText(yoGaDetailItem.getSubject());
        tv_des_02.setText(yoGaDetailItem.getDescription());
        tv_des_01.setText(yoGaDetailItem.getProgramnum());
        video_player.setCoverImage(yoGaDetailItem.getDetail_pic());

        // subs may be null; both selection branches below check it before indexing.
        List<YoGaDetailItem.SubItem> subs = yoGaDetailItem.getSubs();

        // a. 如果当前的subid为空时，就从列表的第一个拿，播放当前的视频
        // b. 如果当前的subId不为空，就拿播放当前所对应的subId的视频，
        if (TextUtils.isEmpty(yoGaDetailItem.getSubid()) ||
                TextUtils.equals(yoGaDetailItem.getSubid(), "0")) {
            // An empty subid or "0" is treated as nothing watched yet, so the first item plays;
            // currentPosition is not touched here and stays at its current value, zero on first
            // load.
            if (subs != null && subs.size() > 0) {
                currentPlayUrl = subs.get(0).getFileurl();
                currentTitle = subs.get(0).getSub_name();
                currentSubId = subs.get(0).getSubid();
            }
        } else {
            // Example: server subid "12" and subs with subids "10" and "12" stop at i = 1, which
            // sets url, title, id and the saved seek from its current value. With no match, all
            // fields stay unchanged.
            for (int i = 0; subs != null && i < subs.size(); i++) {
                if (TextUtils.equals(yoGaDetailItem.getSubid(), subs.get(i).getSubid())) {
                    currentPlayUrl = subs.get(i).getFileurl();
                    currentTitle = subs.get(i).getSub_name();
                    currentSubId = subs.get(i).getSubid();
                    currentPosition = subs.get(i).getCurrent();
                    break;
                }
            }
        }

        yoGaDetailAdapter.setDatas(yoGaDetailItem.getSubs());
        yoGaDetailAdapter.notifyDataSetChanged();

        // 开始播放当前选中的视频
        startPlay();
    }

    private void startPlay() {
        // Releasing first stops any previous video before the player is set up for the new url.
        video_player.release();
        video_player.setUpLazy(currentPlayUrl,
                false, null, null, currentTitle);
        // The seek must be set before startPlay so it applies to this start.
        video_player.setSeekOnStart(currentPosition);
        video_player.startPlay();
    }

    /**
     * 上传播放进度
     */
    private void uploadPlayPosition() {
        // This local shadows the field; the player's numbers are sent as decimal strings.
        String currentPosition = video_player.getCurrentPositionWhenPlaying() + "";
        String duration = video_player.getDuration() + "";
        // Fire-and-forget: both callbacks are empty, so failed uploads are dropped and the next
        // tick simply tries again.
        ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                .addWatchHistory(currentSubId, currentPosition, duration, urlPrefix, id_2)
                .compose(RxUtils.<String>defaultSchedulers())
                .compose(this.<String>bindToLifecycle())
                .subscribe(Actions.empty(), Actions.empty());
    }

    @Override
    protected void initListener() {

        tv_start_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the player before it enters fullscreen.
                video_player.requestFocus();
                video_player.startWindowFullscreen(YoGaDetailActivity.this, false, false);
            }
        });

        yoGaDetailAdapter.setOnItemClick(new YogaDetailAdapter.OnItemClick() {
            @Override
            public void onClick(YoGaDetailItem.SubItem itemMode) {
                if (itemMode == null) {
                    return;
                }

                currentPlayUrl = itemMode.getFileurl();
                currentTitle = itemMode.getSub_name();
                currentSubId = itemMode.getSubid();
                // A clicked item always starts from the beginning, unlike the server-chosen item,
                // which may resume at its saved position.
                currentPosition = 0;
                startPlay();
            }
        });
    }

}
