/*
 * Incoming video call screen, shown before the user answers or declines. initData parses the
 * caller details from the route parameters, fills in the name and avatar, subscribes to call state
 * messages on the bus and starts a looping ringtone. The two buttons report a refusal or an
 * acceptance to the server. Every path through the buttons closes the screen, and only a
 * successful accept opens the chat view, passing the same caller data on. The ringtone is released
 * in onDestroy.
 */
package cn.norrerix.ott.rtc.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.BaseTranslucentActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNCircleImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleCircleImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.rtc.R;
import cn.norrerix.ott.rtc.bean.RtcState;
import cn.norrerix.ott.rtc.bean.TokenBean;
import cn.norrerix.ott.rtc.net.RtcApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

/**
 * 名称：收到视频通话后 接听或挂断
 * 描述：在接听之前的等待页面，包括挂断和接听
 */
@Route(path = "/rtc/video-chat-view-waitneed_login")
public class VideoCallWaitActivity extends BaseTranslucentActivity {
    public static final String TAG = "VideoCallWaitActivity";
    /**
     * Caller data parsed in initData; the click handlers read it, so they rely on initData having
     * run before any click.
     */
    TokenBean rtcJPushBean;

    private TextView tv_remote_name;
    private CIBNCircleImageView iv_remote_head;
    private CIBNScaleCircleImageView iv_end_call_wait;
    private CIBNScaleCircleImageView iv_receive_call_wait;
    Context context;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        // The context is captured here rather than in onCreate; the toasts, the image load and the
        // routing later depend on it being set.
        context = this;
        return R.layout.rtc_video_call_wait_layout;
    }

    @Override
    protected void initView() {
        iv_remote_head = findViewById(R.id.iv_remote_head_rtc);
        tv_remote_name = findViewById(R.id.tv_remote_name_rtc);
        iv_end_call_wait = findViewById(R.id.iv_end_call_wait_rtc);
        iv_receive_call_wait = findViewById(R.id.iv_receive_call_wait_rtc);
        // Focus starts on the answer button, so the first confirm key press lands on answer rather
        // than on hang-up.
        iv_receive_call_wait.requestFocus();
    }

    @Override
    protected void initData() {
        // params must be a JSON object with TokenBean fields; its uid is later sent as the call id
        // and its channel_name as the channel.
        rtcJPushBean = JSON.parseObject(params, TokenBean.class);
        /**
         * 视频聊天页面信息赋值
         */
        tv_remote_name.setText(rtcJPushBean.username);
        ImageUtils.loadImage(context, iv_remote_head, rtcJPushBean.pic);

        /**
         * 订阅 视频呼叫状态，状态操作
         */
        LiveDataBus.get().with("rtcState").observe(this, o -> {
            // Each bus value is cast to String and parsed as an RtcState object. Only the ended
            // and timed-out states close the screen; refuse, accept and waiting messages are
            // ignored here.
            RtcState rtcState = JSON.parseObject((String) o, RtcState.class);
            if (TextUtils.equals(RtcState.TYPE_END, rtcState.rtcState)) {
                ToastUtils.show(context, "对方已挂断");
                finish();
            } else if (TextUtils.equals(RtcState.TYPE_OVER_TIME, rtcState.rtcState)) {
                ToastUtils.show(this, "等待视频通话超时");
                finish();
            }
        });

        // 循环播放来电铃声
        mediaPlayer = MediaPlayer.create(this, R.raw.dingding);
        // Playback starts first and looping is switched on after it, so the ringtone repeats until
        // the player is released in onDestroy.
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    @Override
    protected void initListener() {
        iv_end_call_wait.setOnClickListener(view -> {
            // The refusal toast shows before the request is sent, and the screen closes on both
            // success and error, so a failed request never keeps the user here.
            ToastUtils.show(context, "您已拒绝" + rtcJPushBean.username + "的视频通话请求");
            HttpUtils.request(HttpUtils.getApi(RtcApi.class, NetManager.getHost().getUserApiHost())
                    .updateVideoCallStatus(rtcJPushBean.uid, rtcJPushBean.channel_name, RtcState.TYPE_REFUSE), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    VideoCallWaitActivity.this.finish();
                }

                @Override
                public void onError(Throwable throwable, int code) {
                    VideoCallWaitActivity.this.finish();
                }
            });
        });
        iv_receive_call_wait.setOnClickListener(view -> {
            HttpUtils.request(HttpUtils.getApi(RtcApi.class, NetManager.getHost().getUserApiHost())
                    .updateVideoCallStatus(rtcJPushBean.uid, rtcJPushBean.channel_name, RtcState.TYPE_ING), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    //接听
                    ActionManager.startAction(context, "1", "OPEN_VIDEO_CHAT_VIEW", JSON.toJSONString(rtcJPushBean));
                    // The chat view receives the same caller data serialized back to JSON, and
                    // then this waiting screen closes.
                    VideoCallWaitActivity.this.finish();
                }

                @Override
                public void onError(Throwable throwable, int code) {
                    // On error the screen closes without opening the chat view.
                    VideoCallWaitActivity.this.finish();
                }
            });

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mediaPlayer is still null if the activity is destroyed before initData creates it, and
        // MediaPlayer.create can itself return null, so release is guarded.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
