/*
 * Linear layout manager whose smooth scroll brings the target item's start to the start of the
 * list, instead of scrolling the shortest distance needed to make it visible.
 */
package cn.norrerix.ott.app.ui.home.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class TopLayoutManager extends LinearLayoutManager{


    public TopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller is created for each request, with the target position set before the
        // scroll starts.
        TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart,
                                    int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The snap preference is ignored. For example, a view starting at 300 in a box
            // starting at 0 gives -300, which moves the view to the top.
            return (boxStart - viewStart);
        }
    }
}
