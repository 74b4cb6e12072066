/*
 * Item decoration that sets only the top gap of each row: none for the first item, double space
 * for view type 2 and single space for any other type.
 */
package cn.norrerix.ott.course.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <Pre>
 * 特殊封装gv的行间距  item之间的间距   边缘处不设置space
 * </Pre>
 */
public class SpecialItemSpace extends RecyclerView.ItemDecoration {

    private int space;

    public SpecialItemSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        if (position == 0) {
            outRect.top = 0;
        } else {
            int type = parent.getAdapter().getItemViewType(position);
            // With space 10, a type-2 row gets 20 above it and any other row gets 10.
            if (type == 2) {
                outRect.top = space * 2;
            } else {
                outRect.top = space;
            }

        }
    }
}
