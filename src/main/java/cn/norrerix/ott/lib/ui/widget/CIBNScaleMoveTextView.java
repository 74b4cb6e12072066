/*
 * A text view that slides sideways on focus changes: losing focus moves it right by dp_180 and
 * gaining focus moves it back to its laid-out position. Both moves also set the scale to 1.07 over
 * 50 ms. Any shake animation is ended when focus is lost.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cibnhealth.ott.common.R;

public class CIBNScaleMoveTextView extends AppCompatTextView {

    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public CIBNScaleMoveTextView(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleMoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleMoveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    }


    /**
     * Field initializers run after the super constructor, so the context and resources are already
     * available here; the offset is fixed at construction.
     */
    float x = getResources().getDimension(R.dimen.dp_180);
    /**
     * Animates translationX to the dp_180 offset while setting the scale to 1.07 over 50 ms.
     */
    public void fold() {
        ViewCompat.animate(this)
                .scaleX(1.07f)
                .scaleY(1.07f)
                .setDuration(50)
                .translationX(x)
                .start();
    }

    /**
     * Applies the 1.07 scale and slides translationX back to 0.
     */
    public void unfold() {
        ViewCompat.animate(this)
                .scaleX(1.07f)
                .scaleY(1.07f)
                .setDuration(50)
                .translationX(0)
                .start();
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, final int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Gaining focus returns the view to translationX 0, and losing focus pushes it out to the
        // offset.
        if (gainFocus) {
            unfold();
        } else {
            fold();
            if (egeShakeAnimationSupport != null)
                egeShakeAnimationSupport.endShakeAnimator();
        }
    }
}
