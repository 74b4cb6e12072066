/*
 * Registers six image slots, iv_01 to iv_06, with the image base holder. With three entries, slots
 * four to six are cleared and lose their click action.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialOneLineSixShort_265_149_Holder extends BaseSpecialImageItemHolder  {

    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        // Each of these must be a CIBNPlaceHolderImageView for the base holder's cast to succeed.
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_01));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_02));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_03));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_04));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_05));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.iv_06));
    }
}
