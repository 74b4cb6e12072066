/*
 * Text view that grows when it gains focus and shrinks back when it loses focus, using ViewCompat
 * property animations. Gaining focus runs a two-step overshoot. Losing focus restores normal size
 * and calls endShakeAnimator on the EgeShakeAnimationSupport helper created in init.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView带缩放的效果
 */
public class CIBNScaleAppCompatTextView extends AppCompatTextView {

    /**
     * Built in init, which every constructor calls, so it is set for every instance.
     */
    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public CIBNScaleAppCompatTextView(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // On focus gain the view scales to 1.17 over 150 ms, then the end action settles it at
        // 1.12 over another 150 ms, giving a small bounce. translationZ stays at 5 for both steps.
        if (focused) {
            ViewCompat
                    .animate(CIBNScaleAppCompatTextView.this)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat
                                    .animate(CIBNScaleAppCompatTextView.this)
                                    .scaleX(1.12f)
                                    .scaleY(1.12f)
                                    .translationZ(5.0f)
                                    .setDuration(150)
                                    .start();
                        }
                    })
                    .scaleX(1.17f)
                    .scaleY(1.17f)
                    .translationZ(5.0f)
                    .setDuration(150)
                    .start();
        } else {
            // On focus loss, scale and elevation return to rest over 50 ms, three times faster
            // than each grow step.
            ViewCompat
                    .animate(CIBNScaleAppCompatTextView.this)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationZ(0.0f)
                    .setDuration(50)
                    .start();
            if (egeShakeAnimationSupport != null) {
                egeShakeAnimationSupport.endShakeAnimator();
            }
        }
    }
}
