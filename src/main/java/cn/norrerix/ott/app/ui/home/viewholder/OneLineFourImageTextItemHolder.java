/*
 * Puts the four image-text widgets of a one-row layout, ids ivt_01 to ivt_04, into the inherited
 * contentViews list in that order. Each entry is a widget that BaseImageTextItemHolder.loadContent
 * can fill.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

public class OneLineFourImageTextItemHolder extends BaseImageTextItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder viewHolder) {
        // Each add appends, so the add order sets each widget's position in contentViews. A view
        // of another type under that id throws ClassCastException here.
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_01));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_02));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_03));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_04));
    }
}
