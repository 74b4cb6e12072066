/*
 * Hands the base holder two image slots, iv_01 and iv_02, which take the first two parsed entries
 * in that order.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialOneLineTwo_855_427_Holder extends BaseSpecialImageItemHolder {

    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_01));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_02));
    }

}
