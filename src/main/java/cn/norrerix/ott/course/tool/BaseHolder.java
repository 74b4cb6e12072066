package cn.norrerix.ott.course.tool;

import android.content.Context;

import cn.norrerix.ott.course.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

/**
 * viewholder接口，为了多样式适配器（一个viewHolder对应一个模板，减轻代码量）
 */
public interface BaseHolder<T> {
    /**
     * viewHolder绑定数据
     *
     * @param t                 数据源
     * @param position          下标
     * @param focusChangeListener 焦点改变监听
     */

    void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, T t, int position, FocusChangeListener focusChangeListener);

}
