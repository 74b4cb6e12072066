/*
 * Video player that reports its playback events to the PlayerClient singleton and adapts itself to
 * remote control. In the small window, center or Enter opens a full-screen window unless entry is
 * blocked. In full screen, keys toggle playback, back leaves full screen, and left or right seek
 * by simulating a horizontal drag whose offset grows by 200 per key-down. A cover image and the
 * isLive and titleAlwaysVisiable flags decide which overlays show.
 */
package cn.norrerix.ott.lib.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.cibntv.terminalsdk.bean.PlayerClientBean;
import cn.cibntv.terminalsdk.player.PlayerClient;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.Lg;

import com.cibnhealth.ott.common.R;

import java.io.File;

public class TVPlayer extends StandardGSYCustomVideoPlayer {

    public TVPlayer(Context context) {
        super(context);
    }

    public TVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_video_layout_player_vlt;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        try {
            PlayerClient.getInstance().setOnPrepared(getDuration());
        } catch (Exception e) {
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        // Reports the start, then the source as the origin URL plus the current position, then a
        // time tick at that position.
        try {
            PlayerClient.getInstance().start();
            PlayerClient.getInstance().setPlayDataSource(mOriginUrl, mCurrentPosition);
            PlayerClient.getInstance().setTimeTick(mCurrentPosition);
        } catch (Exception e) {
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        try {
            PlayerClient.getInstance().pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        try {
            // Completion is reported, then onPlayerDestroy is called with the same position.
            PlayerClient.getInstance().setOnCompletion(mCurrentPosition);
            PlayerClient.getInstance().onPlayerDestroy(mCurrentPosition);
        } catch (Exception e) {
        }
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
        try {
            PlayerClient.getInstance().seekTo(time, mCurrentPosition);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        try {
            // The error codes are sent as strings along with the current position.
            PlayerClient.getInstance().setErrorLogCatch(what + "", extra + "", mCurrentPosition);
        } catch (Exception e) {
        }
    }

    public void startPlay() {
        clickStartIcon();
    }

    /**
     * Stores the live flag, then prepares the URL for a later start, with caching off and no cache
     * path or header map.
     */
    public boolean setUpLazy(String url, String title, boolean isLive) {
        this.isLive = isLive;
        return super.setUpLazy(url, false, null, null, title);
    }

    /**
     * Like setUpLazy, but it goes through the reporting setUp below with caching off.
     */
    protected boolean setUp(String url, String title, boolean isLive) {
        this.isLive = isLive;
        return setUp(url, false, title);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        try {
            // The title is registered with PlayerClient before setup, with the other fields left
            // empty or zero. Setup then continues with no cache file.
            PlayerClient.getInstance().setVideoDisc(new PlayerClientBean("", "", title, 0, "", 0));
        } catch (Exception e) {
        }
        return setUp(url, cacheWithPlay, (File)null, title);
    }

    private ImageView iv_cover;

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init, so the layout is already in place.
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
    }

    private boolean titleAlwaysVisiable = false;

    public void setTitleAlwaysVisiable(boolean titleAlwaysVisiable) {
        this.titleAlwaysVisiable = titleAlwaysVisiable;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // With titleAlwaysVisiable set, the top bar and title stay shown whatever is requested.
        // The bottom bar is hidden outside full screen and is always hidden for live streams.
        if (view.getId() == R.id.layout_top && titleAlwaysVisiable) {
            view.setVisibility(VISIBLE);
        } else if (view.getId() == R.id.title && titleAlwaysVisiable) {
            view.setVisibility(VISIBLE);
        } else {
            int state = visibility;
            if (view.getId() == R.id.layout_bottom && !isIfCurrentIsFullscreen()) {
                state = GONE;
            }
            if (isLive && view.getId() == R.id.layout_bottom) {
                super.setViewShowState(view, GONE);
            } else {
                super.setViewShowState(view, state);
            }
        }
    }

    public void loadCoverImage(String url) {
        // The last requested URL is kept as a tag on the cover, so the image is reloaded only when
        // the URL changes. The cast holds because this method stores a String there. The cover is
        // then shown again if removeCover hid it.
        Object tag = iv_cover.getTag(R.id.tag_iv_hold);
        if (tag == null) {
            iv_cover.setTag(R.id.tag_iv_hold, url);
            ImageUtils.loadImage(getContext(), iv_cover, url);
        } else if (!((String)tag).equals(url)) {
            iv_cover.setTag(R.id.tag_iv_hold, url);
            ImageUtils.loadImage(getContext(), iv_cover, url);
        }
        if (iv_cover.getVisibility() == View.GONE) {
            iv_cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the cover and lifts any block on entering full screen.
     */
    public void removeCover() {
        iv_cover.setVisibility(View.GONE);
        blockEnterFullScreen(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private boolean isLive = false;

    /**
     * When true, center and Enter in the small window are consumed without opening full screen.
     */
    private boolean blockEnterFullScreen = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside full screen only center and Enter are handled here, and all other keys go to the
        // base class.
        if (!isIfCurrentIsFullscreen()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (blockEnterFullScreen) {
                        return true;
                    }
                    startWindowFullscreen(getContext(), false, false);
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    if (blockEnterFullScreen) {
                        return true;
                    }
                    startWindowFullscreen(getContext(), false, false);
                    return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                getCurrentPlayer().getStartButton().performClick();
                return true;
            case KeyEvent.KEYCODE_ENTER:
                getCurrentPlayer().getStartButton().performClick();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                getCurrentPlayer().getStartButton().performClick();
                return true;
            case KeyEvent.KEYCODE_BACK:
                dismissProgressDialog();
                // Back closes any progress dialog and returns from the full-screen window,
                // consuming the key.
                GSYCustomVideoManager.backFromWindowFull(getContext());
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Lg.e("leftDown", "leftDown");
                if (isLive) {
                    return true;
                }
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    if (isFirstDown) {
                        getCurrentPlayer().touchSurfaceDown(500, 500);
                        getCurrentPlayer().touchSurfaceMoveFullLogic(100, 0);
                        isFirstDown = false;
                    }
                    // Each key-down adds -200 to the running offset, which is passed as the total
                    // drag distance. Three events give -200, -400, then -600.
                    moveStep -= 200;
                    getCurrentPlayer().touchSurfaceMove(moveStep, 0, 0);
                } else {
                    Lg.e("isNotPlayingAndPause", "isNotPlayingAndPause" + getCurrentPlayer().mCurrentState);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Lg.e("rightDown", "rightDown");
                if (isLive) {
                    return true;
                }
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    if (isFirstDown) {
                        getFullWindowPlayer().touchSurfaceDown(500, 500);
                        getFullWindowPlayer().touchSurfaceMoveFullLogic(100, 0);
                        isFirstDown = false;
                    }
                    moveStep += 200;
                    getCurrentPlayer().touchSurfaceMove(moveStep, 0, 0);
                } else {
                    Lg.e("isNotPlayingAndPause", "isNotPlayingAndPause" + getCurrentPlayer().mCurrentState);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Drag state shared by onKeyDown and onKeyUp. isFirstDown marks a press that has not started a
     * touch yet, and moveStep holds the accumulated horizontal offset.
     */
    private boolean isFirstDown = true;
    private int moveStep = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up is passed on only outside full screen. In full screen every key-up is consumed,
        // including keys not listed below.
        if (!isIfCurrentIsFullscreen()) {
            return super.onKeyUp(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Lg.e("rightUp", "rightUp");
                if (isLive) {
                    return true;
                }
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    // Releasing the key ends the simulated drag, restarts the hide and progress
                    // timers and resets the drag state for the next press.
                    getCurrentPlayer().startDismissControlViewTimer();
                    getCurrentPlayer().touchSurfaceUp();
                    getCurrentPlayer().startProgressTimer();
                    isFirstDown = true;
                    moveStep = 0;
                } else {
                    Lg.e("isNotPlayingAndPause", "isNotPlayingAndPause" + getCurrentPlayer().mCurrentState);
                    // No drag was started in this state, so only the progress dialog is closed.
                    dismissProgressDialog();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Lg.e("leftUp", "leftUp");
                if (isLive) {
                    return true;
                }
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    getCurrentPlayer().startDismissControlViewTimer();
                    getCurrentPlayer().touchSurfaceUp();
                    getCurrentPlayer().startProgressTimer();
                    isFirstDown = true;
                    moveStep = 0;
                } else {
                    Lg.e("isNotPlayingAndPause", "isNotPlayingAndPause" + getCurrentPlayer().mCurrentState);
                    dismissProgressDialog();
                }
                return true;
        }
        return true;
    }

    /**
     * Set true to keep the small-window player from going full screen on center or Enter.
     * removeCover clears it.
     */
    public void blockEnterFullScreen(boolean block) {
        this.blockEnterFullScreen = block;
    }

}
