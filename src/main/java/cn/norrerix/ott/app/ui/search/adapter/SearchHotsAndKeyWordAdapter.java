/*
 * Draws each word twice, once in a plain text view and once in an overlay text view. The overlay
 * shows only at the selected position. setSelected moves that highlight by redrawing just the old
 * row and the new row.
 */
package cn.norrerix.ott.app.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class SearchHotsAndKeyWordAdapter extends CommonRecyclerViewAdapter<String> {
    /**
     * -1 means no row is highlighted yet, so setSelected has no previous row to refresh.
     */
    private int selected = -1;

    public SearchHotsAndKeyWordAdapter(Context context) {
        super(context);
    }

    public SearchHotsAndKeyWordAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String item, int position) {
        TextView tv_hots = (TextView) holder.getHolder().getView(R.id.tv_hots);
        TextView f_tv_hots = (TextView) holder.getHolder().getView(R.id.f_tv_hots);
        tv_hots.setText(item);
        f_tv_hots.setText(item);
        if (selected == position) {
            f_tv_hots.setVisibility(View.VISIBLE);
        } else {
            f_tv_hots.setVisibility(View.GONE);
        }
    }

    public void setSelected(int position) {
        // Moving the highlight from 2 to 5 rebinds row 2, hiding its overlay, and then row 5,
        // showing it; no other rows are redrawn.
        int lastPosition = selected;
        selected = position;
        if (lastPosition != -1)
            notifyItemChanged(lastPosition);
        notifyItemChanged(selected);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.search_hot_key_word_item;
    }
}
