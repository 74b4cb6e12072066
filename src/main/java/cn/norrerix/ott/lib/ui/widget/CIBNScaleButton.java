/*
 * Button that, when focused, scales up slightly, raises its elevation and draws a two-pixel white
 * outline around its clip bounds. onFocusChanged records focus in a flag, starts the scale
 * animation and invalidates. onDraw then reads the flag and paints the outline over the normal
 * button drawing.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class CIBNScaleButton extends Button {

    /**
     * Written only by onFocusChanged and read by onDraw.
     */
    private boolean hasFocus = false;

    private Paint paint;
    /**
     * Starts empty, is filled from the canvas clip bounds on the first focused draw, and is reused
     * for every later outline.
     */
    private Rect rect;

    public CIBNScaleButton(Context context) {
        super(context);
        init(null);
    }

    public CIBNScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CIBNScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNScaleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        // Buttons created in code keep paint and rect null, so they still scale on focus but never
        // draw the outline.
        if (attrs == null) return;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        rect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn after the button's content so that it sits on top.
        super.onDraw(canvas);
        // paint and rect only exist when created with attributes
        if (hasFocus && rect != null) {
            if (rect.isEmpty()) {
                canvas.getClipBounds(rect);
            }
            canvas.drawRect(rect, paint);
        }
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // On focus gain the button scales to 1.07 with elevation 10 over 50 ms, and invalidate
        // makes onDraw run again to add the outline.
        if (focused) {
            hasFocus = true;
            ViewCompat
                    .animate(CIBNScaleButton.this)
                    .scaleX(1.07f)
                    .scaleY(1.07f)
                    .translationZ(10.0f)
                    .setDuration(50)
                    .start();
            invalidate();
        } else {
            // On focus loss the flag is cleared and scale and elevation are restored, and
            // invalidate redraws the button without the outline.
            hasFocus = false;
            ViewCompat
                    .animate(CIBNScaleButton.this)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationZ(0.0f)
                    .setDuration(50)
                    .start();
            invalidate();
        }
    }
}
