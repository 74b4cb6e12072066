/*
 * A RelativeLayout whose height is forced to equal its measured width, so it always lays out as a
 * square.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CIBNSquareRelativeLayout extends RelativeLayout {
    public CIBNSquareRelativeLayout(Context context) {
        super(context);
    }

    public CIBNSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CIBNSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED. This first pass only finds the width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Both specs are now EXACTLY the width. For example, a 300 px width with 500 px available
        // height measures as 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
