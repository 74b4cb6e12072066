/*
 * A ConstraintLayout base for focusable cards. During construction it reads border attributes,
 * builds the focus border paint, inflates the subclass layout as one child, constrains that child
 * to a width-driven aspect ratio, and then hands off to initView. Focus changes flip a flag that
 * dispatchDraw reads to draw a stroke rectangle, and they also scale the view up or back.
 * Subclasses supply the layout, the ratio and their own view setup through the abstract hooks.
 * These hooks run inside this constructor, before any subclass field initializers.
 */
package cn.norrerix.ott.lib.ui.business;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.View;

import cn.norrerix.ott.lib.ui.widget.EgeShakeAnimationSupport;
import cn.norrerix.ott.lib.ui.widget.ScaleAnimationSupport;

import com.cibnhealth.ott.common.R;

/**
 * ConstraintLayout基类
 */
public abstract class HealthBaseConstraintLayout extends ConstraintLayout {
    /**
     * Called from init while the base constructor is still running, so it must not rely on
     * subclass instance fields. Returns a ConstraintSet ratio string such as "16:9".
     */
    protected abstract String getRatio();
    /**
     * Both shorter constructors delegate here, so init runs once per instance.
     */
    public HealthBaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
    public HealthBaseConstraintLayout(Context context) {
        this(context, null);
    }
    public HealthBaseConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean elasticMode = true;
    private int borderWidth = 2;
    /**
     * Holds a color resource id, not a color value. It is resolved into a color only when the
     * paint is built.
     */
    private int borderColor = android.R.color.white;
    protected void init(AttributeSet attrs) {
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        setFocusableInTouchMode(true);
        rect = new Rect();
        if (attrs != null) {
            // Attributes that are missing keep the defaults passed to each getter. The array is
            // recycled once all three values have been read.
            TypedArray array = getResources().obtainAttributes(attrs, R.styleable.CIBNScaleRelativeLayout);
            borderWidth = array.getInteger(R.styleable.CIBNScaleRelativeLayout_cibn_borderWidth, 2);
            borderColor = array.getResourceId(R.styleable.CIBNScaleRelativeLayout_cibn_borderColor, android.R.color.white);
            elasticMode = array.getBoolean(R.styleable.CIBNScaleRelativeLayout_cibn_elasticMode, elasticMode);
            array.recycle();
        }
        paint = new Paint();
        // Turns the resource id into an ARGB color. An attribute that is not a color resource
        // fails here.
        paint.setColor(getResources().getColor(borderColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);

        setFocusable(true);
        setClipToPadding(false);
        // Children may draw outside their own bounds.
        setClipChildren(false);

        // Inflated with a null root, so the XML root's layout params are dropped. Its size comes
        // from the constraints below.
        View view = View.inflate(getContext(), getLayoutId(), null);
        // ConstraintSet keys its constraints by view id, so the inflated child needs a fixed id
        // before connect is called.
        view.setId(R.id.tag_iv_hold);
        addView(view);

        // constraint
        ConstraintSet set = new ConstraintSet();
        // Only left, top and right are pinned. Height follows from the width through the dimension
        // ratio, and the bottom is left free.
        set.connect(view.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(view.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.setHorizontalWeight(view.getId(), 1f);
        set.setDimensionRatio(view.getId(), getRatio());
        set.applyTo(this);
        // Runs last so that subclasses can look up views inside the inflated child. Values it
        // stores in subclass fields would be overwritten by any initializer on those fields.
        initView();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    private EgeShakeAnimationSupport egeShakeAnimationSupport;
    private Paint paint;
    /**
     * The cached border rectangle. It is filled on the first focused draw and reused while it is
     * non-empty.
     */
    private Rect rect;
    private boolean hasFocus = false;

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (hasFocus) {
            if (rect.isEmpty()) {
                canvas.getClipBounds(rect);

                rect.left -= 1;

                rect.top -= 1;

                rect.bottom += 1;

                rect.right += 1;
            }
            canvas.drawRect(rect, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            hasFocus = true;
            ScaleAnimationSupport.scaleToDefaultSize(this);
        } else {
            hasFocus = false;
            if (egeShakeAnimationSupport != null) {
                egeShakeAnimationSupport.endShakeAnimator();
            }
            ScaleAnimationSupport.scaleToSelfSize(this);
        }
        invalidate();
    }
}
