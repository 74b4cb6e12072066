/*
 * A focusable text view on CIBNTypeFaceTextView that switches its text and background colors on
 * focus, and while focused draws a 1 px white border. Gaining focus calls
 * ScaleAnimationSupport.scaleToDefaultSize; losing it ends the shake animation, restores the
 * colors and calls scaleToSelfSize. When the text set at inflation is not empty, its first
 * character is drawn 15 px larger than the rest and the line spacing grows to 1.2 times.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

public class CIBNCenterDrawableTextView extends CIBNTypeFaceTextView {
    private boolean hasFocus = false;
    private Paint paint;
    private Rect rect;
    /**
     * Only endShakeAnimator is called here, when focus is lost.
     */
    private EgeShakeAnimationSupport edgShakeAnimationSupport;

    public CIBNCenterDrawableTextView(Context context) {
        this(context, null);
    }

    public CIBNCenterDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CIBNCenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    public void init(AttributeSet attrs) {
        edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        rect = new Rect();
        paint = new Paint();
        paint.setColor(getResources().getColor(android.R.color.white));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0F);
        // Needed so the view can take focus at all, and with it the colors, border and scaling.
        setFocusable(true);
        // Starts in the unfocused colors.
        setColor(false);
        // Only text present when init runs gets the larger first character; text set later
        // replaces the span.
        if (!TextUtils.isEmpty(getText())) {
            // enlarge the first character
            SpannableString spannableString = new SpannableString(getText());
            // For example, 30 px text makes the first character 45 px.
            int mTextSize = (int) getTextSize();
            setLineSpacing(0.0F, 1.2F);
            // The span covers only index 0. The text must therefore
            // be non-empty, which the check above ensures.
            spannableString.setSpan(new AbsoluteSizeSpan(mTextSize + 15), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.hasFocus) {
            // Taken once and reused; right and bottom shrink by 1 so a 1 px stroke stays inside,
            // e.g. (0,0,200,80) becomes (0,0,199,79).
            if (rect.isEmpty()) {
                canvas.getClipBounds(rect);
                rect.bottom--;
                rect.right--;
            }

            canvas.drawRect(rect, paint);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            hasFocus = true;              //判断是否选中，
            ScaleAnimationSupport.scaleToDefaultSize(this);
            setColor(true);                     //设置选中颜色
            invalidate();
        } else {
            // The field is only set in init, after the superclass constructor has run, so it is
            // checked for null first.
            if (edgShakeAnimationSupport != null) {
                edgShakeAnimationSupport.endShakeAnimator();
            }
            hasFocus = false;
            setColor(false);
            ScaleAnimationSupport.scaleToSelfSize(this);
            invalidate();
        }
    }


    /**
     * true sets the focused colors and false the normal ones; both change text and background
     * together.
     */
    public void setColor(boolean selected) {

        if (selected) {      //选中
            setTextColor(Color.parseColor("#FF201D41"));
            setBackgroundColor(Color.parseColor("#FF45B4E9"));

        } else {    //没选中状态
            setTextColor(Color.parseColor("#FFFFFFFF"));
            setBackgroundColor(Color.parseColor("#6fA0A0A0"));

        }
    }
}
