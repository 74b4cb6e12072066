/*
 * A menu text view that restyles itself for three states that callers set through setState:
 * unfocused, focused and active. Focused paints a background drawable behind the text and bolds
 * it. Active colors and bolds the text and adds a narrow bar along the left edge. onMeasure sets
 * the bar's bottom from the measured height, and draw reads currentState to decide which extra
 * shapes to paint around super.draw.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import cn.bangtv.ott.R;

/**
 * 特色频道一级菜单TextView控件
 */
public
class SpecialMenuTextView extends AppCompatTextView
{

    /**
     * State codes for setState; other values are stored but only trigger a redraw.
     */
    public final static int STATE_ACTIVEED = 0X01;
    public final static int STATE_FOCUSED = 0X02;
    public final static int STATE_UNFOCUSED = 0X03;

    private Paint paint;
    private Drawable backgroundDrawable;
    /**
     * Left-edge bar for the active state, dp_6 wide, inset dp_30 from the top here and dp_30 from
     * the bottom in onMeasure.
     */
    private Rect rect;
    private int currentState = STATE_UNFOCUSED;
    private TextPaint textPaint;

    public
    SpecialMenuTextView(Context context) {
        super(context);
        init(null);
    }

    public
    SpecialMenuTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public
    SpecialMenuTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#e4EB6100"));
        backgroundDrawable = getResources().getDrawable(R.drawable.special_menu_focused_background);
        rect = new Rect();
        rect.left = 0;
        rect.top = (int) getResources().getDimension(R.dimen.dp_30);
        rect.right = (int) getResources().getDimension(R.dimen.dp_6);
        setTextColor(Color.parseColor("#FFD5D7D4"));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure so the bar follows the height; for a 120 px tall view with
        // dp_30 at 30 px, the bar runs from y 30 to 90.
        rect.bottom = getMeasuredHeight() - (int) getResources().getDimension(R.dimen.dp_30);
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.save();
        if (currentState == STATE_FOCUSED) {
            // Bounds reach 10 px past the view's right edge.
            backgroundDrawable.setBounds(
                    0,
                    0,
                    getWidth() + 10,
                    getHeight()
            );
            // Painted before super.draw, so the text lands on top of it.
            backgroundDrawable.draw(canvas);
        }
        super.draw(canvas);
        if (currentState == STATE_ACTIVEED) {
            canvas.restore();
            // Painted after super.draw, so the bar sits over the text area.
            canvas.drawRect(rect, paint);
        }
    }

    public void setState(int state) {
        currentState = state;
        // getPaint returns the paint used for the text, so the fake-bold change shows on the
        // redraw that invalidate below requests.
        textPaint = getPaint();
        switch (currentState) {
            case STATE_UNFOCUSED:
                textPaint.setFakeBoldText(false);
                setTextColor(Color.parseColor("#FFD5D7D4"));
                break;
            case STATE_FOCUSED:
                textPaint.setFakeBoldText(true);
                setTextColor(Color.parseColor("#FFFBFBF5"));
                break;
            case STATE_ACTIVEED:
                setTextColor(Color.parseColor("#e4EB6100"));
                textPaint.setFakeBoldText(true);
                break;
        }
        invalidate();
    }
}
