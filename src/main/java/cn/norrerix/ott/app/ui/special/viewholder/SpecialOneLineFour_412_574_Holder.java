/*
 * Registers the four slots ivt_01 to ivt_04 with the base holder in id order. Entries past the
 * fourth are not shown, and slots with no entry are cleared.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialOneLineFour_412_574_Holder extends BaseSpecialImageItemHolder {

    @Override
    protected void setImageList(CommonRecyclerViewHolder holder) {
        imageViews.add((ImageView) holder.getHolder().getView(R.id.ivt_01));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.ivt_02));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.ivt_03));
        imageViews.add((ImageView) holder.getHolder().getView(R.id.ivt_04));
    }
}
