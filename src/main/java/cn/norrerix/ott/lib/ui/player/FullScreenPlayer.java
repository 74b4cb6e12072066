/*
 * Full-screen video player driven by a remote. Center, Enter and play/pause toggle playback
 * through the current player's start button. Left and right become a simulated horizontal drag:
 * the first key-down starts a touch, each repeat adds 200 to a running offset, and key-up ends the
 * touch and restores the control timers. The isLive flag, set through startPlay, turns seeking off
 * and hides the bottom bar, and the back buttons are always hidden.
 */
package cn.norrerix.ott.lib.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.norrerix.ott.lib.utils.ImageUtils;

import com.cibnhealth.ott.common.R;

public class FullScreenPlayer extends StandardGSYCustomVideoPlayer {

    public FullScreenPlayer(Context context) {
        super(context);
    }

    public FullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_video_layout_player_vlt;
    }

    public void startPlay() {
        clickStartIcon();
    }

    /**
     * The flag is set before playback starts, so setViewShowState and the key handlers already see
     * it.
     */
    public void startPlay(boolean isLive) {
        this.isLive = isLive;
        startPlay();
    }


    @Override
    protected void setViewShowState(View view, int visibility) {
        // Back buttons stay hidden whatever visibility the base class asks for. In live mode the
        // bottom layout is hidden too, and every other view takes the requested visibility.
        if (view.getId() == R.id.back_tiny || view.getId() == R.id.back) {
            view.setVisibility(View.GONE);
        } else {
            if (isLive && view.getId() == R.id.layout_bottom) {
                view.setVisibility(View.GONE);
            } else {
                super.setViewShowState(view, visibility);
            }
        }
    }

    private boolean isLive = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                Log.e("keycode", keyCode + "KEYCODE_DPAD_CENTER");
                getCurrentPlayer().getStartButton().performClick();
                return true;
            case KeyEvent.KEYCODE_ENTER:
                Log.e("keycode", keyCode + "KEYCODE_ENTER");
                getCurrentPlayer().getStartButton().performClick();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                Log.e("keycode", keyCode + "KEYCODE_MEDIA_PLAY_PAUSE");
                getCurrentPlayer().getStartButton().performClick();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Any progress dialog is closed before the base class handles back.
                dismissProgressDialog();
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Log.e("leftDown", "leftDown");
                // Live streams are not seeked, so the key is consumed with no effect.
                if (isLive) {
                    return true;
                }
                // Seeking only applies while playing or paused. In other states the key is still
                // consumed.
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    // On the first key-down of a press, a touch starts at (500, 500) and gets a
                    // horizontal move of 100 so the base logic treats it as a horizontal drag.
                    // Auto-repeat events skip this step.
                    if (isFirstDown) {
                        getCurrentPlayer().touchSurfaceDown(500, 500);
                        getCurrentPlayer().touchSurfaceMoveFullLogic(100, 0);
                        isFirstDown = false;
                    }
                    // The offset is passed as the total drag distance. Three left key-downs give
                    // -200, -400, then -600, pushing the seek target further back each time.
                    moveStep -= 200;
                    getCurrentPlayer().touchSurfaceMove(moveStep, 0, 0);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isLive) {
                    return true;
                }
                Log.e("keycode", keyCode + "KEYCODE_DPAD_RIGHT");
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    if (isFirstDown) {
                        getCurrentPlayer().touchSurfaceDown(500, 500);
                        getCurrentPlayer().touchSurfaceMoveFullLogic(100, 0);
                        isFirstDown = false;
                    }
                    moveStep += 200;
                    getCurrentPlayer().touchSurfaceMove(moveStep, 0, 0);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isFirstDown = true;
    private int moveStep = 0;

    /**
     * Releasing left or right ends the simulated drag so the base class applies it. It also
     * restarts the hide and progress timers and resets the drag state, so the next press starts a
     * fresh touch.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isLive) {
                    return true;
                }
                Log.e("keycode", keyCode + "KEYCODE_DPAD_RIGHT");
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    getCurrentPlayer().startDismissControlViewTimer();
                    getCurrentPlayer().touchSurfaceUp();
                    getCurrentPlayer().startProgressTimer();
                    isFirstDown = true;
                    moveStep = 0;
                } else {
                    // No drag was started in this state, so only the progress dialog is closed.
                    dismissProgressDialog();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isLive) {
                    return true;
                }
                Log.e("keycode", keyCode + "KEYCODE_DPAD_LEFT");
                if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING ||
                        getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
                    getCurrentPlayer().startDismissControlViewTimer();
                    getCurrentPlayer().touchSurfaceUp();
                    getCurrentPlayer().startProgressTimer();
                    isFirstDown = true;
                    moveStep = 0;
                } else {
                    dismissProgressDialog();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a center-cropped ImageView, starts loading the URL into it and installs it as the
     * thumbnail.
     */
    public void setCoverImage(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadImage(getContext(), imageView, url);
        setThumbImageView(imageView);
    }

    /**
     * Preset: no automatic full screen by video size, release on audio focus loss, touch gestures
     * off, no full-screen animation, and the pause cover shown.
     */
    public void setDefaultConfig() {
        setAutoFullWithSize(false);
        setReleaseWhenLossAudio(true);
        setIsTouchWiget(false);
        setShowFullAnimation(false);
        setShowPauseCover(true);
    }
}
