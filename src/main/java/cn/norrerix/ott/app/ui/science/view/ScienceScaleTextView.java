/*
 * A focusable text view that calls ScaleAnimationSupport.scaleToDefaultSize on gaining focus, and
 * on losing focus calls its shake helper's endShakeAnimator, then
 * ScaleAnimationSupport.scaleToSelfSize.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.norrerix.ott.lib.ui.widget.EgeShakeAnimationSupport;
import cn.norrerix.ott.lib.ui.widget.ScaleAnimationSupport;

public class ScienceScaleTextView extends AppCompatTextView {
    private EgeShakeAnimationSupport edgShakeAnimationSupport;

    /**
     * The shorter constructors chain into the three-argument one with null attributes and a
     * defStyleAttr of 0, so setup runs once.
     */
    public ScienceScaleTextView(Context context) {
        this(context, null);
    }

    public ScienceScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScienceScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Made focusable here, so D-pad navigation can reach it even if the layout does not set
        // it.
        setFocusable(true);
        edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) { //获得焦点
            ScaleAnimationSupport.scaleToDefaultSize(this);
        } else {
            if (edgShakeAnimationSupport != null) {
                this.edgShakeAnimationSupport.endShakeAnimator();
            }
            ScaleAnimationSupport.scaleToSelfSize(this);
        }
    }
}
