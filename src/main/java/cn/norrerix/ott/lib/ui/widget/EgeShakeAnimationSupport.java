/*
 * Shakes a view along the pressed D-pad axis when focus cannot move further that way. The
 * constructor installs a key listener: key down checks focusSearch in that direction and, if
 * nothing is found, starts an endlessly repeating shake for that axis; key up sets the repeat
 * count to 0 so the current cycle finishes and the view comes to rest. One animator is kept per
 * axis and rebuilt only when the target view changes.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 焦点无法继续移动时的抖动动画类
 */
public class EgeShakeAnimationSupport {
    /**
     * One animator per axis, each paired with the view it was built for in oldViewX or oldViewY.
     */
    private ObjectAnimator translationAnimatorX;
    private ObjectAnimator translationAnimatorY;
    private static final int DURATION = 500;
    private View oldViewX;
    private View oldViewY;

    public static final int HORIZONTAL_FLAG = 0;
    public static final int VERTICAL_FLAG = 1;

    public EgeShakeAnimationSupport(View view) {
        if (view != null) {
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returns false so the key still moves focus when it can.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        bindShakeAnimator(v, event);
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        completeOneShakeCycle();
                    }
                    return false;
                }
            });
        }
    }

    private void setHorizontalShakeAnimator(View view) {
        // Keyframes go 0, 15, 0, -15 twice, so one 500 ms cycle swings the view out and back twice
        // on each side.
        translationAnimatorX = ObjectAnimator.ofFloat(view, "translationX",
                new float[]{0, 15, 0, -15, 0, 15, 0, -15, 0});
        translationAnimatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimatorX.setDuration(DURATION);
    }

    private void setVerticalShakeAnimator(View view) {
        translationAnimatorY = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{0, 15, 0, -15, 0, 15, 0, -15, 0});
        translationAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimatorY.setDuration(DURATION);
    }

    private void startHorizontalShakeAnimator() {
        if (translationAnimatorX != null && !translationAnimatorX.isRunning()) {
            // Reset to infinite because completeOneShakeCycle sets it to 0; the isRunning check
            // keeps key repeats from restarting a shake already in progress.
            translationAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
            translationAnimatorX.start();
        }
    }

    private void startVerticalShakeAnimator() {
        if (translationAnimatorY != null && !translationAnimatorY.isRunning()) {
            translationAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
            translationAnimatorY.start();
        }
    }

    private boolean isNeedShake(View view, KeyEvent event) {
        boolean isNeedShake = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // focusSearch returning null means focus cannot move that way, which is the only
                // case that shakes.
                if (view.focusSearch(View.FOCUS_LEFT) == null) {
                    isNeedShake = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (view.focusSearch(View.FOCUS_RIGHT) == null) {
                    isNeedShake = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (view.focusSearch(View.FOCUS_UP) == null) {
                    isNeedShake = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (view.focusSearch(View.FOCUS_DOWN) == null) {
                    isNeedShake = true;
                }
                break;
        }
        return isNeedShake;
    }


    /**
     * 为某个view绑定一个动画
     */
    public void bindShakeAnimator(View view, KeyEvent event) {
        if (view != null && isNeedShake(view, event)) {
            if (getDirectorFlag(event) == HORIZONTAL_FLAG) {
                // The animator is rebuilt only when the target view differs, so repeated presses
                // on the same view reuse it.
                if (oldViewX == null || (oldViewX != null && oldViewX != view)) {
                    setHorizontalShakeAnimator(view);
                }
                startHorizontalShakeAnimator();
                oldViewX = view;
            } else if (getDirectorFlag(event) == VERTICAL_FLAG) {
                if (oldViewY == null || (oldViewY != null && oldViewY != view)) {
                    setVerticalShakeAnimator(view);
                }
                startVerticalShakeAnimator();
                oldViewY = view;
            }
        }
    }

    private int getDirectorFlag(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                return VERTICAL_FLAG;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return HORIZONTAL_FLAG;
        }
        // -1 for other keys; isNeedShake has already rejected them before this is reached.
        return -1;
    }

    /**
     * 让按键抬起时完成一次移动动画
     */
    public void completeOneShakeCycle() {
        // A repeat count of 0 lets the running cycle finish at offset 0 instead of stopping
        // mid-swing; any key up does this for both axes.
        if (translationAnimatorX != null && translationAnimatorX.isRunning()) {
            translationAnimatorX.setRepeatCount(0);
        }
        if (translationAnimatorY != null && translationAnimatorY.isRunning()) {
            translationAnimatorY.setRepeatCount(0);
        }
    }


    /**
     * 结束所有的动画
     */
    public void endShakeAnimator() {
        // end() jumps each animator to its final keyframe, which is offset 0.
        if (translationAnimatorX != null) {
            translationAnimatorX.end();
        }

        if (translationAnimatorY != null) {
            translationAnimatorY.end();
        }
    }
}
