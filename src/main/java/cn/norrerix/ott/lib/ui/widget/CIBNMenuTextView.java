/*
 * Draws a navigation tab in one of three states chosen by the caller through setState. Unfocused
 * shows grey text. Active shows white bold text and a white bar on the left edge. Focused shows
 * white bold text over a background drawable, which can grow from left to right frame by frame
 * after setAnimateable(true). An optional image loaded with setImageUrl is drawn on top of the
 * text.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import cn.norrerix.ott.lib.config.AppManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cibnhealth.ott.common.R;

/**
 * 导航 选项卡 状态： 未聚焦 激活 聚焦
 * 背景色
 */
public class CIBNMenuTextView extends AppCompatTextView {
    public static final int STATE_ACTIVEED = 1;
    public static final int STATE_FOCUSED = 2;
    public static final int STATE_UNFOCUSED = 3;

    /**
     * One of the three STATE constants. The view never changes it on focus itself, so callers must
     * call setState.
     */
    private int currentState = STATE_UNFOCUSED;
    private Drawable backgroundDrawable;
    private TextPaint textPaint;
    private Paint paint;
    /**
     * Bounds of the left bar: dp_10 wide and inset dp_12 from top and bottom. The bottom is filled
     * in by onMeasure once the height is known.
     */
    private Rect rect;
    private boolean hasAnimate = false;
    /**
     * Width of the growing focus background. Any other state resets it to 0, so the next focus
     * restarts the growth.
     */
    private int currentWidth = 0;
    private Drawable imageDrawable;
    public CIBNMenuTextView(Context context) {
        super(context);
        init(null);
    }

    public CIBNMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }


    public void init(AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);

        paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));

        backgroundDrawable = getResources().getDrawable(R.drawable.common_menu_f_se);

        rect = new Rect();
        rect.left = 0;
        rect.top = (int) getResources().getDimension(R.dimen.dp_12);
        rect.right = (int) getResources().getDimension(R.dimen.dp_10);

        setTextColor(Color.parseColor("#b5bbc3"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bar's bottom follows the measured height on every measure pass.
        rect.bottom = getMeasuredHeight() - (int) getResources().getDimension(R.dimen.dp_12);
    }
    public void setAnimateable(boolean hasAnimate) {
        this.hasAnimate = hasAnimate;
    }

    public void setImageUrl(String url) {
        Glide.with(getContext())
                .load(url)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageDrawable = resource;
                        // The image takes the view's size at the moment the load completes.
                        imageDrawable.setBounds(0, 0, getWidth(), getHeight());
                        invalidate();
                    }
                });
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        if (currentState == STATE_FOCUSED) {
            // Each pass widens the background by 30 px and posts another invalidate 10 ms later on
            // the app handler. For a 200 px wide view the widths go 30, 60, … 210 over 7 passes,
            // and after that the full-width branch draws.
            if (currentWidth < getWidth() && hasAnimate) {
                backgroundDrawable.setBounds(0, 0, currentWidth += 30, getHeight());
                backgroundDrawable.draw(canvas);
                AppManager.getInstance();
                AppManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 10);
            } else {
                backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                backgroundDrawable.draw(canvas);
            }
        } else {
            currentWidth = 0;
        }


        // Text draws after the background so it sits on top, and the image draws after the text.
        super.draw(canvas);
        if (imageDrawable != null) {
            imageDrawable.draw(canvas);
        }
        if (currentState == STATE_ACTIVEED) {
            // The bar is drawn after the saved canvas state is restored.
            canvas.restore();
            canvas.drawRect(rect, paint);
        }

    }

    public void setState(int state) {
        currentState = state;
        // Bold is set on the view's own text paint, so it takes effect on the next draw.
        textPaint = getPaint();
        switch (currentState) {
            case STATE_ACTIVEED:
                setTextColor(Color.parseColor("#ffffff"));
                textPaint.setFakeBoldText(true);
                break;
            case STATE_FOCUSED:
                textPaint.setFakeBoldText(true);
                setTextColor(Color.parseColor("#ffffff"));
                break;
            case STATE_UNFOCUSED:
                textPaint.setFakeBoldText(false);
                setTextColor(Color.parseColor("#b5bbc3"));
                break;
        }
        // Redraws so the background and bar follow the new state.
        invalidate();
    }
}
