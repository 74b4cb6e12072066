/*
 * Declares the three-tile image-and-text row by registering ivt_01 to ivt_03 as its content views.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

/**
 * 一行三列view holder
 */

public class UserOneLineThreeViewHolder extends BaseImageTextItemHolder {

    @Override
    protected void setContentViews(CommonRecyclerViewHolder holder) {
        // The order of these adds fixes the item index each tile shows.
        contentViews.add((CIBNScaleImageTextBottomLayout) holder.getHolder().getView(R.id.ivt_01));
        contentViews.add((CIBNScaleImageTextBottomLayout) holder.getHolder().getView(R.id.ivt_02));
        contentViews.add((CIBNScaleImageTextBottomLayout) holder.getHolder().getView(R.id.ivt_03));
    }
}
