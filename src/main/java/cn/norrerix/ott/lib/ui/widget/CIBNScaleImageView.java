/*
 * An image view that scales up and raises itself when focused and draws a white or configured
 * rounded border on top of its content. Corner rounding is handed to a GeneralRoundViewImpl
 * helper: dispatchDraw wraps the normal drawing in the helper's before and after hooks, and
 * onLayout and setCornerRadius forward to it. initAttrs reads the focus settings and builds the
 * border paint. onFocusChanged flips hasFocus, which onDraw uses to decide whether to draw the
 * border. A cached RectF keeps the border outline between draws and is cleared whenever layout
 * changes.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.cibnhealth.ott.common.R;
import com.minminaya.abs.GeneralRoundViewImpl;
import com.minminaya.abs.IRoundView;

/**
 * <p>支持根据视图是否处于FOCUUSED状态来缩放视图的 {@link android.widget.ImageView}<p/>
 */

@SuppressLint("AppCompatCustomView")
public class CIBNScaleImageView extends CIBNPlaceHolderImageView implements IRoundView {

    private boolean hasFocus = false; // 是否处于FOCUSED状态

    private float scaleRatio = 1.07f;    //放大比例
    private boolean canScale = true;   //是否可以放大

    private int translationZ = 8;   //阴影高度

    private int borderWidth = 2;    //focus边宽

    private int borderColor;   //边框颜色

    private int duration = 50; //动画执行时长

    private boolean elasticMode = true;   //有弹性的缩放

    private Paint paint;

    /**
     * Created first in initAttrs because setCornerRadius, dispatchDraw and onLayout all call into
     * it and would fail if it were still null.
     */
    private GeneralRoundViewImpl generalRoundViewImpl;

    /**
     * Null until the first focused draw and reset to null by a changed layout, which forces a
     * rebuild from the new bounds.
     */
    private RectF rectF;

    private EgeShakeAnimationSupport edgShakeAnimationSupport;

    public CIBNScaleImageView(Context context) {
        super(context);
        initAttrs(null);
    }

    public CIBNScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CIBNScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs);
    }

    /**
     * Called by every constructor. It sets the corner radius to dp_6 after the helper has read the
     * attrs, so this value replaces any radius given in XML.
     */
    public void initAttrs(AttributeSet attrs) {
        generalRoundViewImpl = new GeneralRoundViewImpl(this, getContext(), attrs, R.styleable.CIBNGeneralRoundView, R.styleable.CIBNGeneralRoundView_corner_radius);
        setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_6));
        setFocusable(true);
        edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        // Without attrs only the paint is needed. It gets white and the default width of 2, and
        // every other setting keeps its field initializer.
        if (attrs == null) {
            paint = new Paint();
            paint.setColor(getResources().getColor(android.R.color.white));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            return;
        }
        // The border color attribute is read with getResourceId, so it must name a color resource;
        // otherwise the white default is used.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CIBNScaleImageView, 0, 0);
        canScale = typedArray.getBoolean(R.styleable.CIBNScaleImageView_cibn_canScale, true);
        scaleRatio = typedArray.getFloat(R.styleable.CIBNScaleImageView_cibn_scaleRatio, 1.07f);
        duration = typedArray.getInteger(R.styleable.CIBNScaleImageView_cibn_durtion, 50);
        translationZ = typedArray.getInteger(R.styleable.CIBNScaleImageView_cibn_translationZ, 8);
        borderWidth = typedArray.getInteger(R.styleable.CIBNScaleImageView_cibn_borderWidth, 2);
        borderColor = typedArray.getResourceId(R.styleable.CIBNScaleImageView_cibn_borderColor, android.R.color.white);
        elasticMode = typedArray.getBoolean(R.styleable.CIBNScaleImageView_cibn_elasticMode, true);
        paint = new Paint();
        paint.setColor(getResources().getColor(borderColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        typedArray.recycle();

    }

    /**
     * The border is drawn after the image content with the same dp_6 radius used for the corners,
     * so the outline follows the rounded edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasFocus) {
            // It is built from the clip bounds on the first focused draw, inset by 1 on every
            // side, e.g. 300x200 becomes 1,1,299,199. It is then reused until the bounds change.
            if (rectF == null || rectF.isEmpty()) {
                Rect rect = new Rect();
                canvas.getClipBounds(rect);
                rect.left += 1;
                rect.top += 1;
                rect.bottom -= 1;
                rect.right -= 1;
                rectF = new RectF(rect);
            }
            canvas.drawRoundRect(rectF, getResources().getDimension(R.dimen.dp_6), getResources().getDimension(R.dimen.dp_6), paint);
        }
    }

    /**
     * The helper's hooks bracket the normal child drawing, so anything they set up on the canvas
     * is in place for super.dispatchDraw and undone after it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        generalRoundViewImpl.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        generalRoundViewImpl.afterDispatchDraw(canvas);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, final int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);


        if (gainFocus) {
            hasFocus = true;
            invalidate();
            if (canScale) {
                // Elastic mode overshoots to scaleRatio + 0.05 (1.12 with defaults) over duration
                // + 100 ms and then settles to scaleRatio over the same time. Otherwise it scales
                // once over duration.
                if (elasticMode) {
                    ViewCompat.animate(this)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ViewCompat.animate(CIBNScaleImageView.this)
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
            // invalidate only schedules a redraw, so clearing hasFocus after it still takes effect
            // before the next onDraw and the border is removed.
            invalidate();
            if (edgShakeAnimationSupport != null)
                edgShakeAnimationSupport.endShakeAnimator();
            hasFocus = false;
            if (canScale) {
                ViewCompat.animate(this)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationZ(0f)
                        .setDuration(duration)
                        .start();
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // When the bounds change, the cached border rectangle is dropped so the next focused draw
        // measures the new size.
        if (changed) rectF = null;
        generalRoundViewImpl.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Corner radius is kept entirely by the helper; this view stores no copy.
     */
    @Override
    public void setCornerRadius(float cornerRadius) {
        generalRoundViewImpl.setCornerRadius(cornerRadius);
    }
}
