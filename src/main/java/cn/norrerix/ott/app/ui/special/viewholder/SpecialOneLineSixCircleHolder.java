/*
 * Supplies six image-and-text slots, ivt_01 to ivt_06, in order, to the image-text base holder, so
 * up to six entries show their image and content.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ILoadImageAndText;

public class SpecialOneLineSixCircleHolder extends BaseSpecialImageTextItemHolder {

    @Override
    protected void setImageTextViewList(CommonRecyclerViewHolder holder) {
        // Each of these views must implement ILoadImageAndText and also be a View.
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_01));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_02));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_03));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_04));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_05));
        ivtViews.add((ILoadImageAndText) holder.getHolder().getView(R.id.ivt_06));
    }
}
