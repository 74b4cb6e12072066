/*
 * Process-wide singleton that owns one IjkMediaPlayer and relays its events to a single
 * MediaPlayerListener. initPlayer must run first; until then mediaPlayer is null, so control
 * methods only notify the listener and the query methods return 0 or false. The manager registers
 * itself for all eight player callbacks and forwards each one only when a listener is set. Each
 * control method calls the player, then reports the action to the listener whether or not a player
 * exists. release builds a fresh player straight away, so the manager still holds a usable player
 * afterwards.
 */
package cn.norrerix.ott.lib.player;

import android.os.Handler;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class MediaPlayerManager implements
        IMediaPlayer.OnTimedTextListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener {

    /**
     * This is null until initPlayer runs, and it is replaced on every initPlayer or release call.
     */
    private IMediaPlayer mediaPlayer;

    private Handler handler = new Handler();

    /**
     * Only one listener is kept; setting another replaces it, and null turns forwarding off.
     */
    private MediaPlayerListener mediaPlayerListener;

    private static final class MediaPlayerManagerHolder {
        /**
         * The holder class creates the instance lazily on the first getInstance call.
         */
        private static final MediaPlayerManager mediaPlayerManager = new MediaPlayerManager();
    }

    public static MediaPlayerManager getInstance() {
        return MediaPlayerManagerHolder.mediaPlayerManager;
    }

    private MediaPlayerManager() {
    }

    public void initPlayer() {
        // The previous player is released before it is replaced, so its native resources are
        // freed; the new player then needs its listeners registered again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = createIjkPlayer();
        initListener();
    }

    private IMediaPlayer createIjkPlayer() {
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        // 设置“1”为允许buff，“0” 为不允许buff
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // With start-on-prepared set to 0, playback does not begin by itself after preparing; the
        // caller must call start, for example from onPrepared.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // 检测http是否支持range请求
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "http-detect-range-support", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        // 设置最小buf
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "min-frames", 100);
        // 设置开启精确seek
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        //音量
        ijkMediaPlayer.setVolume(1.0f, 1.0f);
        //页面保持亮屏
        ijkMediaPlayer.setScreenOnWhilePlaying(true);
        return ijkMediaPlayer;
    }

    private void initListener() {
        // Listeners are set on each player instance, so this must run after every new player is
        // created, which initPlayer does.
        mediaPlayer.setOnTimedTextListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onTimeText(ijkTimedText);
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onError(what, extra);
        }
        // Returning false marks the error as unhandled, after which the ijk player also fires
        // onCompletion.
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onCompletion();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onPrepared();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoSizeChanged(width, height, sarNum, sarDen);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onSeekComplete();
        }
    }


    //==================mediaplayer播放控制

    public void start() {
        // onStarted fires even when no player exists, so it reports the request, not confirmed
        // playback.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onStarted();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // The player is reset and released, then initPlayer builds and wires a new one.
            // getMediaPlayer therefore returns a different instance after this call, and
            // onReleased fires once that replacement exists.
            mediaPlayer.reset();
            mediaPlayer.release();
            initPlayer();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onReleased();
        }

    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onPaused();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onStoped();
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onReseted();
        }
    }

    public long getDuration() {
        if (mediaPlayer != null) {
            // The duration is in milliseconds, and 0 is returned when no player exists.
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long time) {
        if (mediaPlayer != null) {
            // The time is in milliseconds; because enable-accurate-seek is set, seeking aims for
            // the exact position rather than a nearby keyframe, and completion arrives through
            // onSeekComplete.
            mediaPlayer.seekTo(time);
        }
    }

    public boolean isPlaying() {
        // Returns false when no player exists.
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

}
