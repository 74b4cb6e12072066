/*
 * Draws a menu column in which the row at currentPosition has two looks: white text on the
 * science_menu_f_se drawable while the menu is focused, and orange text with no background after
 * focus leaves. Every other row is grey. setSelected and setIsLostFocus change that state and
 * rebind only the rows whose look changes.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceMenuEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceMenuAdapter extends CommonRecyclerViewAdapter<ScienceMenuEntity> {
    private int currentPosition = 0;
    private boolean isFocused = true;

    public ScienceMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceMenuEntity item, int position) {
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getMname());
        if (position == currentPosition) {
            if (isFocused) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.science_menu_f_se);
            } else {
                textView.setTextColor(Color.parseColor("#FF9524"));
                // Resource id 0 clears a background left over from the focused look or from a
                // recycled row.
                textView.setBackgroundResource(0);
            }
        } else {
            textView.setTextColor(Color.parseColor("#C1CADE"));
            textView.setBackgroundResource(0);
        }
    }

    public void setSelected(int pos) {
        int oldPosition = currentPosition;
        if (oldPosition != pos) {
            isFocused = true;
            currentPosition = pos;
            // Both rows are rebound, so moving from 0 to 3 repaints row 0 grey and row 3 white on
            // the drawable.
            notifyItemChanged(oldPosition);
            notifyItemChanged(pos);
        } else {
            isFocused = true;
            notifyItemChanged(pos);
        }
    }

    public void setIsLostFocus() {
        // Only the selected row changes look when focus leaves, so only it is rebound.
        isFocused = false;
        notifyItemChanged(currentPosition);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_menu_item_hlt;
    }
}
