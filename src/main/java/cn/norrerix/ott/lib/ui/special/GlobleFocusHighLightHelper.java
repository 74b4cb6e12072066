/*
 * Dims the whole activity window except the focused view after focus has stayed on one view for
 * three minutes. Each global focus change to a different view cancels the pending CountDownTimer
 * and starts a new one. When the timer finishes, and the video manager is not playing, a
 * full-window HightLightFocusView is added to the decor view with a cutout around that view.
 * Clicking the mask, moving focus and waiting again, or calling onPause removes it. init registers
 * the listener and onDestory unregisters it, and the context must be an Activity because it is
 * cast for every window access.
 */
package cn.norrerix.ott.lib.ui.special;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.norrerix.ott.lib.ui.player.GSYCustomVideoManager;

public class GlobleFocusHighLightHelper implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * At most one timer is pending; startTimer and onPause cancel and null it before replacing or
     * dropping it.
     */
    private CountDownTimer countDownTimer;
    private Context context;
    private HightLightFocusView hightLightFocusView;
    /**
     * Tracks whether the mask is attached so it is never added twice or removed when absent.
     */
    private boolean hasHightViewAdded = false;
    /**
     * While set, focus changes are ignored and no timer is started.
     */
    private boolean isPause = false;
    /**
     * The last view that started a timer, reused by onResume and compared to skip repeated focus
     * on the same view.
     */
    private View preFocus;


    /**
     * The mask is created once and reused for every showing.
     */
    public GlobleFocusHighLightHelper(Context context) {
        this.context = context;
        hightLightFocusView = new HightLightFocusView(context);
        hightLightFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                unHightView();
            }
        });
    }

    private void highLightFocusArea(View newFocus) {
        // A view can have only one parent, so an attached mask is removed before it is added
        // again.
        if (hasHightViewAdded) {
            unHightView();
        }
        // No mask while video plays; any earlier mask was already removed above.
        if (GSYCustomVideoManager.instance().isPlaying()) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rect rect = new Rect();
        // Window coordinates of the visible part, grown by 3 px per side so the cutout frames the
        // view, e.g. (100,200,300,260) becomes (97,197,303,263).
        newFocus.getGlobalVisibleRect(rect);
        rect.left = rect.left - 3;
        rect.top = rect.top - 3;
        rect.bottom = rect.bottom + 3;
        rect.right = rect.right + 3;
        hightLightFocusView.setLayout(rect);
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(hightLightFocusView, layoutParams);
        hasHightViewAdded = true;
    }

    public void init() {
        ((Activity) context).getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    /**
     * Returns true only when a mask was actually removed, so a caller can tell whether the action
     * was used.
     */
    public boolean unHightView() {
        if (hasHightViewAdded) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(hightLightFocusView);
            hasHightViewAdded = false;
            return true;
        }
        return false;
    }

    private void startTimer(final View newFocus) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 180000 ms (three minutes); onTick does nothing, so only onFinish matters.
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                highLightFocusArea(newFocus);
            }
        };
        countDownTimer.start();
    }

    /**
     * preFocus is kept so onResume can start the countdown again for the same view.
     */
    public void onPause() {
        isPause = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unHightView();
    }

    /**
     * Restarts the full three-minute wait rather than resuming the cancelled one.
     */
    public void onResume() {
        isPause = false;
        if (preFocus != null) {
            startTimer(preFocus);
        }
    }

    @Override
    public void onGlobalFocusChanged(final View oldView, final View newView) {
        // A null newView (focus leaving the hierarchy) and focus changes while paused start no
        // timer.
        if (newView != null && !isPause) {
            if (!newView.equals(preFocus)) {
                startTimer(newView);
                preFocus = newView;
            }
        }
    }

    /**
     * Pairs with init; without it the decor view's observer keeps a reference to this helper.
     */
    public void onDestory() {
        ((Activity) context).getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

}
