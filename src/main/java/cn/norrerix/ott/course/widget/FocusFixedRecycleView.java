/*
 * Keeps the focused item of a TV list centred vertically. When a child takes focus, it sums the
 * focused view's top offsets up through its parents to this list, then smooth-scrolls by the gap
 * between that view's centre and the list's centre. One special item layout centres on its video
 * surface instead of the focused view.
 */
package cn.norrerix.ott.course.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.norrerix.ott.course.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class FocusFixedRecycleView extends TvRecyclerView {

    public FocusFixedRecycleView(Context context) {
        super(context);
        init(context);
    }

    public FocusFixedRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusFixedRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Item animations are turned off by passing a null animator. Overscroll glow is also turned
     * off.
     */
    private void init(Context context) {
        setChildrenDrawingOrderEnabled(true);
        setWillNotDraw(true);
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setFocusableInTouchMode(true);
        setItemAnimator(null);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    int moveY = 0;

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // When focus lands inside the ll_right container, the gsy_texture view found under this
        // list is centred instead of the focused view.
        if (((View) focused.getParent()).getId() == R.id.ll_right) {
            focused = findViewById(R.id.gsy_texture);
        }
        moveY = 0;
        addParentTop(focused);
        // For example, if the offsets sum to 500, the focused height is 100 and the list height is
        // 600, then 500 + 50 - 300 = 250 scrolls down 250px, and a negative result scrolls up.
        moveY = moveY + focused.getHeight() / 2 - getHeight() / 2;
        smoothScrollBy(0, moveY);
    }

    /**
     * Recurses up the parents, adding each top, and stops at the first FocusFixedRecycleView
     * without adding that view's own top.
     */
    public void addParentTop(View view) {
        if (!(view instanceof FocusFixedRecycleView)) {
            moveY += view.getTop();
            addParentTop(((View) view.getParent()));
        }
    }

}
