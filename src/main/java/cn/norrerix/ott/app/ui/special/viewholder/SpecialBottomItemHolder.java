/*
 * Binds the bottom row: clicking its tv_up_top text view scrolls the RecyclerView that holds this
 * row back to position 0.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialBottomItemHolder implements BaseHolder<SpecialItem> {

    @Override
    public void bindItemViewHolder(final Context context, final CommonRecyclerViewHolder helper, SpecialItem item, int position, final FocusChangeListener listener) {

        TextView textView = (TextView) helper.getHolder().getView(R.id.tv_up_top);
        // The parent is read at click time, so the row's root must then be a direct child of a
        // RecyclerView, or the cast fails.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecyclerView) helper.getHolder().getConvertView().getParent()).scrollToPosition(0);
            }
        });
    }
}
