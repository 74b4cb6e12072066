package cn.norrerix.ott.lib.ui.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The one media player shared by all video views, so only one video plays at a time. The view
 * that started the current stream (the listener) gets its events; a view that starts another
 * stream releases the current one first, which tells the old view through
 * {@link StandardGSYCustomVideoPlayer#onCompletion()}.
 */
public class GSYCustomVideoManager implements
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener {

    private static GSYCustomVideoManager instance;

    private IMediaPlayer mediaPlayer;
    /** True once the current stream is prepared; start, pause and seek wait for it. */
    private boolean prepared;
    private StandardGSYCustomVideoPlayer listener;
    private String playTag = "";

    public static synchronized GSYCustomVideoManager instance() {
        if (instance == null) {
            instance = new GSYCustomVideoManager();
        }
        return instance;
    }

    private GSYCustomVideoManager() {
    }

    /**
     * Closes the full-screen window shown in the context's activity, if there is one.
     *
     * @return true when a full-screen window was closed
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = StandardGSYCustomVideoPlayer.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYCustomVideoPlayer
                    && ((StandardGSYCustomVideoPlayer) child).mIfCurrentIsFullscreen) {
                ((StandardGSYCustomVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }

    /**
     * Opens url for player. The caller has released any previous stream. A source that cannot be
     * opened is reported as a play error, like errors MediaPlayer reports later.
     */
    void prepare(Context context, String url, StandardGSYCustomVideoPlayer player) {
        listener = player;
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setScreenOnWhilePlaying(true);
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        mediaPlayer = ijkMediaPlayer;
        if (player.mSurface != null) {
            mediaPlayer.setSurface(player.mSurface);
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(mediaPlayer, 1, 0);
        }
    }

    /** The current stream, or null when none is open. */
    public IMediaPlayer getCurPlayerManager() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** Resumes the prepared stream; a paused listener view shows playing again. */
    public void start() {
        if (!prepared) {
            return;
        }
        mediaPlayer.start();
        if (listener != null && listener.mCurrentState == StandardGSYCustomVideoPlayer.CURRENT_STATE_PAUSE) {
            listener.setStateAndUi(StandardGSYCustomVideoPlayer.CURRENT_STATE_PLAYING);
        }
    }

    /** Pauses the prepared stream; a playing listener view shows paused. */
    public void pause() {
        if (!prepared) {
            return;
        }
        mediaPlayer.pause();
        if (listener != null && listener.mCurrentState == StandardGSYCustomVideoPlayer.CURRENT_STATE_PLAYING) {
            listener.setStateAndUi(StandardGSYCustomVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }

    /** Stops and frees the current stream; its view goes back to the normal state. */
    public void releaseMediaPlayer() {
        StandardGSYCustomVideoPlayer oldListener = listener;
        releasePlayer();
        if (oldListener != null) {
            oldListener.onCompletion();
        }
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    StandardGSYCustomVideoPlayer getListener() {
        return listener;
    }

    /** Hands the current stream to another view (a full-screen copy and back), with its surface. */
    void setListener(StandardGSYCustomVideoPlayer player) {
        listener = player;
        if (mediaPlayer != null && player.mSurface != null) {
            mediaPlayer.setSurface(player.mSurface);
        }
    }

    /** Called when player's surface appeared or went away. */
    void surfaceChanged(StandardGSYCustomVideoPlayer player) {
        if (player == listener && mediaPlayer != null) {
            mediaPlayer.setSurface(player.mSurface);
        }
    }

    void seekTo(long time) {
        if (prepared) {
            mediaPlayer.seekTo(time);
        }
    }

    long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        prepared = false;
        listener = null;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        listener.onPrepared();
    }

    /** The end of the stream: the player is freed and the view shows the completed state. */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        StandardGSYCustomVideoPlayer oldListener = listener;
        releasePlayer();
        oldListener.onAutoCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer) {
            StandardGSYCustomVideoPlayer oldListener = listener;
            releasePlayer();
            oldListener.onError(what, extra);
        }
        // Handled, so MediaPlayer sends no completion after the error.
        return true;
    }
}
