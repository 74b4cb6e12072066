/*
 * Item decoration that adds a top gap above every content row except the first, sized by the row's
 * view type. Index titles get twice the gap, unindexed titles get 1.4 times it, and other rows get
 * the base gap.
 */
package cn.norrerix.ott.app.ui.home.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeItemContentSpace extends RecyclerView.ItemDecoration {
    private int space;

    public HomeItemContentSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        if (position != 0) {
            int layoutid = parent.getAdapter().getItemViewType(position);
            if (layoutid == ItemType.ITEM_INDEX_TITLE) {
                outRect.top = space * 2;
            } else if (layoutid == ItemType.ITEM_UNINDEX_TITLE) {
                // The cast truncates; for example, space 11 gives 15.4, which becomes 15.
                outRect.top = (int) (space * 1.4);
            } else {
                outRect.top = space;
            }
        }else{
            // The first row sits flush with the top of the list.
            outRect.top = 0;
        }
    }
}
