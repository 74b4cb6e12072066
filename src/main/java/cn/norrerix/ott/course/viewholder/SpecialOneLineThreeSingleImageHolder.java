/*
 * Gives the image binder three slots, iv_01 to iv_03 in order, so only the first three list
 * entries appear.
 */
package cn.norrerix.ott.course.viewholder;

import android.widget.ImageView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialOneLineThreeSingleImageHolder extends BaseSpecialImageItemHolder {
    /**
     * Each view must be a CIBNPlaceHolderImageView for the base class cast.
     */
    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_01));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_02));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_03));
    }
}
