/*
 * Row holder with four image slots, filled from iv_01 to iv_04 by BaseImageItemHolder.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class OneLineFourImageItemHolder extends BaseImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder helper) {
        // The order here sets which data item each view shows: iv_01 gets item 0.
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_01));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_02));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_03));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_04));
    }
}
