/*
 * Builds a horizontal minus/number/plus stepper from three text views created in code, with the
 * count starting at "1". The count exists only as the text of the middle view. Each click handler
 * parses that text, changes the number, writes it back and then notifies the optional listener,
 * and getNum reads it the same way. onMeasure sizes the children once the widget's own size is
 * known, so the two buttons are square and the number fills the width between them.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cibnhealth.ott.common.R;

/**
 * @ModuleName: 数字加减控件
 */
public class CIBNNumberChangeView extends LinearLayout {

    /**
     * Holds the current count as its text and is the only store of the value, so it must only ever
     * contain an integer.
     */
    private AppCompatTextView tv_num;

    private AppCompatTextView tv_sub;

    private AppCompatTextView tv_add;

    private NumChangedListener numChangedListener;

    public CIBNNumberChangeView(Context context) {
        super(context);
        init();
    }

    public CIBNNumberChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CIBNNumberChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNNumberChangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Creates and styles the three children and adds them in the order minus, number, plus, which
     * fixes their left-to-right positions. Listeners are attached last, once all three views
     * exist. Only the two buttons are made focusable, so focus moves between them and skips the
     * number.
     */
    private void init() {
        setOrientation(HORIZONTAL);

        tv_sub = new AppCompatTextView(getContext());

        tv_sub.setBackgroundResource(R.drawable.common_change_num_bsr);

        tv_sub.setTextColor(getResources().getColorStateList(R.color.common_change_num_csr));

        tv_sub.setFocusable(true);

        tv_sub.setGravity(Gravity.CENTER);

        tv_sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_40));

        tv_sub.setText("-");

        tv_sub.setIncludeFontPadding(false);

        tv_num = new AppCompatTextView(getContext());

        tv_num.setBackgroundColor(Color.parseColor("#272624"));

        tv_num.setText("1");

        tv_num.setTextColor(getResources().getColor(android.R.color.white));

        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_36));

        tv_num.setGravity(Gravity.CENTER);


        tv_add = new AppCompatTextView(getContext());

        tv_add.setGravity(Gravity.CENTER);

        tv_add.setBackgroundResource(R.drawable.common_change_num_bsr);

        tv_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_40));

        tv_add.setTextColor(getResources().getColorStateList(R.color.common_change_num_csr));

        tv_add.setText("+");

        tv_add.setFocusable(true);

        tv_add.setIncludeFontPadding(false);

        addView(tv_sub);

        addView(tv_num);

        addView(tv_add);

        initListener();

    }

    private void initListener() {

        tv_sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsing throws NumberFormatException if the text is not a plain integer, which
                // is why the count is only ever written back through String.valueOf.
                int num = Integer.valueOf(tv_num.getText().toString().trim());
                // The count never drops below 1. For example, 2 becomes 1 and reports 1, and the
                // next click at 1 does nothing and does not call the listener.
                if (num > 1) {
                    num--;
                    tv_num.setText(String.valueOf(num));

                    if (numChangedListener != null)
                        numChangedListener.onChanged(num);
                }
            }
        });

        tv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.valueOf(tv_num.getText().toString().trim());

                // There is no upper bound here, so the count keeps rising with each click up to
                // Integer.MAX_VALUE.
                num++;

                tv_num.setText(String.valueOf(num));

                if (numChangedListener != null)
                    numChangedListener.onChanged(num);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops notifications because both handlers check
     * for null first.
     */
    public void setOnNumChangedListener(NumChangedListener numChangedListener) {
        this.numChangedListener = numChangedListener;
    }

    /**
     * Parses the displayed text, so it is subject to the same integer-format rule as the click
     * handlers.
     */
    public int getNum() {
        return Integer.valueOf(tv_num.getText().toString().trim());
    }

    /**
     * The first pass measures the widget under the given specs to learn its final width and
     * height, and the children's widths are derived from those. For example, 300x60 gives minus
     * 60, number 300 - 2*60 = 180 and plus 60.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // One params object, square at the measured height, is shared by the minus and plus views.
        LayoutParams layoutParams = new LayoutParams(measuredHeight, ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutParams layoutParams2 = new LayoutParams(measuredWidth - measuredHeight * 2, ViewGroup.LayoutParams.MATCH_PARENT);

        // New layout params are applied to the children by measuring again below.
        tv_sub.setLayoutParams(layoutParams);

        tv_num.setLayoutParams(layoutParams2);

        tv_add.setLayoutParams(layoutParams);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Fired after each accepted click, with the new count already displayed.
     */
    public interface NumChangedListener {

        public void onChanged(int num);

    }
}
