/*
 * Builds the whole keyboard in code at construction time. It is a vertical LinearLayout holding
 * the input line, the grid rows of letters and digits, and a final row with two wide keys. Every
 * key uses this view as its click and focus listener. Typed text lives in one StringBuilder:
 * onClick edits it, copies it into the input line, and then notifies the text listener. The two
 * wide keys are told apart by reference; any other key appends its own label.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cibnhealth.ott.common.R;

/**
 * 遥控器用的屏幕键盘：上方一行显示已输入的文字，下面是 6 列的按键网格
 * （A-Z、1-9、0），最后一行是「删除」和「清空」，各占 3 列。
 * 每个按键都可获取焦点，用方向键移动、确认键按下。每次按键改变文字后，
 * 把整段文字交给 {@link OnMyTextChangedListener}；删除或清空时文字已为空则不回调。
 * 任何按键获得焦点时回调 {@link ChildHasFocusedListener}。
 */
public class CIBNCustomTVKeyboard extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * init opens a new row every COLUMNS keys, so a length that is not a multiple of COLUMNS would
     * leave the last grid row short.
     */
    private static final String[] KEYS = {
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "0"};

    private static final int COLUMNS = 6;

    /**
     * The single source of the typed text; the input line only mirrors it after each click.
     */
    private final StringBuilder text = new StringBuilder();

    private TextView inputView;
    private View deleteKey;
    private View clearKey;

    private int keySize;
    private int keyMargin;

    private OnMyTextChangedListener mOnMyTextChangedListener;
    private ChildHasFocusedListener childHasFocusedListener;

    public CIBNCustomTVKeyboard(Context context) {
        super(context);
        init();
    }

    public CIBNCustomTVKeyboard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CIBNCustomTVKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Read once and reused by the input line and every key, so all grid cells share one size.
        keySize = getResources().getDimensionPixelSize(R.dimen.dp_90);
        keyMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_26);
        setPadding(padding, padding, padding, padding);

        inputView = new TextView(getContext());
        inputView.setGravity(Gravity.CENTER_VERTICAL);
        inputView.setSingleLine(true);
        inputView.setTextColor(Color.WHITE);
        inputView.setHintTextColor(0x80FFFFFF);
        inputView.setHint("输入首字母搜索");
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_40));
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, keySize);
        inputParams.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
        addView(inputView, inputParams);

        // row starts null, but index 0 satisfies i % COLUMNS == 0 and creates the first row before
        // any key is added.
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            row.addView(createKey(KEYS[i]), keyParams(keySize));
        }

        // The two wide keys each cover three grid cells, margins included.
        int wideKeyWidth = keySize * 3 + keyMargin * 4;
        row = new LinearLayout(getContext());
        addView(row);
        // Kept in fields because onClick recognises these two keys by reference, not by label.
        deleteKey = createKey("删除");
        clearKey = createKey("清空");
        row.addView(deleteKey, keyParams(wideKeyWidth));
        row.addView(clearKey, keyParams(wideKeyWidth));
    }

    private TextView createKey(String label) {
        CIBNScaleTextView key = new CIBNScaleTextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.WHITE);
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_36));
        key.setBackground(keyBackground());
        key.setFocusable(true);
        key.setClickable(true);
        // Every key shares this view as its listener, so onClick and onFocusChange below serve all
        // of them.
        key.setOnClickListener(this);
        key.setOnFocusChangeListener(this);
        return key;
    }

    private LayoutParams keyParams(int width) {
        // Height is always keySize; only the width differs between grid keys and the wide keys.
        LayoutParams params = new LayoutParams(width, keySize);
        params.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
        return params;
    }

    /**
     * Focused keys are highlighted; one drawable per key, since drawables keep per-view state.
     */
    private StateListDrawable keyBackground() {
        float radius = getResources().getDimension(R.dimen.dp_6);
        GradientDrawable focused = new GradientDrawable();
        focused.setColor(0xFF2FA0F4);
        focused.setCornerRadius(radius);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(0x33FFFFFF);
        normal.setCornerRadius(radius);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, focused);
        // The empty state set matches any state, and the first matching entry wins, so it must
        // come after the focused entry or focused keys would never highlight.
        background.addState(new int[]{}, normal);
        return background;
    }

    @Override
    public void onClick(View v) {
        if (v == deleteKey) {
            if (text.length() == 0) return;
            // Example: with "AB", delete leaves "A", and the listener receives "A".
            text.deleteCharAt(text.length() - 1);
        } else if (v == clearKey) {
            if (text.length() == 0) return;
            text.setLength(0);
        } else {
            // Every key is a TextView from createKey, so the cast holds; pressing 1 after "AB"
            // gives "AB1".
            text.append(((TextView) v).getText());
        }
        // The input line is updated before the listener runs, so the visible text already matches
        // what the listener receives.
        inputView.setText(text);
        if (mOnMyTextChangedListener != null) {
            mOnMyTextChangedListener.onTextChanged(text.toString());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, and the callback carries no argument, so the listener cannot
        // tell which key gained focus.
        if (hasFocus && childHasFocusedListener != null) {
            childHasFocusedListener.hasFocused();
        }
    }

    /**
     * Passing null stops text callbacks, since onClick checks for null before calling.
     */
    public void setmOnMyTextChangedListener(OnMyTextChangedListener listener) {
        this.mOnMyTextChangedListener = listener;
    }

    /**
     * Passing null stops focus callbacks, since onFocusChange checks for null first.
     */
    public void setChildHasFocusedListener(ChildHasFocusedListener listener) {
        this.childHasFocusedListener = listener;
    }

    /**
     * 输入的文字改变时回调，参数是改变后的整段文字（清空后为 ""）。
     */
    public interface OnMyTextChangedListener {
        void onTextChanged(String str);
    }

    /**
     * 键盘上的某个按键获得焦点时回调。
     */
    public interface ChildHasFocusedListener {
        void hasFocused();
    }
}
