package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view that keeps the focused descendant vertically centred instead of scrolling just
 * enough to reveal it.
 */
public class CIBNFocusFixScrollView extends ScrollView {
    int moveY = 0;

    public CIBNFocusFixScrollView(Context context) {
        super(context);
    }

    public CIBNFocusFixScrollView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public CIBNFocusFixScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CIBNFocusFixScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Descendants tagged "un_scroll" send the view back to the top.
        if (focused.getTag() != null && focused.getTag().equals("un_scroll")) {
            smoothScrollTo(0, 0);
        } else {
            moveY = 0;
            addParentTop(focused);
            // Centres the focused view. For example, an offset of 900, a view height of 100 and a
            // viewport of 600 give a scroll of 900 + 50 - 300 = 650.
            moveY = moveY + (focused.getHeight() / 2) - (getHeight() / 2);
            smoothScrollTo(0, moveY);
        }
    }

    /**
     * Sums getTop of the view and of every ancestor below this scroll view: their offset in its
     * content. The view must be inside this scroll view for the walk to stop here.
     */
    public void addParentTop(View child) {
        if (child instanceof CIBNFocusFixScrollView) {
            // The scroll view's own place in its parent is no part of its content offset.
        } else {
            moveY = moveY + child.getTop();
            View parent = (View) child.getParent();
            addParentTop(parent);
        }

    }

    /**
     * Returning 0 disables the built-in scroll-into-view. Only the centring in requestChildFocus
     * moves the content.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
