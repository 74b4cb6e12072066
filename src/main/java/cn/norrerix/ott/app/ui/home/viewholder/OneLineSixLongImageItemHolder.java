/*
 * Adds six image-text widgets, found by ids iv_01 through iv_06, to contentViews.
 * BaseImageTextItemHolder.loadContent sets the image and content text on each such widget.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

public class OneLineSixLongImageItemHolder extends BaseImageTextItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder viewHolder) {
        // These ids use the iv_ prefix, not ivt_. The layout must hold a
        // CIBNScaleImageTextBottomLayout under each iv_ id, or the cast throws ClassCastException.
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.iv_01));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.iv_02));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.iv_03));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.iv_04));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.iv_05));
        contentViews.add((CIBNScaleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.iv_06));
    }
}
