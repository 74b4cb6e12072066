/*
 * Declares a single-image row by registering iv_01 as its only content view.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

/**
 * 一行一列view holder
 */

public class UserOneLineSingleHolder extends BaseImageItemHolder {

    @Override
    protected void setContentViews(CommonRecyclerViewHolder holder) {
        contentViews.add((CIBNPlaceHolderImageView) holder.getHolder().getView(R.id.iv_01));
    }
}
