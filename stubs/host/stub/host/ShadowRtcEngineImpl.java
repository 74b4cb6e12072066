/*
 * Stand-in, under Robolectric, for Agora's native video engine (io.agora.rtc.internal.RtcEngineImpl
 * loads native libraries Robolectric can't run): no media flows; joining and leaving go to the host's
 * video-call cloud (stub.server.RtcCloud), and the app's event handler hears, on the main thread, of
 * its own join and of the others in the channel joining (with their first video frame) and leaving.
 */
package stub.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import stub.server.RtcCloud;

/**
 * Replays joins and leaves from RtcCloud as handler callbacks posted to the main looper, unlike
 * Agora, which calls the handler on an SDK thread; a uid of 0 is passed back as 0, not swapped for
 * an SDK-assigned one.
 */
@Implements(RtcEngineImpl.class)
public class ShadowRtcEngineImpl {

    private IRtcEngineEventHandler handler;
    private String channel;
    private int uid;

    @Implementation
    protected static boolean initializeNativeLibs() {
        return true;
    }

    @Implementation
    protected void __constructor__(Context context, String appId, IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    @Implementation
    protected int joinChannel(String token, String channel, String info, int uid) {
        this.channel = channel;
        this.uid = uid;
        RtcCloud.listener = (c, who) -> {
            if (c.equals(this.channel) && Math.abs(who) != this.uid) {
                post(() -> remote(who));
            }
        };
        for (int other : RtcCloud.join(channel, uid)) {
            post(() -> remote(other));
        }
        post(() -> handler.onJoinChannelSuccess(channel, uid, 0));
        return 0;
    }

    private void remote(int who) {
        if (who > 0) {
            handler.onUserJoined(who, 0);
            // Always a fixed 1280x720, not the decoded stream's size.
            handler.onFirstRemoteVideoDecoded(who, 1280, 720, 0);
        } else {
            handler.onUserOffline(-who, IRtcEngineEventHandler.UserOfflineReason.USER_OFFLINE_QUIT);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Implementation
    protected int leaveChannel() {
        if (channel != null) {
            RtcCloud.listener = null;
            RtcCloud.leave(channel, uid);
            channel = null;
        }
        return 0;
    }

    @Implementation
    protected void doDestroy() {
        leaveChannel();
    }

    @Implementation
    protected int enableVideo() {
        return 0;
    }

    @Implementation
    protected int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    @Implementation
    protected int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    @Implementation
    protected int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    @Implementation
    protected int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    @Implementation
    protected int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    @Implementation
    protected int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }
}
