/*
 * Row holder with a single small image slot, iv_01, which shows the first parsed item.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class OnlyOneSmallItemHolder extends BaseImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder helper) {
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_01));
    }
}
