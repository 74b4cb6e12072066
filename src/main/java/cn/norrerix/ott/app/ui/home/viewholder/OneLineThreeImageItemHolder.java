/*
 * Row holder with three image slots, iv_01 to iv_03, filled in order by BaseImageItemHolder.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class OneLineThreeImageItemHolder extends BaseImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder helper) {
        // Slot order decides data order: iv_01 shows item 0.
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_01));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_02));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_03));
    }
}
