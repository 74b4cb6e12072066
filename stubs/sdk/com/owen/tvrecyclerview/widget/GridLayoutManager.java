/* Stand-in for the TvRecyclerView library (com.owen:tv-recyclerview), which no registry serves:
   only the members this app calls, written for this project. */
package com.owen.tvrecyclerview.widget;

import com.owen.tvrecyclerview.TwoWayLayoutManager;

/** Grid for a {@link TvRecyclerView}: items fill the lanes across the scrolling direction. */
public class GridLayoutManager extends TwoWayLayoutManager {

    /**
     * A vertical grid has {@code numColumns} columns, a horizontal one {@code numRows} rows; the
     * other count is not needed since the grid scrolls that way.
     */
    public GridLayoutManager(Orientation orientation, int numColumns, int numRows) {
        super(orientation, orientation == Orientation.VERTICAL ? numColumns : numRows);
    }
}
