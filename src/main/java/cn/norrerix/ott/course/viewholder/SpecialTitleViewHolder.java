/*
 * Shows a SpecialItem's name in the tv_title_item text view. The context, position and focus
 * listener are not used, and the view gets no click or focus handling.
 */
package cn.norrerix.ott.course.viewholder;

import android.content.Context;
import android.widget.TextView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.SpecialItem;
import cn.norrerix.ott.course.item.FocusChangeListener;
import cn.norrerix.ott.course.tool.BaseHolder;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SpecialTitleViewHolder implements BaseHolder<SpecialItem> {
    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, SpecialItem item, int position, FocusChangeListener focusChangeListener) {
        // The cast requires tv_title_item to be a TextView in this row's layout.
        TextView textView = (TextView) holder.getHolder().getView(R.id.tv_title_item);
        textView.setText(item.getName());
    }
}
