/* Stand-in for the TvRecyclerView library (com.owen:tv-recyclerview), which no registry serves:
   only the members this app calls, written for this project. */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * RecyclerView for D-pad navigation. It reports which item holds the focus to an
 * {@link OnItemListener}, focuses items on request, and tells an
 * {@link OnInBorderKeyEventListener} when a D-pad key would move the focus out of the list.
 * <p>
 * The layout manager comes from the standard RecyclerView attributes ({@code app:layoutManager},
 * {@code app:spanCount}, {@code android:orientation}) or {@link #setLayoutManager}; without one a
 * vertical {@link LinearLayoutManager} is used. Item views without a click listener get one, so
 * that a click on them reaches {@link OnItemListener#onItemClick}.
 */
public class TvRecyclerView extends RecyclerView {

    /** Focus moves between the item views of a list. */
    public interface OnItemListener {
        /** The item that held the focus is losing it (to another item or out of the list). */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        /** The item (or a view inside it) got the focus. */
        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        /** DPAD_CENTER / ENTER on the focused item, or a click on an item view. */
        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public interface OnInBorderKeyEventListener {
        /**
         * A D-pad key would move the focus out of the list.
         *
         * @param direction {@link View#FOCUS_LEFT}, {@link View#FOCUS_UP}, {@link View#FOCUS_RIGHT}
         *                  or {@link View#FOCUS_DOWN}
         * @param focused   the focused view inside the list
         * @return true to consume the key
         */
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    private OnItemListener onItemListener;
    private OnInBorderKeyEventListener onInBorderKeyEventListener;
    private boolean memoryFocus;
    private boolean selectedItemAtCentered;
    private boolean hasMoreData;
    /** Adapter position of the item that last held the focus. */
    private int selectedPosition = NO_POSITION;
    /** Position set by {@link #setItemActivated}, NO_POSITION while never set. */
    private int activatedPosition = NO_POSITION;
    /** Position that {@link #setSelection} still has to focus once its view is laid out. */
    private int pendingFocusPosition = NO_POSITION;
    private ItemDecoration spacingDecoration;
    /** Set when a key click was already reported through the item's click listener. */
    private boolean keyClickReported;

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    onFocusMoved(oldFocus, newFocus);
                }
            };

    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            keyClickReported = true;
            reportItemClick(v);
        }
    };

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        onInBorderKeyEventListener = listener;
    }

    /** When the focus comes back into the list, it goes to the item that had it last. */
    public void setMemoryFocus(boolean memoryFocus) {
        this.memoryFocus = memoryFocus;
    }

    /** Scrolls the focused item to the middle of the list. */
    public void setSelectedItemAtCentered(boolean centered) {
        selectedItemAtCentered = centered;
    }

    /** Only remembered: the app pages by itself from {@link OnItemListener#onItemSelected}. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /** Space between items: {@code vertical} below each item, {@code horizontal} to its right. */
    public void setSpacingWithMargins(final int vertical, final int horizontal) {
        if (spacingDecoration != null) {
            removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, horizontal, vertical);
            }
        };
        addItemDecoration(spacingDecoration);
    }

    /** Marks the item at {@code position} activated ({@link View#setActivated}) and no other. */
    public void setItemActivated(int position) {
        activatedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setActivated(getChildAdapterPosition(child) == position);
        }
    }

    /** Scrolls to the item and gives it the focus. */
    public void setSelection(int position) {
        select(position, false);
    }

    /** Like {@link #setSelection} with a smooth scroll. */
    public void setSelectionWithSmooth(int position) {
        select(position, true);
    }

    public int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    /** Adapter position of the last item shown, NO_POSITION when none. */
    public int getLastVisiblePosition() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        return last;
    }

    private void select(int position, boolean smooth) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        selectedPosition = position;
        pendingFocusPosition = position;
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        focusPendingPosition();
    }

    /** Focuses the item asked for by {@link #select} once its view exists. */
    private void focusPendingPosition() {
        if (pendingFocusPosition == NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(pendingFocusPosition);
        if (holder != null) {
            pendingFocusPosition = NO_POSITION;
            holder.itemView.requestFocus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            focusPendingPosition();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            focusPendingPosition();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (activatedPosition != NO_POSITION) {
            child.setActivated(getChildAdapterPosition(child) == activatedPosition);
        }
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(itemClickListener);
        }
    }

    /** Reports the items that lose and get the focus. */
    private void onFocusMoved(final View oldFocus, final View newFocus) {
        if (isComputingLayout()) {
            // Focus moved during a layout pass; the listener may change the adapter, which a
            // layout pass forbids, so it hears of the move right after the pass.
            post(new Runnable() {
                @Override
                public void run() {
                    onFocusMoved(oldFocus, newFocus);
                }
            });
            return;
        }
        View oldItem = findItemView(oldFocus, false);
        View newItem = findItemView(newFocus, false);
        if (oldItem == newItem) {
            return;
        }
        if (oldItem != null && onItemListener != null) {
            onItemListener.onItemPreSelected(this, oldItem, getChildAdapterPosition(oldItem));
        }
        if (newItem != null) {
            selectedPosition = getChildAdapterPosition(newItem);
            if (onItemListener != null) {
                onItemListener.onItemSelected(this, newItem, selectedPosition);
            }
        }
    }

    /**
     * The child of this list that is or holds {@code view}, or null. With {@code innermost}, also
     * null when {@code view} sits in a list nested in that child (that list handles it).
     */
    private View findItemView(View view, boolean innermost) {
        while (view != null) {
            ViewParent parent = view.getParent();
            if (parent == this) {
                return view;
            }
            if (innermost && parent instanceof RecyclerView) {
                return null;
            }
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private void reportItemClick(View itemView) {
        int position = getChildAdapterPosition(itemView);
        if (onItemListener != null && position != NO_POSITION) {
            onItemListener.onItemClick(this, itemView, position);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (selectedItemAtCentered && child != null) {
            int dx = 0;
            int dy = 0;
            if (getLayoutManager() != null && getLayoutManager().canScrollVertically()) {
                dy = (child.getTop() + child.getBottom()) / 2
                        - (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
            } else {
                dx = (child.getLeft() + child.getRight()) / 2
                        - (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
            }
            smoothScrollBy(dx, dy);
        }
    }

    /** An empty list takes no focus: the D-pad passes over it to the next row. */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (getChildCount() == 0) {
            return;
        }
        View last = memoryFocus && !hasFocus() ? lastSelectedView() : null;
        if (last != null && last.getVisibility() == VISIBLE) {
            last.addFocusables(views, direction, focusableMode);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View last = memoryFocus ? lastSelectedView() : null;
        if (last != null && last.requestFocus(direction)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private View lastSelectedView() {
        ViewHolder holder = selectedPosition == NO_POSITION
                ? null : findViewHolderForAdapterPosition(selectedPosition);
        return holder == null ? null : holder.itemView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View focused = findFocus();
        View item = findItemView(focused, true);
        if (item != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int direction = keyDirection(event.getKeyCode());
            if (direction != 0 && isInBorder(focused, direction)
                    && onInBorderKeyEventListener != null
                    && onInBorderKeyEventListener.onInBorderKeyEvent(direction, focused)) {
                return true;
            }
        }
        boolean confirmUp = item != null && event.getAction() == KeyEvent.ACTION_UP
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        keyClickReported = false;
        boolean handled = super.dispatchKeyEvent(event);
        // The item's own click listener may have reported it already (see itemClickListener).
        if (confirmUp && !keyClickReported) {
            reportItemClick(item);
        }
        return handled;
    }

    private static int keyDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            default:
                return 0;
        }
    }

    /** No focusable view of the list lies that way and the list cannot scroll further there. */
    private boolean isInBorder(View focused, int direction) {
        if (FocusFinder.getInstance().findNextFocus(this, focused, direction) != null) {
            return false;
        }
        switch (direction) {
            case FOCUS_LEFT:
                return !canScrollHorizontally(-1);
            case FOCUS_RIGHT:
                return !canScrollHorizontally(1);
            case FOCUS_UP:
                return !canScrollVertically(-1);
            default:
                return !canScrollVertically(1);
        }
    }
}
