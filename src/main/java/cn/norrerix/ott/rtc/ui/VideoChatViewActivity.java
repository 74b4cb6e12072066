/*
 * Runs a one-to-one video call screen on the Agora RTC engine. initData parses the bundle params
 * into a TokenBean, sets up the waiting panel, then creates the engine, configures video, attaches
 * the local preview and joins the channel; it also listens for "rtcState" bus events for this
 * channel. Engine callbacks are moved onto the UI thread to attach the remote view, start a
 * once-per-second call timer, or show the finish panel and close after three seconds. The end
 * buttons report RtcState.TYPE_END to the server and close the screen when it replies. onDestroy
 * leaves the channel, destroys the engine, stops the timer, releases the player and posts
 * "enableWakeup", pairing the "disableWakeup" posted at start.
 */
package cn.norrerix.ott.rtc.ui;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNCircleImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleCircleImageView;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.LogUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.rtc.R;
import cn.norrerix.ott.rtc.bean.RtcState;
import cn.norrerix.ott.rtc.bean.TokenBean;
import cn.norrerix.ott.rtc.net.RtcApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/rtc/video-chat-viewneed_login")
public class VideoChatViewActivity extends AbsBundleActivity {

    private static final String LOG_TAG = "VideoChatViewActivity";

    /**
     * Request code that onRequestPermissionsResult matches; any other code is ignored there.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * onRequestPermissionsResult checks grantResults[0], [1] and [2] in this order, so the length
     * and order of this array must stay in step with that check.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Parsed from params in initData and then read by the engine setup, the bus observer and both
     * end buttons, so it must be set before any of them runs.
     */
    private TokenBean tokenBean;
    private Context mContext;

    private TextView tv_duration;
    private CIBNScaleCircleImageView iv_end_call;
    private TextView tv_mic;
    private CIBNScaleCircleImageView iv_mic;
    private TextView tv_voice;
    private CIBNScaleCircleImageView iv_voice;
    private TextView tv_camera;
    private CIBNScaleCircleImageView iv_camera;
    private ConstraintLayout cl_wait_view;
    private CIBNCircleImageView iv_remote_head;
    private TextView tv_remote_name;
    private CIBNScaleCircleImageView iv_end_call_wait;
    private ConstraintLayout cl_finish_view_rtc;
    private TextView tv_finish_duration;

    /**
     * Created only when id_2 is "2"; otherwise it stays null, which is why the bus observer and
     * onDestroy check it for null first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set true when the first remote frame is decoded or a remote user joins, and false when the
     * remote user goes offline.
     */
    private boolean callIng = false;

    /**
     * Created in initializeAgoraEngine and set to null in onDestroy; the mute handlers call it
     * directly, so they rely on the engine having been created.
     */
    private RtcEngine mRtcEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.rtc_activity_video_chat_view1;
    }

    @Override
    protected void initView() {
        // Kept for the image loader and toasts, which take a Context.
        mContext = this;
        tv_duration = (TextView) findViewById(R.id.tv_duration_rtc);
        iv_end_call = (CIBNScaleCircleImageView) findViewById(R.id.iv_end_call_rtc);
        tv_mic = (TextView) findViewById(R.id.tv_mic_rtc);
        iv_mic = (CIBNScaleCircleImageView) findViewById(R.id.iv_mic_rtc);
        tv_voice = (TextView) findViewById(R.id.tv_voice_rtc);
        iv_voice = (CIBNScaleCircleImageView) findViewById(R.id.iv_voice_rtc);
        tv_camera = (TextView) findViewById(R.id.tv_camera_rtc);
        iv_camera = (CIBNScaleCircleImageView) findViewById(R.id.iv_camera_rtc);
        cl_wait_view = (ConstraintLayout) findViewById(R.id.cl_wait_view_rtc);
        iv_remote_head = (CIBNCircleImageView) findViewById(R.id.iv_remote_head_rtc);
        tv_remote_name = (TextView) findViewById(R.id.tv_remote_name_rtc);
        iv_end_call_wait = (CIBNScaleCircleImageView) findViewById(R.id.iv_end_call_wait_rtc);
        cl_finish_view_rtc = (ConstraintLayout) findViewById(R.id.cl_finish_view_rtc);
        tv_finish_duration = (TextView) findViewById(R.id.tv_finish_duration);
    }

    @Override
    protected void initData() {
        // params comes from the base activity as a JSON string; it must hold the fields read
        // later, such as appid, token, channel_name, uid, username and pic.
        tokenBean = JSON.parseObject(params, TokenBean.class);
        // Paired with the "enableWakeup" event posted in onDestroy.
        LiveDataBus.get().with("disableWakeup").postValue(new Object());
        // When id_2 is "1", the waiting panel is hidden at once. When it is "2", the panel shows
        // the remote name and avatar and loops the raw audio. Any other value leaves the panel
        // visible and plays no audio.
        if (TextUtils.equals("1", id_2)) {
            cl_wait_view.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", id_2)) {
            tv_remote_name.setText(tokenBean.username);
            ImageUtils.loadImage(mContext, iv_remote_head, tokenBean.pic);
            mediaPlayer = MediaPlayer.create(this, R.raw.dudu);//重新设置要播放的音频
            mediaPlayer.start();//开始播放
            mediaPlayer.setLooping(true);//循环播放
        }

        LogUtils.d("tag", "----VideoChatViewActivity--onCreate---> params = " + params);

        // Runs after the views are bound because the engine setup looks up the video containers;
        // an engine creation failure surfaces here as a RuntimeException.
        initAgoraEngineAndJoinChannel();

        // The observer is tied to this activity's lifecycle. Each payload is cast to String and
        // parsed as RtcState, so the bus must carry JSON text.
        LiveDataBus.get().with("rtcState").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                //rtc_state 1 刚建立成功 0未接听 2 拒绝 3取消或挂断
                RtcState rtcState = JSON.parseObject((String) o, RtcState.class);
                Log.e("tag", "--- tokenBean.channel_name = " + tokenBean.channel_name);
                Log.e("tag", "--- rtcState.channelName = " + rtcState.channelName);
                Log.e("tag", "--- rtcState.rtcState = " + rtcState.rtcState);


                // Events for other channels are ignored. State TYPE_END has no branch here, and
                // hang-ups are handled through onUserOffline and the end buttons.
                if (TextUtils.equals(tokenBean.channel_name, rtcState.channelName)) {
                    if (TextUtils.equals(RtcState.TYPE_OVER_TIME, rtcState.rtcState)) {
                        ToastUtils.show(VideoChatViewActivity.this, "对方未接听");
                        finish();
                    } else if (TextUtils.equals(RtcState.TYPE_ING, rtcState.rtcState)) {
                        // For TYPE_ING the call screen stays open: only the waiting panel is
                        // hidden and the looping audio stopped.
                        cl_wait_view.setVisibility(View.GONE);
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                    } else if (TextUtils.equals(RtcState.TYPE_REFUSE, rtcState.rtcState)) {
                        ToastUtils.show(VideoChatViewActivity.this, "对方拒绝了您的视频请求");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Shows the finish panel with the elapsed time, for example videoDuration 75 gives "本次通话
        // 01:15分". The screen then closes on whichever comes first, the server reply or the
        // three-second timer.
        iv_end_call.setOnClickListener(view -> {
            // Status TYPE_END is the cancel/hang-up state. The request callback finishes the screen
            // whether it succeeds or fails.
            updateVideoCallStatus(tokenBean.uid, tokenBean.channel_name, RtcState.TYPE_END);

            cl_finish_view_rtc.setVisibility(View.VISIBLE);
            tv_finish_duration.setText("本次通话 " + formatDuration(videoDuration) + "分");
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                finish();
            });
        });

        // From the waiting panel only the status is sent; the screen closes when the request
        // succeeds or fails.
        iv_end_call_wait.setOnClickListener(view -> {
            updateVideoCallStatus(tokenBean.uid, tokenBean.channel_name, RtcState.TYPE_END);
        });

        // Each of the three toggles passes the clicked view, which its handler casts back to
        // CIBNScaleCircleImageView.
        iv_mic.setOnClickListener(view -> {
            onLocalAudioMuteClicked(view);
        });

        iv_voice.setOnClickListener(view -> {
            onRemoteAudioMuteClicked(view);
        });

        iv_camera.setOnClickListener(view -> {
            onLocalVideoMuteClicked(view);
        });
    }

    /**
     * The order matters: the engine must exist before the video profile, local canvas and join
     * calls use it.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        joinChannel();
    }

    /**
     * Returns true when the permission is already granted. Otherwise it requests all of
     * REQUESTED_PERMISSIONS under requestCode and returns false, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                // All three permissions must be granted for the engine to be set up and the
                // channel joined; if any is denied, a toast names them and the screen closes.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtils.show(mContext, "Need permissions " + Manifest.permission.RECORD_AUDIO + "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // leaveChannel needs the live engine, so it must run before RtcEngine.destroy() and before
        // the field is cleared.
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;

        // Stops the once-per-second timer so that it no longer writes to tv_duration.
        if (durationSubscription != null && !durationSubscription.isUnsubscribed()) {
            durationSubscription.unsubscribe();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        LiveDataBus.get().with("enableWakeup").postValue(new Object());
    }

    /**
     * The view's selected state is the toggle state, where selected means muted. The icon and tint
     * follow it, and the engine is called with the new value so the button and the audio stay in
     * step.
     */
    public void onRemoteAudioMuteClicked(View view) {
        CIBNScaleCircleImageView iv = (CIBNScaleCircleImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setImageResource(R.drawable.rtc_btn_voice);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setImageResource(R.drawable.rtc_btn_voice_seleted);
            iv.setColorFilter(getResources().getColor(R.color.rtc_colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        mRtcEngine.muteAllRemoteAudioStreams(iv.isSelected());
    }

    /**
     * Besides muting the outgoing video, this hides the local preview. It relies on child 0 of the
     * local container being the SurfaceView added by setupLocalVideo.
     */
    public void onLocalVideoMuteClicked(View view) {
        CIBNScaleCircleImageView iv = (CIBNScaleCircleImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setImageResource(R.drawable.rtc_btn_video);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setImageResource(R.drawable.rtc_btn_video_seleted);
            iv.setColorFilter(getResources().getColor(R.color.rtc_colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        mRtcEngine.muteLocalVideoStream(iv.isSelected());

        FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        // When the preview is shown again, it is put back above the remote surface as a media
        // overlay.
        surface.setZOrderMediaOverlay(!iv.isSelected());
        surface.setVisibility(iv.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Works like the other toggles: when the button is selected, the local microphone stream is
     * muted.
     */
    public void onLocalAudioMuteClicked(View view) {
        CIBNScaleCircleImageView iv = (CIBNScaleCircleImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setImageResource(R.drawable.rtc_btn_mute);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setImageResource(R.drawable.rtc_btn_mute_seleted);
            iv.setColorFilter(getResources().getColor(R.color.rtc_colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        mRtcEngine.muteLocalAudioStream(iv.isSelected());
    }

    /**
     * The engine is bound to mRtcEventHandler here, so every callback below comes from this
     * instance. Any exception is logged and rethrown unchecked, which ends the activity start.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), tokenBean.appid, mRtcEventHandler);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoProfile() {
        // Video has to be enabled before the encoder settings apply; the stream is set to 1280x720
        // at 30 fps with a fixed landscape orientation.
        mRtcEngine.enableVideo();

        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
    }

    private void setupLocalVideo() {
        FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Marked as a media overlay so that the local preview draws above the remote video
        // surface.
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        // Uses uid 0, as for the local canvas, with hidden render mode, which fills the view and
        // crops any overflow.
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    private void joinChannel() {
        // The local uid is taken from the shared request headers and parsed with Integer.valueOf,
        // so a missing or non-numeric value throws NumberFormatException before the join.
        String uid = (String) NetManager.getInstance().getRequestHeader().get("uid");
        mRtcEngine.joinChannel(tokenBean.token, tokenBean.channel_name, "Extra Optional Data", Integer.valueOf(uid));
    }

    private void setupRemoteVideo(int uid) {
        LinearLayout container = (LinearLayout) findViewById(R.id.remote_video_view_container);
        // Only one remote video view is shown.
        if (container.getChildCount() >= 1) {
            return;
        }
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The uid stored here is what onRemoteUserVideoMuted compares against.
        surface.setTag(uid); // for mark purpose
    }

    private void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    private void onRemoteUserLeft(int uid) {
        LinearLayout remote_video_view_container = (LinearLayout) findViewById(R.id.remote_video_view_container);
        // Clears the remote video, then shows the same finish panel and three-second close as the
        // end-call button.
        remote_video_view_container.removeAllViews();

        cl_finish_view_rtc.setVisibility(View.VISIBLE);
        tv_finish_duration.setText("本次通话 " + formatDuration(videoDuration) + "分");
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            finish();
        });
    }

    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        LinearLayout container = (LinearLayout) findViewById(R.id.remote_video_view_container);

        // A null result means no remote video view has been attached yet, so there is nothing to
        // hide.
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        if (surface == null) {
            return;
        }

        Object tag = surface.getTag();
        // Mute events for any uid other than the one shown are ignored.
        if (tag != null && (Integer) tag == uid) {
            surface.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Seconds counted by the timer that starts in onUserJoined; it is read by the call timer text
     * and the finish panel.
     */
    private int videoDuration;
    private Subscription durationSubscription;

    /**
     * The engine calls these methods off the main thread, so every view change is posted through
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callIng = true;
                    setupRemoteVideo(uid);
                    cl_wait_view.setVisibility(View.GONE);
                }
            });

            Log.e("tag", "----onFirstRemoteVideoDecoded---uid = " + uid);
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callIng = false;
                    onRemoteUserLeft(uid);
                }
            });

            Log.e("tag", "----onUserOffline---uid = " + uid);
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
            Log.e("tag", "----onUserMuteVideo---uid = " + uid);
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callIng = true;
                    cl_wait_view.setVisibility(View.GONE);

                    // Any earlier timer is stopped so that a second join does not double the
                    // count. videoDuration is not reset, so counting continues from its current
                    // value.
                    if (durationSubscription != null && !durationSubscription.isUnsubscribed()) {
                        durationSubscription.unsubscribe();
                    }
                    // Emits every second and delivers on the main thread, where the count is
                    // increased and shown.
                    durationSubscription = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        videoDuration += 1;
                        String duration = formatDuration(videoDuration);
                        Log.e("tag", "-----videoDuration = " + duration);
                        tv_duration.setText(duration);
                    });
                }
            });
            Log.e("tag", "----onUserJoined---uid = " + uid);
        }

    };

    private void updateVideoCallStatus(String uId, String channel_name, String status) {
        // The status request goes to the user API host with this activity passed to HttpUtils.
        // Both callbacks call finish, so the screen closes whatever the outcome.
        HttpUtils.request(HttpUtils.getApi(RtcApi.class, NetManager.getHost().getUserApiHost())
                        .updateVideoCallStatus(uId, channel_name, status),
                this,
                new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, int code) {
                        finish();
                    }
                });
    }

    private String formatDuration(int seconds) {
        SimpleDateFormat format;
        // Below one hour the format is minutes and seconds, for example 125 gives "02:05"; from
        // one hour on, hours are added, for example 3725 gives "01:02:05".
        if (seconds < 60 * 60) {
            format = new SimpleDateFormat("mm:ss");
        } else {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        // The value is a duration, so it must not be shifted by the local time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The seconds become milliseconds from the epoch, which UTC formatting turns into a clock
        // reading of that length.
        return format.format(seconds * 1000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Back key is consumed on both press and release, so the screen can only be left
        // through the end buttons, remote departure, refusal or timeout events, or a permission
        // denial.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
