/*
 * Builds a focusable text label with an optional left icon, which enlarges when focused and
 * switches its text to a marquee. XML attributes set whether and how far it scales, the animation
 * time and the icon. onFocusChanged drives setMarquee and changeView, and changeView calls
 * scaleView. Each icon setter clears all compound drawables on 0 or null. Otherwise it routes
 * through changeDrawableLeft, which gives either a fixed-size tinted icon or the picture's own
 * colours scaled to the configured width.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cibnhealth.ott.common.R;

public class CIBNDrawableTextView extends AppCompatTextView {
    private boolean canScale = true; //  聚焦 是否放大
    private boolean elasticMode = true; //  true: 放大->变小  false: 放大

    private float scaleRatio = 1.07f; // 缩放比例
    private int duration = 50; // 动画时间
    /**
     * Also the target width for untinted icons, whose height then follows their aspect ratio.
     */
    private int drawableWidth = 0; // left width
    private int drawableHeight = 0; // left height

    private Drawable drawableLeft; // left icon

    public CIBNDrawableTextView(Context context) {
        super(context);
        init(null);
    }

    public CIBNDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CIBNDrawableTextView, 0, 0);
        canScale = typedArray.getBoolean(R.styleable.CIBNDrawableTextView_cibn_canScale, true);
        scaleRatio = typedArray.getFloat(R.styleable.CIBNDrawableTextView_cibn_scaleRatio, 1.07f);
        // The attribute is read under its spelling in the styleable and defaults to 50 ms.
        duration = typedArray.getInteger(R.styleable.CIBNDrawableTextView_cibn_durtion, 50);
        drawableLeft = typedArray.getDrawable(R.styleable.CIBNDrawableTextView_cibn_drawableLeftRes);
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.CIBNDrawableTextView_cibn_drawableWidth, getResources().getDimensionPixelSize(R.dimen.dp_38));
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.CIBNDrawableTextView_cibn_drawableHeight, getResources().getDimensionPixelSize(R.dimen.dp_38));
        elasticMode = typedArray.getBoolean(R.styleable.CIBNDrawableTextView_cibn_elasticMode, true);

        if (drawableLeft != null) {
            drawableLeft = DrawableCompat.wrap(drawableLeft);
            drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
            // Tinting with the text colour list makes the icon change colour together with the
            // text across states.
            DrawableCompat.setTintList(drawableLeft, getTextColors());
            setCompoundDrawables(drawableLeft, null, null, null);
        }
        typedArray.recycle();
    }

    // 加载原始icon，不着色，按宽度等比缩放
    public void setOriginalDrawableLeft(int imgRes) {
        // A resource id of 0 means no icon and removes every compound drawable.
        if (imgRes == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            // Passing false keeps the icon's own colours and aspect ratio.
            changeDrawableLeft(getResources().getDrawable(imgRes), false);
        }
    }

    public void setDrawableLeft(int imgRes) {
        if (imgRes == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            changeDrawableLeft(getResources().getDrawable(imgRes), true);
        }
    }

    public void setDrawableLeft(Drawable drawable) {
        if (drawable == null) {
            setCompoundDrawables(null, null, null, null);
        } else {
            // A drawable passed in directly is also left untinted and scaled by aspect ratio.
            changeDrawableLeft(drawable, false);
        }
    }

    public void setDefaultDrawableLeft() {
        if (drawableLeft == null) {
            setCompoundDrawables(null, null, null, null);
        } else {
            // The XML icon goes back through the tinted, fixed-size path.
            changeDrawableLeft(drawableLeft, true);
        }
    }

    public void changeDrawableLeft(Drawable drawable, boolean isDefault) {
        drawable = DrawableCompat.wrap(drawable);
        if (isDefault) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            setPadding(getResources().getDimensionPixelSize(R.dimen.dp_18), 0, getResources().getDimensionPixelSize(R.dimen.dp_18), 0);
            DrawableCompat.setTintList(drawable, getTextColors());
        } else {
            int srcWidth = drawable.getIntrinsicWidth() ;
            int srcHeight = drawable.getIntrinsicHeight();
            // Height keeps the aspect ratio at the configured width. For example, drawableWidth 38
            // and an intrinsic size of 100×50 give 38 / 100 × 50 = 19.
            int newHeight = (int)(drawableWidth / (float)srcWidth * srcHeight);

            drawable.setBounds(0, 0, drawableWidth,newHeight );
            // Both paths use the same dp_18 padding on each side.
            setPadding(getResources().getDimensionPixelSize(R.dimen.dp_18), 0, getResources().getDimensionPixelSize(R.dimen.dp_18), 0);
        }

        setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setMarquee(true);
            changeView(true);
        } else {
            setMarquee(false);
            changeView(false);
        }
    }

    /**
     * Hook run on every focus change; subclasses can override it to add effects beside scaling.
     */
    protected void changeView(boolean focused) {
        scaleView(focused);
    }

    private void scaleView(boolean focused) {
        if (focused) {
            if (canScale) {
                // Bounce: the view grows to scaleRatio and lifts to translationZ 8 over
                // duration+100 ms, then the end action returns it to scale 1 and Z 0 over the same
                // time. With the defaults each half takes 150 ms, so the view ends at normal size
                // while still focused.
                if (elasticMode) {
                    ViewCompat.animate(this).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(CIBNDrawableTextView.this).scaleX(1f)
                                    .scaleY(1f).translationZ(0f).setDuration(duration + 100).start();
                        }
                    }).scaleX(scaleRatio)
                            .scaleY(scaleRatio).translationZ(8f).setDuration(duration + 100).start();
                } else {
                    // Without elastic mode the view stays enlarged until focus leaves.
                    ViewCompat.animate(this).scaleX(scaleRatio)
                            .scaleY(scaleRatio).translationZ(8f).setDuration(duration).start();
                }
            }
        } else {
            if (canScale) {
                // Losing focus returns scale and elevation to normal over the plain duration.
                ViewCompat.animate(this).scaleX(1f).scaleY(1f).translationZ(0).setDuration(duration).start();
            }
        }
    }

    public void setMarquee(boolean isMarquee) {
        if (isMarquee) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            setMarqueeRepeatLimit(-1);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            // Unfocused text is cut with an ellipsis at the end instead of scrolling.
            setMarqueeRepeatLimit(0);
        }
    }
}
