/*
 * A text view that, when focused, scales to a fixed 1.07 and raises its elevation to 10 over 50
 * ms, then returns to scale 1 and elevation 0 when focus leaves, ending any shake animation at
 * that point. None of these values can be set from attributes.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CIBNScaleTextView extends AppCompatTextView {

    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public CIBNScaleTextView(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, final int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // The values are fixed here and not read from attributes, so every instance animates the
        // same way.
        if (gainFocus) {
            ViewCompat.animate(this)
                    .scaleX(1.07f)
                    .scaleY(1.07f)
                    .translationZ(10f)
                    .setDuration(50)
                    .start();
            invalidate();
        } else {
            ViewCompat.animate(this)
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationZ(0f)
                    .setDuration(50)
                    .start();
            invalidate();
            // The shake is stopped after the shrink animation starts, so the view does not keep
            // moving while unfocused.
            if (egeShakeAnimationSupport != null)
                egeShakeAnimationSupport.endShakeAnimator();
        }
    }
}
