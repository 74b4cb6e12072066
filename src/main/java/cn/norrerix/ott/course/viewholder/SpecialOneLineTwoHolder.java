/*
 * Gives the image binder two slots, iv_01 and iv_02, so only the first two list entries appear.
 */
package cn.norrerix.ott.course.viewholder;

import android.widget.ImageView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialOneLineTwoHolder extends BaseSpecialImageItemHolder {
    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_01));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_02));
    }

}
