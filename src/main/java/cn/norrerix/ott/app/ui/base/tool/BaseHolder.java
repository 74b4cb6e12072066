/*
 * A one-method generic contract: an implementer binds a model of type T at a position into a
 * CommonRecyclerViewHolder, given a Context and a FocusChangeListener.
 */
package cn.norrerix.ott.app.ui.base.tool;

import android.content.Context;

import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public interface BaseHolder<T> {
    public void bindItemViewHolder(Context mContext, CommonRecyclerViewHolder holder, T model, int position, FocusChangeListener listener);
}
