/*
 * Horizontal scroll view that never scrolls by itself to reveal a focused child, and whose page
 * scrolling can be turned off with setScrollEnable.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CIBNHorizontalScrollView extends HorizontalScrollView {
    private boolean canScroll = true;


    public CIBNHorizontalScrollView(Context context) {
        super(context);
    }

    public CIBNHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CIBNHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否可以滑动
     */
    public void setScrollEnable(boolean enable) {
        canScroll = enable;
    }

    @Override
    public boolean pageScroll(int direction) {
        // Only page scrolling is gated by the flag; other scrolling still goes through the parent
        // class.
        if (canScroll)
            return super.pageScroll(direction);
        return false;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 stops the platform from scrolling to bring a focused or requested child rect
        // on screen.
        return 0;
    }
}
