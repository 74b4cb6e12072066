/*
 * Gives the image-and-text binder four slots, ivt_01 to ivt_04 in that order. Up to four list
 * entries are shown, and any further entries are ignored.
 */
package cn.norrerix.ott.course.viewholder;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ILoadImageAndText;

public class SpecialOneLineFourHolder extends BaseSpecialImageTextItemHolder {
    /**
     * Every view found here must implement ILoadImageAndText and also be a View, or the casts
     * fail.
     */
    @Override
    protected void setImageTextViewList(CommonRecyclerViewHolder holder) {
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_01));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_02));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_03));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_04));
    }
}
