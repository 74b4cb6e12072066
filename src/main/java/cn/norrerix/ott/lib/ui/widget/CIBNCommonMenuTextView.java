/*
 * A menu TextView whose colours are switched by an int state. `setState` records the value and
 * applies one of three background and text colour pairs.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CIBNCommonMenuTextView extends AppCompatTextView {
    public static final int STATE_ACTIVEED = 1;
    public static final int STATE_FOCUSED = 2;
    public static final int STATE_UNFOCUSED = 3;

    public CIBNCommonMenuTextView(Context context) {
        super(context);
    }

    public CIBNCommonMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CIBNCommonMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Focused gets a solid background with white text, activated gets a transparent background
     * with white text, and unfocused gets a transparent background with grey text. Any other value
     * is still stored in `currentState`, but no colours change.
     */
    public void setState(int state) {
        currentState = state;
        switch (currentState) {
            case STATE_ACTIVEED:
                setBackgroundColor(Color.parseColor("#00000000"));
                setTextColor(getResources().getColor(android.R.color.white));
                break;
            case STATE_FOCUSED:
                setBackgroundColor(Color.parseColor("#21AEE4"));
                setTextColor(getResources().getColor(android.R.color.white));
                break;
            case STATE_UNFOCUSED:
                setBackgroundColor(Color.parseColor("#00000000"));
                setTextColor(Color.parseColor("#8B9097"));
                break;
        }
    }

    /**
     * Starts as unfocused, but the unfocused colours are only applied when `setState` is called.
     */
    private int currentState = STATE_UNFOCUSED;
}
