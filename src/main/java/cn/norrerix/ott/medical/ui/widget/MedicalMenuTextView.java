/*
 * Shows a menu entry as text with three visual states chosen through setState. In the focused
 * state a drawable is painted under the text. In the active state a thin colored strip is painted
 * along the left edge on top of the text. The strip's height follows the measured height, and its
 * width comes from a dimension resource.
 */
package cn.norrerix.ott.medical.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.cibnhealth.ott.common.R;

public class MedicalMenuTextView extends android.support.v7.widget.AppCompatTextView {

    /**
     * Only these three values are handled by setState, and they are also the values draw compares
     * against. Any other value is still stored but changes neither the colors nor the drawing.
     */
    public static final int STATE_ACTIVEED = 1;
    public static final int STATE_FOCUSED = 2;
    public static final int STATE_UNFOCUSED = 3;

    private Paint paint;
    private Rect rect;
    private TextPaint textPaint;

    /**
     * Starts unfocused, so nothing extra is drawn until setState is called.
     */
    private int currentState = STATE_UNFOCUSED;

    private Drawable backgroundDrawable;


    public MedicalMenuTextView(Context context) {
        super(context);
        init(null);
    }

    public MedicalMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MedicalMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);

        paint = new Paint();
        paint.setColor(Color.parseColor("#FF33AEFF"));
        // This drawable is only painted by draw while the state is focused. It is painted with the
        // view's full current size as its bounds.
        backgroundDrawable = getResources().getDrawable(R.drawable.common_menu_f_se);

        // Left-edge strip used in the active state. Its width is fixed here, and its bottom is
        // filled in by onMeasure.
        rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = (int) getResources().getDimension(R.dimen.dp_6);

        setTextColor(Color.parseColor("#FFF1F1F1"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The strip must be re-sized after every measure so that it spans the view's current
        // height.
        rect.bottom = getMeasuredHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The canvas is saved before drawing so that, in the active state, it can be restored
        // before the strip is painted.
        canvas.save();

        if (currentState == STATE_FOCUSED) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundDrawable.draw(canvas);
        }
        super.draw(canvas);

        // Painted after super.draw so the strip sits above the text and background.
        if (currentState == STATE_ACTIVEED) {
            canvas.restore();
            canvas.drawRect(rect, paint);
        }

    }


    public void setState(int state) {
        currentState = state;
        // getPaint returns the paint that renders this view's text, so the fake-bold setting
        // changes how the label itself is drawn.
        textPaint = getPaint();
        switch (currentState) {
            case STATE_ACTIVEED:
                setBackgroundResource(cn.norrerix.ott.medical.R.drawable.medical_menu_s_bse);
                setTextColor(Color.parseColor("#33AEFF"));
                textPaint.setFakeBoldText(false);
                break;

            case STATE_FOCUSED:
                setBackgroundResource(0);
                textPaint.setFakeBoldText(true);
                setTextColor(Color.parseColor("#ffffff"));

                break;
            case STATE_UNFOCUSED:
                setBackgroundResource(0);
                textPaint.setFakeBoldText(false);
                setTextColor(Color.parseColor("#F1F1F1"));
                break;
        }
    }


}
