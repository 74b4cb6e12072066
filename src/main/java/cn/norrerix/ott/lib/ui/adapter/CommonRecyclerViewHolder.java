package cn.norrerix.ott.lib.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView holder around a {@link CommonViewHolder}; its item view is the holder's convert
 * view.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final CommonViewHolder holder;

    private CommonRecyclerViewHolder(CommonViewHolder holder) {
        super(holder.getConvertView());
        this.holder = holder;
    }

    public static CommonRecyclerViewHolder get(CommonViewHolder holder) {
        return new CommonRecyclerViewHolder(holder);
    }

    public CommonViewHolder getHolder() {
        return holder;
    }
}
