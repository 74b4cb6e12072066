/*
 * Draws a progress ring. setPercentage stores a fraction and invalidates. onMeasure falls back to
 * a square default. onDraw derives the radius from the current size and draws, in order, the full
 * track circle, the progress arc over it, and the rounded percentage label. The track and progress
 * paints are built once in init with the same stroke width, so the arc lies exactly on the track.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cibnhealth.ott.common.R;

/**
 * 圆环百分比：灰色底环上，从 12 点方向顺时针画出已占的部分，中间写百分比文字。
 * 比例按 0 到 1 给出，例如 0.45 画 162 度的弧并显示 "45%"。
 * wrap_content 时边长为 dp_120。
 */
public class CIBNCirclePercentView extends View {

    /**
     * Starts at 0, so a new view shows only the track and the label 0%.
     */
    private float percentage = 0f;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Kept as a field and reset on each draw, so onDraw allocates no rect.
     */
    private final RectF arcRect = new RectF();

    public CIBNCirclePercentView(Context context) {
        super(context);
        init();
    }

    public CIBNCirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CIBNCirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float strokeWidth = getResources().getDimension(R.dimen.dp_10);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x33FFFFFF);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps extend each arc end by half the stroke width beyond the swept angle, so even
        // 0 shows a small dot.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2FA0F4);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp_30));
    }

    /**
     * @param percentage 0 到 1 之间的比例，重画圆环和文字
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.dp_120);
        // Each axis is resolved separately: wrap_content uses the default capped by any AT_MOST
        // limit, while EXACTLY specs can make the view non-square, and onDraw then fits the ring
        // to the shorter side.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so half of it is kept inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - trackPaint.getStrokeWidth() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // Example: 0.25 gives a sweep of 90 degrees, from -90 (top) to 0 (the 3 o'clock point).
        canvas.drawArc(arcRect, -90f, 360f * percentage, false, progressPaint);
        // Baseline chosen so the text is vertically centred on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Math.round turns the float into a whole number, so 0.456 shows 46%.
        canvas.drawText(Math.round(percentage * 100) + "%", cx, baseline, textPaint);
    }
}
