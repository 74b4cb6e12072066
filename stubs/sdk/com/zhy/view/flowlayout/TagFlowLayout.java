/* Stand-in for the FlowLayout library (com.zhy:flowlayout-lib), which no registry serves:
   only the members this app calls, written for this project. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** {@link FlowLayout} whose children are the views of a {@link TagAdapter}. */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Replaces the children with one view per adapter item. */
    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        addViews(adapter);
    }

    private <T> void addViews(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
