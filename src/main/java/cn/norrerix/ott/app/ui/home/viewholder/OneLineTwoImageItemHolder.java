/*
 * Row holder with two image slots, iv_01 and iv_02, filled in order by BaseImageItemHolder.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class OneLineTwoImageItemHolder extends BaseImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder helper) {
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_01));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_02));
    }
}
