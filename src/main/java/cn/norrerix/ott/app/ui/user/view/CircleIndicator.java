/*
 * Draws a gauge made of an open ring, a marker dot and centered text. Each setter only stores its
 * values and calls invalidate(), so onDraw works out all geometry again from the current size and
 * padding. Segment angles are proportional to each item's span within the overall scale. The
 * marker and segments are skipped when there are no items, but the text is always drawn.
 */
package cn.norrerix.ott.app.ui.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形指示盘：一段 270° 的圆弧按 {@link IndicatorItem} 分成若干色段（每段标注其文字），
 * 圆点标出当前值所在位置；圆心处依次显示标题、数值、单位和底部一行文字。
 */
public class CircleIndicator extends View {

    /**
     * Angles follow Canvas.drawArc: degrees clockwise from the positive x axis. The ring starts at
     * 135° (bottom-left) and ends at 135 + 270 = 405°, that is 45° (bottom-right), which leaves a
     * 90° gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * Never null, because setIndicatorValue replaces null with an empty list, and onDraw relies on
     * that when it calls isEmpty().
     */
    private List<IndicatorItem> items = new ArrayList<>();
    /**
     * Stored as a float even though it is set from an int, so the clamping and angle math stay in
     * floating point.
     */
    private float value;
    private String title = "";
    private String content = "";
    private String unit = "";
    private String bottom = "";
    private int valueColor = Color.WHITE;
    private int textColor = Color.WHITE;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(Color.WHITE);
    }

    /**
     * @param title   数值上方的标题
     * @param content 数值（大字）
     * @param unit    数值下方的单位
     * @param bottom  最下方一行
     */
    public void setContent(String title, String content, String unit, String bottom) {
        this.title = title;
        this.content = content;
        this.unit = unit;
        this.bottom = bottom;
        invalidate();
    }

    /**
     * @param valueColor 数值的颜色
     * @param textColor  标题、单位和底部文字的颜色
     */
    public void setContentColor(int valueColor, int textColor) {
        this.valueColor = valueColor;
        this.textColor = textColor;
        invalidate();
    }

    /**
     * 设置色段（按顺序首尾相接，刻度从第一段的 start 到最后一段的 end）和当前值；超出刻度的值画在两端。
     */
    public void setIndicatorValue(List<IndicatorItem> items, int value) {
        this.items = items != null ? items : new ArrayList<IndicatorItem>();
        this.value = value;
        invalidate();
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240dp by default; resolveSize gives way to an exact spec and caps the size at
        // an at-most limit.
        int size = (int) dp(240);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = dp(14);
        // The ring fits the smaller of the padded width and height, so a wide view still gets a
        // round ring, centered in the padded area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // If the area is no more than two stroke widths, the radius below would be zero or
        // negative, so nothing is drawn.
        if (size <= stroke * 2) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Subtracting a whole stroke keeps both the stroke and the marker (0.7 stroke radius)
        // inside the bounds; at 240dp the radius is 120 − 14 = 106dp.
        float radius = size / 2f - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);

        if (!items.isEmpty()) {
            float min = items.get(0).start;
            float max = items.get(items.size() - 1).end;
            // A zero or reversed scale falls back to 1 to avoid dividing by zero; spans are then
            // used raw as fractions of 270°.
            float range = max > min ? max - min : 1f;
            textPaint.setTextSize(dp(12));
            for (IndicatorItem item : items) {
                // Example: items 0–60 and 60–100 give a range of 100; the second item starts at
                // 135 + 0.6·270 = 297° and sweeps 0.4·270 = 108°.
                float from = START_ANGLE + (item.start - min) / range * SWEEP_ANGLE;
                float sweep = (item.end - item.start) / range * SWEEP_ANGLE;
                arcPaint.setColor(item.color);
                canvas.drawArc(arcRect, from, sweep, false, arcPaint);
                // 色段文字画在圆弧内侧、该段中间
                if (item.value != null) {
                    double mid = Math.toRadians(from + sweep / 2);
                    // Labels sit on a circle 1.8 strokes inside the ring's center line, so they
                    // stay clear of the 14dp stroke.
                    float r = radius - stroke * 1.8f;
                    textPaint.setColor(item.color);
                    // drawText's y is the baseline, so adding a third of the text size drops the
                    // label until it sits roughly centered on that point.
                    canvas.drawText(item.value, cx + (float) (r * Math.cos(mid)),
                            cy + (float) (r * Math.sin(mid)) + textPaint.getTextSize() / 3, textPaint);
                }
            }
            // Example: a value of 120 on a 0–100 scale clamps to 100, which puts the marker at
            // 405°, the ring's right-hand end.
            float clamped = Math.max(min, Math.min(max, value));
            double angle = Math.toRadians(START_ANGLE + (clamped - min) / range * SWEEP_ANGLE);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                    stroke * 0.7f, markPaint);
        }

        // Text positions are fixed dp offsets from the center, not measured: the title baseline is
        // 36dp above it, the value 12dp below and the unit 32dp below.
        float lineGap = dp(6);
        textPaint.setColor(textColor);
        textPaint.setTextSize(dp(16));
        canvas.drawText(title, cx, cy - dp(30) - lineGap, textPaint);
        textPaint.setColor(valueColor);
        textPaint.setTextSize(dp(40));
        canvas.drawText(content, cx, cy + dp(12), textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(dp(14));
        canvas.drawText(unit, cx, cy + dp(12) + dp(14) + lineGap, textPaint);
        // The bottom line sits just inside the ring's lower edge, in the 90° gap between the arc's
        // two ends.
        canvas.drawText(bottom, cx, cy + radius - lineGap, textPaint);
    }
}
