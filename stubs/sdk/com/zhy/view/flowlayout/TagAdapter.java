/* Stand-in for the FlowLayout library (com.zhy:flowlayout-lib), which no registry serves:
   only the members this app calls, written for this project. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Gives a {@link TagFlowLayout} one view per data item. */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** The view that shows {@code t}, the item at {@code position}. */
    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }
}
