/* Stand-in for the TvRecyclerView library (com.owen:tv-recyclerview), which no registry serves:
   only the members this app calls, written for this project. */
package com.owen.tvrecyclerview;

/**
 * Base of the library's layout managers. Here it is the support library's grid layout manager
 * (a linear layout with a number of lanes) configured by an {@link Orientation}.
 */
public abstract class TwoWayLayoutManager extends android.support.v7.widget.GridLayoutManager {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * @param lanes number of columns for a vertical list, of rows for a horizontal one
     */
    protected TwoWayLayoutManager(Orientation orientation, int lanes) {
        // The support managers do not use the context.
        super(null, lanes, orientation == Orientation.VERTICAL ? VERTICAL : HORIZONTAL, false);
    }
}
