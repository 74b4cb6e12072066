/*
 * Supplies a fixed list of eight drawer labels and styles the one at selectPosition with the
 * focused colour and fake bold. ProductHomeActivity moves that selection through setSelect as
 * focus changes.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class DrawerMenuAdapter extends CommonRecyclerViewAdapter<String> {
    /**
     * Starts at 0, so the first entry is highlighted before any selection event.
     */
    private int selectPosition = 0;

    public DrawerMenuAdapter(Context context) {
        super(context);

    }

    public DrawerMenuAdapter(Context context, List<String> datas) {
        super(context, datas);

    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String s, int position) {
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText("分类");
        if (selectPosition==position){
            textView.setTextColor(mContext.getResources().getColor(R.color.menu_text_focused_color));
            textView.getPaint().setFakeBoldText(true);
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.menu_text_unfocused_color));
            textView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.menu_item;
    }

    /**
     * Rebinding only the old and new rows moves the highlight without redrawing the list. For
     * example, going from 2 to 5 rebinds row 2 in the plain style and row 5 highlighted. If both
     * are the same, that row is simply notified twice.
     */
    public void setSelect(int position) {
        int prePosition = selectPosition;
        selectPosition = position;
        notifyItemChanged(prePosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at eight, so positions passed to setSelect are expected to stay within 0 to 7.
        return 8;
    }
}
