/*
 * A strip of category labels for the search page, built from a list, in which moving focus onto a
 * label selects it. setCategoryView creates one text view per category, each with a focus listener
 * that calls setCategorySelected. setCategorySelected stores the category id, notifies the
 * listener, and marks only that child selected. The layout is offered as a single focus target
 * when focus arrives from outside, through addFocusables. onRequestFocusInDescendants then hands
 * focus to the last focused label, or to the first label after setup.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SearchCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：搜索页左侧类别栏目layout<br>
 */
public
class SearchCategoryLayout extends LinearLayout
{

    private View focusView;

    private int categoryTextSize;
    private int categoryItemWidth;

    /**
     * Id of the selected category, returned by getCurrentSelected; it stays "0" until a category
     * is selected.
     */
    private String cid = "0";

    /**
     * May stay null; setCategorySelected checks for that before notifying.
     */
    private SelectedListener selectedListener;

    public
    SearchCategoryLayout(final Context context) {
        this(context, null);
    }

    public
    SearchCategoryLayout(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public
    SearchCategoryLayout(
            final Context context, @Nullable final AttributeSet attrs,
            final int defStyleAttr
                        ) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public
    void init() {
        categoryTextSize = getContext().getResources()
                                       .getDimensionPixelSize(R.dimen.sp_36);
        categoryItemWidth = getContext().getResources()
                                         .getDimensionPixelSize(R.dimen.dp_110);

        // Children get the first chance at focus, but because the layout is itself focusable it
        // can still be the target when addFocusables reports only this view.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
    }

    public
    void setSelectedListener(final SelectedListener mSelectedListener) {
        selectedListener = mSelectedListener;
    }

    public
    void setCategoryView(final List<SearchCategory> categories) {
        // Null or empty input returns without touching existing children or visibility.
        if (categories == null || categories.size() == 0) {
            return;
        }
        if (categories != null && categories.size() > 0) {
            // Labels are appended after any children already in the layout.
            for (int i = 0; i < categories.size(); i++) {
                final TextView tv_title = new TextView(getContext());
                tv_title.setTextColor(Color.parseColor("#F1F1F1"));
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, categoryTextSize);
                tv_title.setGravity(Gravity.CENTER);
                tv_title.setFocusable(true);
                // Tags follow the list position: "tag0", "tag1" and so on.
                tv_title.setTag("tag" + i);
                tv_title.setText(categories.get(i)
                                           .getTitle());
                tv_title.setFocusableInTouchMode(true);
                tv_title.setClickable(true);
                tv_title.setBackgroundResource(R.drawable.search_category_item_bsr);
                // Fixed width from dp_110 and the full height of the layout.
                tv_title.setLayoutParams(new LayoutParams(
                        categoryItemWidth,
                        LayoutParams.MATCH_PARENT
                ));
                // Copy of the loop index for the listener, which can only capture effectively
                // final variables.
                final int finalI = i;
                tv_title.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public
                    void onFocusChange(final View v, final boolean hasFocus) {
                        if (hasFocus) {
                            // Selection follows focus: any label that gains focus becomes the
                            // selected one and fires the listener, even if it was already
                            // selected.
                            setCategorySelected(
                                    finalI,
                                    categories.get(finalI)
                                              .getCid()
                            );
                        }
                    }
                });
                this.addView(tv_title);
            }
            // The first category is selected up front, so the listener fires once before any focus
            // move.
            setCategorySelected(
                    0,
                    categories.get(0)
                              .getCid()
            );
            // Focus entering the layout lands on the first label until addFocusables records
            // another.
            focusView = getChildAt(0);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected
    boolean onRequestFocusInDescendants(final int direction, final Rect previouslyFocusedRect) {
        // Sends focus requests to the remembered label; with none recorded, the default search
        // among children runs.
        if (focusView != null) {
            return focusView.requestFocus(
                    direction,
                    previouslyFocusedRect
            );
        }
        return super.onRequestFocusInDescendants(
                direction,
                previouslyFocusedRect
        );
    }

    @Override
    public
    void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
        // While a child has focus, the normal child list is collected so focus can move between
        // labels.
        if (hasFocus()) {
            // 记住当前获得焦点的子项
            focusView = getFocusedChild();
        } else {
            // From outside, only the layout itself is offered; once the framework picks it,
            // onRequestFocusInDescendants routes focus to focusView.
            if (isFocusable()) {
                views.add(this);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    private
    void setCategorySelected(final int pos, final String cid) {
        this.cid = cid;
        if (selectedListener != null) {
            selectedListener.selected(cid);
        }
        // Only the child at pos is marked selected and all others are cleared; for example, pos 2
        // of 4 children leaves children 0, 1 and 3 unselected.
        for (int position = 0; position < getChildCount(); position++) {
            getChildAt(position).setSelected(pos == position);
        }
    }

    public
    String getCurrentSelected() {
        return cid;
    }

    public
    interface SelectedListener
    {
        void selected(String cid);
    }
}
