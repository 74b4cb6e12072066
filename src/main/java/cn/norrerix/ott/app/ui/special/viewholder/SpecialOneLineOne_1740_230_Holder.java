package cn.norrerix.ott.app.ui.special.viewholder;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

/**
 * Gives the base holder one slot, iv_01, so only the first parsed entry is shown and any later
 * entries are ignored.
 */
public class SpecialOneLineOne_1740_230_Holder extends BaseSpecialImageItemHolder {

    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_01));
    }
}
