/* Stand-in for the CIBN terminal SDK (cn.cibntv.terminalsdk), which no registry serves:
   only the members this app calls, written for this project. */
package cn.cibntv.terminalsdk.player;

import android.util.Log;

import cn.cibntv.terminalsdk.bean.PlayerClientBean;

/**
 * Receives the app player's play reports (the app plays the video itself and mirrors its events
 * here). No report server is present: the last reported state is kept and each report is logged.
 */
public class PlayerClient {

    private static final String TAG = "PlayerClient";
    private static final PlayerClient INSTANCE = new PlayerClient();

    private PlayerClientBean video;
    private String url;
    private String state = "idle";
    private long duration;
    private long position;

    private PlayerClient() {
    }

    public static PlayerClient getInstance() {
        return INSTANCE;
    }

    public synchronized void setVideoDisc(PlayerClientBean bean) {
        video = bean;
        report("video");
    }

    public synchronized void setOnPrepared(long duration) {
        this.duration = duration;
        state = "prepared";
        report("prepared");
    }

    public synchronized void setOnCompletion(long position) {
        this.position = position;
        report("completion");
    }

    public synchronized void start() {
        state = "playing";
        report("start");
    }

    public synchronized void setPlayDataSource(String url, long position) {
        this.url = url;
        this.position = position;
        report("source");
    }

    public synchronized void setTimeTick(long position) {
        this.position = position;
        report("tick");
    }

    public synchronized void pause() {
        state = "paused";
        report("pause");
    }

    public synchronized void seekTo(long to, long from) {
        position = to;
        report("seek from " + from);
    }

    public synchronized void setErrorLogCatch(String what, String extra, long position) {
        this.position = position;
        state = "error";
        report("error " + what + "/" + extra);
    }

    public synchronized void onPlayerDestroy(long position) {
        this.position = position;
        state = "idle";
        report("destroy");
    }

    private void report(String event) {
        Log.d(TAG, event + ": state=" + state + ", url=" + url + ", position=" + position
                + ", duration=" + duration + ", video=" + (video == null ? "-" : video.toString()));
    }
}
