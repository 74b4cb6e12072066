/*
 * Paints a black mask over the whole window except a rectangle given through setLayout, fading in
 * after each attach. onAttachedToWindow resets the alpha to 0; each onDraw then adds 10 and
 * schedules another draw in 20 ms until it reaches 200. The mask is four non-overlapping strips:
 * left and right strips span the full height, and top and bottom strips fill the gap between them
 * above and below the cutout.
 */
package cn.norrerix.ott.lib.ui.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.norrerix.ott.lib.utils.AndroidUtils;

public class HightLightFocusView extends View {
    /**
     * Cutout edges in window coordinates; while all are zero the bottom strip starts at 0 and
     * covers the full width.
     */
    private int left = 0;
    private int right = 0;
    private int bottom = 0;
    private int top = 0;
    private Paint paint = new Paint();
    /**
     * Current mask alpha, from 0 up to 200.
     */
    private int alph = 0;

    public HightLightFocusView(Context context) {
        this(context, null);
    }

    public HightLightFocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HightLightFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // The mask starts fully transparent.
        paint.setColor(Color.argb(alph, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only stores the edges; nothing is redrawn here, so set them before the view is attached or
     * drawn.
     */
    public void setLayout(Rect rect) {
        left = rect.left;
        right = rect.right;
        bottom = rect.bottom;
        top = rect.top;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each showing of the mask fades in from transparent again.
        alph = 0;
        paint.setColor(Color.argb(alph, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side strips reach the device height plus 1000 px so the mask covers past the
        // reported screen height.
        Rect rectLeft = new Rect();
        rectLeft.left = 0;
        rectLeft.right = left;
        rectLeft.top = 0;
        rectLeft.bottom = AndroidUtils.getDeviceIntHeight(getContext()) + 1000;

        // Top and bottom strips span only left..right so they do not overlap the side strips,
        // where the alpha would add up.
        Rect rectTop = new Rect();
        rectTop.left = left;
        rectTop.right = right;
        rectTop.top = 0;
        rectTop.bottom = top;

        Rect rectBottom = new Rect();
        rectBottom.left = left;
        rectBottom.right = right;
        rectBottom.top = bottom;
        rectBottom.bottom = AndroidUtils.getDeviceIntHeight(getContext()) + 1000;

        Rect rectRight = new Rect();
        rectRight.left = right;
        // The right strip ends at the device width.
        rectRight.right = AndroidUtils.getDeviceIntWidth(getContext());
        rectRight.top = 0;
        rectRight.bottom = AndroidUtils.getDeviceIntHeight(getContext()) + 1000;
        // fade the mask in step by step until it reaches the target alpha
        if (alph < 200) {
            alph += 10;
            paint.setColor(Color.argb(alph, 0, 0, 0));
            postInvalidateDelayed(20);
        } else {
            // Once at 200 no further redraw is posted and the fade stops.
            alph = 200;
        }
        canvas.drawRect(rectLeft, paint);
        canvas.drawRect(rectTop, paint);
        canvas.drawRect(rectBottom, paint);
        canvas.drawRect(rectRight, paint);
    }
}
