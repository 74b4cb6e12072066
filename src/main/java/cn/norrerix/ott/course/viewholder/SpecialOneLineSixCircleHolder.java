/*
 * Gives the image-and-text binder six slots, ivt_01 to ivt_06. List entries fill them from left to
 * right, entries past the sixth are not shown, and slots without an entry are blanked.
 */
package cn.norrerix.ott.course.viewholder;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ILoadImageAndText;

public class SpecialOneLineSixCircleHolder extends BaseSpecialImageTextItemHolder {
    /**
     * The add order sets which entry each slot shows, so reordering these lines reorders the row.
     */
    @Override
    protected void setImageTextViewList(CommonRecyclerViewHolder holder) {
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_01));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_02));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_03));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_04));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_05));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_06));
    }
}
