/*
 * Reserves space on one side of each item equal to the divider's intrinsic size and paints the
 * divider into that space. The space goes on the right edge for a horizontal list and on the
 * bottom edge otherwise, and every child gets it, including the last. The drawable is read once in
 * the constructor; if the theme has none, items get no offset and nothing is drawn.
 */
package cn.norrerix.ott.app.ui.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：用主题的 android:listDivider 图形画在相邻两项之间。
 * 横向列表（{@link LinearLayoutManager#HORIZONTAL}，即 0）画竖线，纵向列表画横线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // The attribute is resolved against the context's theme, so the divider depends on which
        // context is passed.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    private boolean horizontal() {
        return orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.setEmpty();
        } else if (horizontal()) {
            // The offset goes only on the trailing side, the same edge where onDraw paints the
            // divider.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include margins and the offsets from getItemOffsets, so their right or
            // bottom edge is the far side of the reserved gap.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (horizontal()) {
                // Adding the translation makes the divider move with an item while it animates.
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            }
            divider.draw(c);
        }
    }
}
