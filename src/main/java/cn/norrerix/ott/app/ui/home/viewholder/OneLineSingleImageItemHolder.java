/*
 * Adds a single CIBNPlaceHolderImageView, found by id iv_01, to contentViews, so this method gives
 * the row exactly one content slot.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class OneLineSingleImageItemHolder extends BaseImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder viewHolder) {
        contentViews.add((CIBNPlaceHolderImageView)viewHolder.getHolder().getView(R.id.iv_01));
    }
}
