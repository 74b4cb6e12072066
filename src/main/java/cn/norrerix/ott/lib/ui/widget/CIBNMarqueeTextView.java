/*
 * Single-line text, cut with an end ellipsis, that can switch to an endless marquee. It reports
 * itself as always focused, so the marquee can run without real focus.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class CIBNMarqueeTextView extends AppCompatTextView {
    public CIBNMarqueeTextView(Context context) {
        super(context);
        initView();
    }

    public CIBNMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CIBNMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        setFocusable(false);
        setEllipsize(TextUtils.TruncateAt.END);
        setFocusableInTouchMode(true);
        // Marquee scrolling needs single-line text.
        setSingleLine();
    }


    public void setMarquee(boolean isMarquee) {
        if (isMarquee) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            setMarqueeRepeatLimit(-1);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            setMarqueeRepeatLimit(0);
        }
    }

    // Always report focus so the marquee keeps running
    @Override
    public boolean isFocused() {
        return true;
    }
}
