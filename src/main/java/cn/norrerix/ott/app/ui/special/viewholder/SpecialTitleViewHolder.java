/*
 * Binds a title row by showing the item's name in its tv_title_item text view. No focus or click
 * handling is set here.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialTitleViewHolder implements BaseHolder<SpecialItem> {

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, SpecialItem item, int position, FocusChangeListener listener) {
        TextView tvTitle = (TextView) holder.getHolder().getView(R.id.tv_title_item);
        // Unless it is the first row, a title row gets double top spacing from SpecialItemSpace.
        tvTitle.setText(item.getName());
    }
}
