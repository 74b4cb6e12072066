/* Stand-in for the WheelPicker library (cn.qqtheme.framework), which no registry serves:
   only the members this app calls, written for this project. */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The selected item is drawn in the middle, its neighbours above and
 * below it fade out. D-pad up/down move the selection (wrapping around unless the cycle is
 * disabled).
 */
public class WheelView extends View {

    /** Items drawn on each side of the selected one. */
    private static final int SIDE_ITEMS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cycleDisable;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            invalidate();
        }
    }

    /** With true, D-pad up/down stop at the first/last item instead of wrapping around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    private float lineHeight() {
        return paint.getTextSize() * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (lineHeight() * (2 * SIDE_ITEMS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        // Offset from the middle of a line to the text baseline.
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        for (int offset = -SIDE_ITEMS; offset <= SIDE_ITEMS; offset++) {
            int index = selectedIndex + offset;
            if (index < 0 || index >= items.size()) {
                // Wrapped neighbours are drawn only when no item would show twice.
                if (cycleDisable || items.size() <= 2 * SIDE_ITEMS) {
                    continue;
                }
                index = (index + items.size()) % items.size();
            }
            int alpha = 255 - Math.abs(offset) * 255 / (SIDE_ITEMS + 1);
            paint.setColor(Color.argb(alpha, 255, 255, 255));
            canvas.drawText(items.get(index), centerX, centerY + offset * lineHeight() + baseline, paint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int step = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
        if (step == 0 || items.isEmpty()) {
            return super.onKeyDown(keyCode, event);
        }
        int index = selectedIndex + step;
        if (index < 0 || index >= items.size()) {
            if (cycleDisable) {
                // At the end: let the focus move on.
                return super.onKeyDown(keyCode, event);
            }
            index = (index + items.size()) % items.size();
        }
        setSelectedIndex(index);
        return true;
    }
}
