/*
 * Makes every instance draw its text with an icon font loaded from the app assets, so that icon
 * glyphs can be set as plain text in layout XML.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 自定义iconfont的 textview, 能够直接在xml中设置icon
 */

public class CIBNTypeFaceTextView extends AppCompatTextView {
    /**
     * Shared by all instances; the first constructor call loads it from assets, and later
     * instances reuse it.
     */
    public static Typeface iconfont; //iconfont的声明

    public CIBNTypeFaceTextView(Context context) {
        this(context, null);
    }

    public CIBNTypeFaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CIBNTypeFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        if (iconfont == null) {
            String iconfontFileName = "font_image/iconfont.ttf";
            iconfont = Typeface.createFromAsset(getContext().getAssets(), iconfontFileName);
        }
        setTypeface(iconfont);
    }
}
