/*
 * A text view that takes focus and, while it holds it, draws a rounded border over its content and
 * grows slightly with a raised elevation. When focus leaves, it shrinks back and lowers its
 * elevation. onFocusChanged sets the hasFocus flag and calls invalidate, and dispatchDraw reads
 * that flag on the next frame to decide whether to stroke the border. In elastic mode the grow
 * runs as two chained animations: an overshoot, then a settle to the target scale started from the
 * first one's end action. Losing focus also calls endShakeAnimator on the helper created in init.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.bangtv.ott.R;

public
class ScaleRoundTextView extends AppCompatTextView
{
    /**
     * Protected so subclasses can switch scaling off; when false, focus changes still toggle the
     * border but no scale or elevation animation runs.
     */
    protected boolean canScale = true; // 是否放大
    private boolean elasticMode = true; // 开启弹性模式
    /**
     * Target scale while focused; with the default 1.02 the elastic overshoot peaks at 1.07 (1.02
     * + 0.05).
     */
    private float scaleRatio = 1.02F; // 放大倍数
    /**
     * Base animation length in milliseconds; each elastic step uses this plus 100, so 150 ms by
     * default, while the plain grow and the shrink use it as is.
     */
    private int duration = 50; // 放大缩小动画时长
    /**
     * Elevation in pixels applied while focused; losing focus animates it to 1, not 0.
     */
    private int translationZ = 8;
    private int borderWidth = 4; //边框宽度
    /**
     * A color resource id, turned into an actual color through getResources in init.
     */
    private int borderColor = android.R.color.white; //边框颜色
    private Paint paint;
    private boolean hasFocus = false;
    private Rect rect;
    private RectF rectF = new RectF();
    /**
     * Corner radius in pixels for both axes of the border, read once from the dp_20 dimension.
     */
    private int dp_round_size;
    private EgeShakeAnimationSupport egeShakeAnimationSupport;

    public
    ScaleRoundTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain here, so init runs once per instance.
        init(attrs);
    }

    public
    ScaleRoundTextView(final Context context) {
        this(context, null);
    }

    public
    ScaleRoundTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private
    void init(final AttributeSet attrs) {
        // Clickable and focusable in touch mode, so the view can take focus, and focus is what
        // triggers the border and the scaling.
        setClickable(true);
        setFocusableInTouchMode(true);
        egeShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        paint = new Paint();
        // Stroke style paints only the outline, with a width of borderWidth pixels (4 by default).
        paint.setColor(getResources().getColor(borderColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        rect = new Rect();
        dp_round_size = getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.dp_20);
    }

    @Override
    protected
    void dispatchDraw(final Canvas canvas) {
        // Children and text are drawn first so the border lands on top of them.
        super.dispatchDraw(canvas);
        if (hasFocus) {
            // 每次绘制时按视图当前尺寸计算边框区域
            rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
            // The bounds have exclusive right and bottom edges, so these two edges are moved
            // one pixel in to lie on the last visible row and column.
            rect.bottom -= 1;
            rect.right -= 1;
            // Adding the scroll offsets keeps the border on the visible area when the text content
            // is scrolled.
            rectF.set(rect);
            // With a 200 by 80 view and zero scroll, the rounded rectangle spans 0,0 to 199,79.
            canvas.drawRoundRect(rectF, dp_round_size, dp_round_size, paint);
        }
    }

    @Override
    protected
    void onFocusChanged(final boolean gainFocus, final int direction, @Nullable final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Set before invalidate so the redraw it schedules sees the flag and strokes the
            // border.
            hasFocus = true;
            invalidate();
            if (canScale) {
                if (elasticMode) {
                    // First step overshoots to scaleRatio + 0.05; its end action then animates
                    // back down to scaleRatio, giving the elastic settle.
                    ViewCompat.animate(this)
                              .withEndAction(new Runnable() {
                                  @Override
                                  public
                                  void run() {
                                      // Uses the outer instance because inside the Runnable, this
                                      // refers to the Runnable.
                                      ViewCompat.animate(ScaleRoundTextView.this)
                                                .scaleX(scaleRatio)
                                                .scaleY(scaleRatio)
                                                .translationZ(translationZ)
                                                .setDuration(duration + 100)
                                                .start();
                                  }
                              })
                              .scaleX(scaleRatio + 0.05F)
                              .scaleY(scaleRatio + 0.05F)
                              .translationZ(translationZ)
                              .setDuration(duration + 100)
                              .start();

                } else {
                    // Single step straight to scaleRatio at the base duration.
                    ViewCompat.animate(this)
                              .scaleX(scaleRatio)
                              .scaleY(scaleRatio)
                              .translationZ(translationZ)
                              .setDuration(duration)
                              .start();
                }
            }
        } else {
            // Cleared before invalidate so the next draw skips the border.
            hasFocus = false;
            invalidate();
            if (egeShakeAnimationSupport != null) {
                egeShakeAnimationSupport.endShakeAnimator();
            }
            if (canScale) {
                // Returns to natural size.
                ViewCompat.animate(this)
                          .scaleX(1.0F)
                          .scaleY(1.0F)
                          .translationZ(1)
                          .setDuration(duration)
                          .start();
            }
        }
    }
}
