/*
 * A RecyclerView that scrolls so the newly focused descendant sits in its vertical middle. On each
 * focus change it adds up the top offsets from the focused view to this list, then scrolls by the
 * difference between the two centres. Drawing, item animation and overscroll are turned off in
 * init.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.bangtv.ott.R;

public class FocusFixedRecycleView extends RecyclerView {
    int moveY = 0;

    public FocusFixedRecycleView(Context context) {
        super(context);
        init(context);
    }

    public FocusFixedRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusFixedRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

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

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // When focus lands in the container with id ll_right, the gsy_texture view found inside
        // this list is centred instead.
        if (((View) focused.getParent()).getId() == R.id.ll_right) {
            focused = findViewById(R.id.gsy_texture);
        }
        // moveY is reset here because addParentTop adds into it.
        moveY = 0;
        addParentTop(focused);
        // 将获得焦点的view滚动到列表中间
        moveY += focused.getHeight() / 2 - getHeight() / 2;
        // Example: a focused view with a top of 900 px and a height of 200 inside a 1080 px list
        // gives 900 + 100 - 540 = 460 px down.
        smoothScrollBy(0, moveY);
    }

    public void addParentTop(View focused) {
        if (!(focused instanceof FocusFixedRecycleView)) {
            // Adds each top offset while climbing parents until this list is reached, giving the
            // focused view's top relative to the list.
            moveY += focused.getTop();
            addParentTop((View) focused.getParent());
        }
    }
}
