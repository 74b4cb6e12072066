/*
 * Lists MarketMenuEntity names as text items and gives the one selected position a focused
 * background, while every other position gets the unfocused one.
 */
package cn.norrerix.ott.market.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.market.bean.MarketMenuEntity;

public class MarketMenuAdapter extends CommonRecyclerViewAdapter<MarketMenuEntity> {

    /**
     * Index of the highlighted item, starting at the first entry.
     */
    private int currentPosition = 0;

    public MarketMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, MarketMenuEntity data, int position) {
        TextView convertView = (TextView) holder.getHolder().getConvertView();
        convertView.setText(data.getName());
        if (currentPosition == position) {
            convertView.setBackgroundResource(R.drawable.market_list_menu_f_bse);
        } else {
            convertView.setBackgroundResource(R.drawable.market_list_menu_uf_bse);
        }
    }

    /**
     * Rebinds only the old and new positions so just those two items switch backgrounds, and
     * choosing the current position again does nothing. For example, moving from 0 to 3 refreshes
     * item 3 and then item 0.
     */
    public void setSelected(int newPosition) {
        int prePosition = this.currentPosition;
        if (prePosition != newPosition) {
            this.currentPosition = newPosition;
            notifyItemChanged(currentPosition);
            notifyItemChanged(prePosition);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.market_list_menu_hlt;
    }
}
