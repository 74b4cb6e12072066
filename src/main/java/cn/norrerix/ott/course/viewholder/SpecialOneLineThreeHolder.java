/*
 * Gives the image-and-text binder three slots, ivt_01 to ivt_03 in order, so only the first three
 * list entries appear.
 */
package cn.norrerix.ott.course.viewholder;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ILoadImageAndText;

public class SpecialOneLineThreeHolder extends BaseSpecialImageTextItemHolder {
    /**
     * Each view must implement ILoadImageAndText and be a View.
     */
    @Override
    protected void setImageTextViewList(CommonRecyclerViewHolder holder) {
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_01));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_02));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_03));
    }
}
