/*
 * Static helpers that enlarge a view with a small overshoot and return it to its natural size.
 * Both use ViewCompat property animations that also raise or lower translationZ.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

/**
 * view缩放动画支持类
 */
public class ScaleAnimationSupport {


    /**
     * 缩放动画
     */
    public static void scaleTo(final View view, boolean isScale, final float scaleRatio, final int duration, final int translationZ) {
        // With isScale false, nothing happens. Otherwise the view grows to scaleRatio + 0.05, then
        // the end action settles it at scaleRatio, each leg taking duration + 100 ms; with the
        // defaults below that is 1.12 then 1.07, 150 ms each.
        if (isScale) {
            ViewPropertyAnimatorCompat compat = ViewCompat.animate(view)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(view)
                                    .scaleX(scaleRatio)
                                    .scaleY(scaleRatio)
                                    .translationZ(translationZ)
                                    .setDuration(duration + 100).start();
                        }
                    });
            compat.scaleX(scaleRatio + 0.05f)
                    .scaleY(scaleRatio + 0.05f)
                    .translationZ(translationZ)
                    .setDuration(duration + 100).start();
        }
    }

    /**
     * 缩放到默认大小
     */
    public static void scaleToDefaultSize(final View view) {
        // Always animates; the overload below lets callers skip it.
        scaleTo(view, true, 1.07f, 50, 8);
    }

    public static void scaleToDefaultSize(final View view, boolean isScale) {
        scaleTo(view, isScale, 1.07f, 50, 8);
    }

    /**
     * 还原到原始大小
     */
    public static void scaleToSelfSize(final View view, int duration) {
        // Resets both scales to 1 and translationZ to 0 over the given time; the overload below
        // uses 50 ms.
        ViewCompat.animate(view)
                .scaleX(1f)
                .scaleY(1f)
                .translationZ(0)
                .setDuration(duration).start();
    }

    public static void scaleToSelfSize(final View view) {
        ViewCompat.animate(view)
                .scaleX(1f)
                .scaleY(1f)
                .translationZ(0)
                .setDuration(50).start();
    }
}
