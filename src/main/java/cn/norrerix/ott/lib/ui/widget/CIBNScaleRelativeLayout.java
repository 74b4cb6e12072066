/*
 * A RelativeLayout that draws a border around itself while focused and scales up and raises its
 * elevation on focus. init sets up the border paint with defaults and then overrides the settings
 * from attributes. onFocusChanged sets hasFocus, runs the scale animations and ends any shake on
 * focus loss. dispatchDraw draws the border before the children, so children paint over it.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cibnhealth.ott.common.R;

/**
 * <p>支持获取焦点的时候带边框的RelativeLayout<p/>
 */

public class CIBNScaleRelativeLayout extends RelativeLayout {
    /**
     * Protected, so subclasses can read or switch scaling on or off.
     */
    protected boolean canScale = true;
    private boolean elasticMode = true;

    private float scaleRatio = 1.07f;

    private int duration = 50;

    private int translationZ = 8;

    private int borderWidth = 2;

    /**
     * A color resource id, resolved with getResources().getColor when the paint is set up.
     */
    private int borderColor = android.R.color.white;

    /**
     * A single instance reused by every focused draw to avoid allocating during drawing.
     */
    private Rect rect;

    private Paint paint;

    private boolean hasFocus = false;

    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public CIBNScaleRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("NewApi")
    public CIBNScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * The paint is built from the defaults before the attrs check, so a layout created without
     * attrs still has a usable white border 2 pixels wide.
     */
    private void init(AttributeSet attrs) {
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        paint = new Paint();
        paint.setColor(getResources().getColor(borderColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        rect = new Rect();
        if (attrs == null) return;
        // obtainAttributes resolves the attributes without the theme, so values must be given
        // directly or as resource references, not as theme attributes.
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.CIBNScaleRelativeLayout);
        canScale = a.getBoolean(R.styleable.CIBNScaleRelativeLayout_cibn_canScale, true);
        scaleRatio = a.getFloat(R.styleable.CIBNScaleRelativeLayout_cibn_scaleRatio, 1.07f);
        duration = a.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_durtion, 50);
        translationZ = a.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_translationZ, 8);
        borderWidth = a.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_borderWidth, 2);
        borderColor = a.getResourceId(R.styleable.CIBNScaleRelativeLayout_cibn_borderColor, android.R.color.white);
        elasticMode = a.getBoolean(R.styleable.CIBNScaleRelativeLayout_cibn_elasticMode, elasticMode);
        // 边框属性读取后再应用到画笔
        paint.setColor(getResources().getColor(borderColor));
        paint.setStrokeWidth(borderWidth);
        a.recycle();
    }

    /**
     * Drawing the border before super.dispatchDraw puts it under the children. The rectangle is
     * offset by the scroll position so it stays on the visible area of a scrolled layout.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (hasFocus) {
            // Computed on every draw from the view bounds and grown by 1 on every side, e.g.
            // 0,0,200,100 becomes -1,-1,201,101. Parts outside the clip are not drawn.
            {
                rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
                rect.top -= 1;
                rect.left -= 1;
                rect.bottom += 1;
                rect.right += 1;
            }
            canvas.drawRect(rect, paint);
        }
        // The children are drawn after the border, so any child reaching the edge covers the
        // border there.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, final int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            hasFocus = true;
            invalidate();
            if (canScale) {
                // Elastic mode overshoots to scaleRatio + 0.05 (1.12 with defaults) over duration
                // + 100 ms and then settles to scaleRatio. Otherwise it scales directly over
                // duration.
                if (elasticMode) {
                    ViewCompat.animate(this)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(CIBNScaleRelativeLayout.this)
                                            .scaleX(scaleRatio)
                                            .scaleY(scaleRatio)
                                            .translationZ(translationZ)
                                            .setDuration(duration + 100)
                                            .start();
                                }
                            })
                            .scaleX(scaleRatio + 0.05f)
                            .scaleY(scaleRatio + 0.05f)
                            .translationZ(translationZ)
                            .setDuration(duration + 100)
                            .start();
                } else {
                    ViewCompat.animate(this)
                            .scaleX(scaleRatio)
                            .scaleY(scaleRatio)
                            .translationZ(translationZ)
                            .setDuration(duration)
                            .start();
                }
            }

        } else {
            hasFocus = false;
            invalidate();
            if (egeShakeAnimationSupport != null)
                egeShakeAnimationSupport.endShakeAnimator();
            // Scale returns to 1 while elevation goes to 1, not 0.
            if (canScale) {
                ViewCompat.animate(this)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationZ(1f)
                        .setDuration(duration)
                        .start();
            }
        }
    }

}
