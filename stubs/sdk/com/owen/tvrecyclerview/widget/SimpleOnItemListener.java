/* Stand-in for the TvRecyclerView library (com.owen:tv-recyclerview), which no registry serves:
   only the members this app calls, written for this project. */
package com.owen.tvrecyclerview.widget;

import android.view.View;

/** {@link TvRecyclerView.OnItemListener} with empty callbacks, to override only what is needed. */
public class SimpleOnItemListener implements TvRecyclerView.OnItemListener {

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
    }
}
