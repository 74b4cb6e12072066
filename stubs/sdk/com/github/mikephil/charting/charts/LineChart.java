/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
   only the members this app calls, written for this project. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A plain line chart: it keeps the data and settings it is given and draws them in onDraw (legend
 * at the top, y axes with five labels, x axis labels one granularity apart, lines, point circles
 * with their values, description at the bottom right). Without data it shows the no-data text.
 * Sizes given in dp by the settings are converted with the screen density. It has no gestures.
 */
public class LineChart extends View {

    /**
     * Five labels are spread evenly from the padded minimum to the padded maximum. MPAndroidChart
     * instead computes rounded interval values for its axis labels, six by default.
     */
    private static final int Y_LABELS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ValueFormatter defaultFormatter = new ValueFormatter() {
    };
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean drawBorders;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    // Shown value range and the chart area in pixels, set at the start of each onDraw.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Draws a frame around the chart area. */
    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** No effect: the chart has no gestures. */
    public void setDragEnabled(boolean enabled) {
    }

    /** No effect: the chart has no gestures. */
    public void setPinchZoom(boolean enabled) {
    }

    /** No effect: the chart has no gestures. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No effect: the chart has no gestures. */
    public void setTouchEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeRange()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(noDataTextColor);
            paint.setTextSize(12f * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeArea();
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(density);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Finds the shown value range; false when there is no point to show. */
    private boolean computeRange() {
        if (data == null || data.getDataSets() == null) {
            return false;
        }
        // One range is taken from the points of every set, and both y axes share it. In
        // MPAndroidChart each data set depends on the left or the right axis, and each axis
        // computes its own range.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        int count = 0;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                count++;
            }
        }
        if (count == 0) {
            return false;
        }
        if (xAxis.isAxisMinimumSet()) {
            xMin = xAxis.getAxisMinimum();
        }
        if (xAxis.isCenterAxisLabelsEnabled()) {
            // Room for the last half slot, so a point at v + granularity / 2 sits under its label.
            xMax += xStep() / 2f;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        // 10 % space above and below the data, so points and their values stay inside.
        float pad = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
        // The y range always comes from the data plus this padding. In MPAndroidChart,
        // setAxisMinimum and setAxisMaximum on a YAxis can fix either end.
        yMin -= pad;
        yMax += pad;
        return true;
    }

    /** Places the chart area inside the view, leaving room for legend and labels. */
    private void computeArea() {
        float gap = 8f * density;
        top = gap;
        if (hasLegendEntries()) {
            top += legend.getTextSize() * density + gap;
        }
        bottom = getHeight() - gap;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            paint.setTextSize(xAxis.getTextSize() * density);
            bottom -= textHeight() + 4f * density;
        }
        left = gap + yLabelWidth(axisLeft);
        right = getWidth() - gap - yLabelWidth(axisRight);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        paint.setTextSize(axis.getTextSize() * density);
        float width = 0f;
        for (int i = 0; i < Y_LABELS; i++) {
            width = Math.max(width, paint.measureText(format(axis.getValueFormatter(), yLabelValue(i))));
        }
        return width + 4f * density;
    }

    private float yLabelValue(int i) {
        return yMin + i * (yMax - yMin) / (Y_LABELS - 1);
    }

    private float xStep() {
        return xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = isLeft ? left : right;
        for (int i = 0; i < Y_LABELS; i++) {
            float value = yLabelValue(i);
            float y = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                setLinePaint(axis);
                paint.setPathEffect(axis.getGridDashPathEffect(density));
                path.reset();
                path.moveTo(left, y);
                path.lineTo(right, y);
                canvas.drawPath(path, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setTextPaint(axis.getTextColor(), axis.getTextSize(), isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float textX = isLeft ? left - 4f * density : right + 4f * density;
                canvas.drawText(format(axis.getValueFormatter(), value), textX, y + textHeight() / 3f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(axis);
            canvas.drawLine(lineX, top, lineX, bottom, paint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin < 0f && yMax > 0f) {
            setLinePaint(axis);
            canvas.drawLine(left, py(0f), right, py(0f), paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xStep();
        boolean center = xAxis.isCenterAxisLabelsEnabled();
        int slots = (int) Math.floor((xMax - xMin) / step + 1e-3f) + (center ? 0 : 1);
        if (xAxis.getLabelCount() > 0 && slots > xAxis.getLabelCount()) {
            // Too many labels: widen the step so no more than labelCount are drawn.
            step *= (float) Math.ceil(slots / (float) xAxis.getLabelCount());
            slots = (int) Math.floor((xMax - xMin) / step + 1e-3f) + (center ? 0 : 1);
        }
        for (int i = 0; i < slots; i++) {
            float value = xMin + i * step;
            float x = px(center ? value + step / 2f : value);
            if (xAxis.isDrawGridLinesEnabled()) {
                setLinePaint(xAxis);
                paint.setPathEffect(xAxis.getGridDashPathEffect(density));
                path.reset();
                path.moveTo(px(value), top);
                path.lineTo(px(value), bottom);
                canvas.drawPath(path, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = format(xAxis.getValueFormatter(), value);
                setTextPaint(xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.CENTER);
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = paint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                // Any position other than BOTTOM draws the labels just above the bottom edge,
                // inside the chart area. MPAndroidChart defaults to TOP and draws those labels
                // above the chart.
                float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? bottom + 4f * density - paint.ascent()
                        : bottom - 4f * density - paint.descent();
                canvas.drawText(label, x, y, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            setLinePaint(xAxis);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        path.reset();
        Entry previous = set.getEntryForIndex(0);
        path.moveTo(px(previous.getX()), py(previous.getY()));
        for (int i = 1; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            // Only HORIZONTAL_BEZIER is curved here, and every other mode, including CUBIC_BEZIER
            // and STEPPED, is drawn as straight segments, unlike MPAndroidChart. Circles and
            // values are drawn for every point of every set.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (px(previous.getX()) + px(e.getX())) / 2f;
                path.cubicTo(midX, py(previous.getY()), midX, py(e.getY()), px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
            previous = e;
        }
        canvas.drawPath(path, paint);

        ValueFormatter valueFormatter = data.getValueFormatter();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
            paint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(x, y, set.getCircleHoleRadius() * density, paint);
            setTextPaint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
            canvas.drawText(format(valueFormatter, e.getY()), x,
                    y - set.getCircleRadius() * density - 2f * density, paint);
        }
    }

    private boolean hasLegendEntries() {
        for (ILineDataSet set : data.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                return true;
            }
        }
        return false;
    }

    /** A colour square and the name of each named line, in one row centred at the top. */
    private void drawLegend(Canvas canvas) {
        if (!hasLegendEntries()) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        setTextPaint(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
        float square = paint.getTextSize() * 0.8f;
        float gap = 6f * density;
        float total = 0f;
        for (ILineDataSet set : sets) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                total += square + gap + paint.measureText(set.getLabel()) + 2 * gap;
            }
        }
        // This centres the row at the top of the view. MPAndroidChart places its legend at the
        // bottom left by default.
        float x = (getWidth() - total + 2 * gap) / 2f;
        float baseline = 8f * density - paint.ascent();
        for (ILineDataSet set : sets) {
            String label = set.getLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - square, x + square, baseline, paint);
            x += square + gap;
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + 2 * gap;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || TextUtils.isEmpty(description.getText())) {
            return;
        }
        setTextPaint(description.getTextColor(), description.getTextSize(), Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - 8f * density, getHeight() - 8f * density, paint);
    }

    private void setLinePaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(axis.getAxisLineWidth() * density);
    }

    private void setTextPaint(int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(sizeDp * density);
        paint.setTextAlign(align);
    }

    private float textHeight() {
        return paint.descent() - paint.ascent();
    }

    private String format(ValueFormatter formatter, float value) {
        return (formatter != null ? formatter : defaultFormatter).getFormattedValue(value);
    }
}
