/*
 * All three constructors chain to the three-argument one, which sets single-line, marquee
 * ellipsizing and endless repeat; isFocused is the only override.
 */
package cn.norrerix.ott.app.ui.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行、跑马灯滚动的 TextView。跑马灯只在有焦点时滚动，所以 alwaysRun 为 true（默认）时
 * isFocused() 总是返回 true，不获焦也一直滚动。
 */
public class AlwaysMarqueeTextView extends TextView {

    /**
     * Public and mutable: setting it to false makes isFocused report real focus, so the marquee
     * then scrolls only while the view has focus.
     */
    public boolean alwaysRun = true;

    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style as the default, so the view is styled like a normal
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return alwaysRun || super.isFocused();
    }
}
