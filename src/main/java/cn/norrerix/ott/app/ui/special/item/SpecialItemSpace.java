/*
 * Sets the top offset of each RecyclerView row: zero for the first row, twice the given space
 * above title rows, and the given space above any other row.
 */
package cn.norrerix.ott.app.ui.special.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpecialItemSpace extends RecyclerView.ItemDecoration {

    private int space;

    public SpecialItemSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildPosition(view);
        if (0 == pos) {
            outRect.top = 0;
            return;
        }
        // With a space of 10, a title row at position 3 gets a top offset of 20.
        if (parent.getAdapter().getItemViewType(pos) == SpecialItemType.ITEM_TITLE) {
            outRect.top = space * 2;
        } else {
            outRect.top = space;
        }
    }
}
