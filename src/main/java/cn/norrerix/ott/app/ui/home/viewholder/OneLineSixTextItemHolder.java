/*
 * Collects six text views, ids tv_01 through tv_06, into contentViews in that order.
 * BaseTextItemHolder.loadContent sets each one's text from a TextItem's content.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.support.v7.widget.AppCompatTextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class OneLineSixTextItemHolder extends BaseTextItemHolder {
    @Override
    protected void setContentViews(CommonRecyclerViewHolder viewHolder) {
        // The cast needs each tv_ id to refer to an AppCompatTextView or a subclass of it;
        // otherwise a ClassCastException is thrown while the views are being set up.
        contentViews.add((AppCompatTextView) viewHolder.getHolder().getView(R.id.tv_01));
        contentViews.add((AppCompatTextView) viewHolder.getHolder().getView(R.id.tv_02));
        contentViews.add((AppCompatTextView) viewHolder.getHolder().getView(R.id.tv_03));
        contentViews.add((AppCompatTextView) viewHolder.getHolder().getView(R.id.tv_04));
        contentViews.add((AppCompatTextView) viewHolder.getHolder().getView(R.id.tv_05));
        contentViews.add((AppCompatTextView) viewHolder.getHolder().getView(R.id.tv_06));
    }
}
