/*
 * Gathers six circle-image widgets, ids ivt_01 through ivt_06, into contentViews for a one-row
 * layout. BaseCircleImageItemHolder.loadContent fills such a widget with an ImageItem's image and
 * text.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleCircleImageTextBottomLayout;

public class OneLineSixCircleImageHolder extends BaseCircleImageItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder viewHolder) {
        // Each add appends, so within this call ivt_01 lands before ivt_02 and so on through
        // ivt_06. Reordering these lines reorders the slots.
        contentViews.add((CIBNScaleCircleImageTextBottomLayout) viewHolder.getHolder().getView(R.id.ivt_01));
        contentViews.add((CIBNScaleCircleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_02));
        contentViews.add((CIBNScaleCircleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_03));
        contentViews.add((CIBNScaleCircleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_04));
        contentViews.add((CIBNScaleCircleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_05));
        contentViews.add((CIBNScaleCircleImageTextBottomLayout)viewHolder.getHolder().getView(R.id.ivt_06));
    }
}
