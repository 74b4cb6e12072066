/*
 * Row holder with six image slots, iv_01 to iv_06, filled in order by BaseImageItemHolder.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class OneLineSixImageItemHolder extends BaseImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder helper) {
        // Views past the data count stay in the list, so they still forward focus but have no
        // click action.
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_01));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_02));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_03));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_04));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_05));
        contentViews.add((CIBNPlaceHolderImageView) helper.getHolder().getView(R.id.iv_06));
    }
}
