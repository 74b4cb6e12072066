/*
 * Gives the image binder six slots, iv_01 to iv_06 in order. Up to six list entries are shown with
 * their badges, and unused slots are cleared.
 */
package cn.norrerix.ott.course.viewholder;

import android.widget.ImageView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialOneLineSixLongHolder extends BaseSpecialImageItemHolder {
    /**
     * Each view must be a CIBNPlaceHolderImageView, because the base class casts every slot to
     * that type.
     */
    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_01));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_02));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_03));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_04));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_05));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_06));
    }
}
