/*
 * An image view that shows one of two remote images depending on a selected or unselected state,
 * and paints a white bar along its left edge while selected. setImages stores the two URLs.
 * setState picks one and loads it through ImageUtils. draw paints the bar over the normal content,
 * using the rect whose width is set in init and whose height is set in onMeasure.
 */
package cn.norrerix.ott.app.ui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class HomeMenuTextView extends AppCompatImageView {

    public static final int STATE_SELECTED = 1;
    public static final int STATE_UNSELECTED = 2;
    /**
     * Starts unselected, but no image is loaded until setState is first called.
     */
    private int currentState = STATE_UNSELECTED;

    private Paint paint;
    private Rect rect;
    /**
     * Both URLs come only from setImages; if setImages has not run, setState passes null.
     */
    private String url_focus, url_unfocus;

    public HomeMenuTextView(Context context) {
        super(context);
        init(null);
    }

    public HomeMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HomeMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The attrs argument is not read. The bar's width is fixed to the dp_6 dimension, and its
     * height is filled in later by onMeasure.
     */
    public void init(AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);
        paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = (int) getResources().getDimension(R.dimen.dp_6);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the bar exactly as tall as the view; the measured height is only known after
        // super.onMeasure returns.
        rect.bottom = getMeasuredHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar is painted after super.draw, so it sits on top of the image.
        super.draw(canvas);
        if (currentState == STATE_SELECTED) {
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Any value other than STATE_SELECTED counts as unselected, both here and in draw. No
     * invalidate is requested here, so the bar only appears or disappears on the next draw pass.
     */
    public void setState(int state) {
        currentState = state;
        if (currentState == STATE_SELECTED) {
            ImageUtils.loadImage(getContext(), this, url_focus);
        } else {
            ImageUtils.loadImage(getContext(), this, url_unfocus);
        }
    }

    public void setImages(String url_focus, String url_unfocus){
        this.url_focus = url_focus;
        this.url_unfocus = url_unfocus;
    }
}
