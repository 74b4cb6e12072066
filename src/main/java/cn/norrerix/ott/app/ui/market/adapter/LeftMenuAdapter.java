/*
 * Supplies a fixed list of eight left-menu labels and shows the one at selectPosition in the
 * focused colour and fake bold. The screen moves the highlight through setSelect as items gain
 * focus.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class LeftMenuAdapter extends CommonRecyclerViewAdapter<String> {
    /**
     * Starts at 0, so the first label is highlighted on first display.
     */
    private int selectPosition = 0;

    public LeftMenuAdapter(Context context) {
        super(context);
    }

    public LeftMenuAdapter(Context context, List<String> datas) {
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
     * Notifying the old and new positions repaints only those two rows. For example, going from 0
     * to 3 redraws row 0 plain and row 3 highlighted.
     */
    public void setSelect(int position) {
        int prePosition = selectPosition;
        selectPosition = position;
        notifyItemChanged(prePosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at eight labels, independent of any data list given to the constructor.
        return 8;
    }
}
