/*
 * Keeps the focused item vertically centred by scrolling whenever a descendant gains focus, with
 * item animations and overscroll turned off. requestChildFocus computes the scroll through
 * addParentTop, which adds into the shared moveY field, so moveY is reset before each walk.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CIBNFocusFixedRecycleView extends RecyclerView {
    int moveY = 0;

    public CIBNFocusFixedRecycleView(Context context) {
        super(context);
        init();
    }

    public CIBNFocusFixedRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CIBNFocusFixedRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setChildrenDrawingOrderEnabled(true);
        setWillNotDraw(true);
        setHasFixedSize(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setFocusableInTouchMode(true);
        // A null item animator applies adapter changes without animation.
        setItemAnimator(null);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        // Items tagged "scroll_to_top" bring the list back to its first position instead of
        // centring.
        if ("scroll_to_top".equals(focused.getTag())) {
            smoothScrollToPosition(0);
        } else {
            moveY = 0;
            addParentTop(focused);
            // Example: a focused view 400 px down, 100 px tall, in a 600 px list with 20 px top
            // padding gives 400 + 50 − 300 − 20 = 130, a 130 px scroll down.
            moveY = moveY + (focused.getHeight() / 2) - (getHeight() / 2) - getPaddingTop();
            smoothScrollBy(0, moveY);
        }
    }

    /**
     * Walks up the parent chain adding each top until it reaches this list, so the view must be a
     * descendant of it.
     */
    public void addParentTop(View child) {
        if (child instanceof CIBNFocusFixedRecycleView) {
            // This list's own top offset is not part of the scroll delta.
            return;
        } else {
            moveY = moveY + child.getTop();
            View parent = (View) child.getParent();
            addParentTop(parent);
        }
    }
}
