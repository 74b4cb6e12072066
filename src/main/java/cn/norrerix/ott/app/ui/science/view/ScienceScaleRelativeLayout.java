/*
 * A RelativeLayout that animates its scale and translationZ when focus changes, with settings read
 * from the CIBNScaleRelativeLayout styleable attributes. In elastic mode, gaining focus overshoots
 * by 0.05 and then settles at scaleRatio; otherwise it animates directly to scaleRatio. Losing
 * focus calls the shake helper's endShakeAnimator and, if scaling is enabled, animates back to
 * scale 1 and translationZ 1.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.norrerix.ott.lib.ui.widget.EgeShakeAnimationSupport;

import com.cibnhealth.ott.common.R;

/**
 * RelativeLayout 实现获得焦点放大
 */
public class ScienceScaleRelativeLayout extends RelativeLayout {

    /**
     * Protected so subclasses can turn off scaling; when false, focus changes animate nothing.
     */
    protected boolean canScale = true;

    /**
     * 是否使用弹性动画
     * <p>
     * 在原始基础上放大
     */
    private boolean elasticMode = true;

    /**
     * 放大倍数
     */
    private float scaleRatio = 1.07f;

    /**
     * 放大动画时长
     */
    private int duration = 50;

    /**
     * Translation Z
     */
    private int translationZ = 8;


    /**
     * 抖动效果帮助类
     **/
    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public ScienceScaleRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public ScienceScaleRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public ScienceScaleRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }

    @SuppressLint("NewApi")
    public ScienceScaleRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        // The helper is created before the null check, so every constructor gets one, including
        // the one without attributes.
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        if (attributeSet == null) {
            return;
        }
        // Values are read by position in the styleable array, so they depend on the order of
        // attributes declared there; the defaults match the field initializers, and elasticMode
        // keeps its current value.
        TypedArray a = getResources().obtainAttributes(attributeSet, R.styleable.CIBNScaleRelativeLayout);
        canScale = a.getBoolean(2, true);
        scaleRatio = a.getFloat(5, 1.07f);
        duration = a.getInteger(3, 50);
        translationZ = a.getInteger(6, 8);
        elasticMode = a.getBoolean(4, elasticMode);
        // Recycle only after the last read; the TypedArray must not be used afterwards.
        a.recycle();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) { //获得焦点
            if (canScale) {
                if (elasticMode) {
                    // With defaults, this animates to 1.12 over 150 ms, and the end action then
                    // animates back down to 1.07 over another 150 ms.
                    ViewCompat.animate(this).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(ScienceScaleRelativeLayout.this)
                                    .scaleX(scaleRatio)
                                    .scaleY(scaleRatio)
                                    .translationZ(translationZ)
                                    .setDuration(duration + 100)
                                    .start();
                        }
                    }).scaleX(scaleRatio + 0.05f)
                            .scaleY(scaleRatio + 0.05f)
                            .translationZ(translationZ)
                            .setDuration(duration + 100)
                            .start();
                } else {
                    // Goes straight to scaleRatio over duration, 50 ms by default.
                    ViewCompat.animate(this)
                            .scaleX(scaleRatio)
                            .scaleY(scaleRatio)
                            .translationZ(translationZ)
                            .setDuration(duration)
                            .start();
                }
            }
        } else { //失去焦点
            if (egeShakeAnimationSupport != null) {
                egeShakeAnimationSupport.endShakeAnimator();
            }
            if (canScale) {
                // translationZ returns to 1, not 0, and uses the plain duration even in elastic
                // mode.
                ViewCompat.animate(this)
                        .scaleX(1.f)
                        .scaleY(1.f)
                        .translationZ(1.0f)
                        .setDuration(duration)
                        .start();
            }
        }
    }
}
