/*
 * Vertical stack of category rows, each a horizontal strip of focusable text items, with exactly
 * one selected item per row. selectedMap keeps the selected item index for each row index, and
 * textContainer keeps each row's item container in the same order. Row 2 starts with item 1
 * selected; every other row starts with item 0. A selected item shows orange text, the others
 * gray, and a focused item white on a highlight background. Clicking an item goes through
 * changeSelected, which notifies the listener and updates the map. One optional end row can be
 * added or removed after the others.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScienceCategoryContainerView extends LinearLayout {

    public ScienceCategoryContainerView(Context context) {
        this(context, null);
    }

    public ScienceCategoryContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScienceCategoryContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
    }

    /**
     * Maps row index to selected item index. Keys must run 0..n-1 with no gaps, because the
     * end-row methods use size() as the next or the last key.
     */
    private HashMap<Integer, Integer> selectedMap = new HashMap<>();

    /**
     * One item container per row, in the same order as the row views and the selectedMap keys.
     */
    private List<LinearLayout> textContainer = new ArrayList<>();

    /**
     * True while the row added by addEndScrollItem is attached.
     */
    private boolean hasEndScrollItem = false;

    /***
     * @param texts              外层集合为滚动条数量，子集合为滚动条需要显示的 分类
     * @param selectedListener   选中变化监听器
     */
    public void addCategorys(List<List<String>> texts, CategorySelectChangedListener selectedListener) {
        // Replaces any earlier listener. The starting selections match the initial colors that
        // createTextItem applies.
        categorySelectChangedListener = selectedListener;
        for (int i = 0; i < texts.size(); i++) {
            addView(createScrollItem(i, texts.get(i)), createLayoutParams());
            if (i == 2) {
                selectedMap.put(i, 1);
            } else {
                selectedMap.put(i, 0);
            }
        }
    }

    /**
     * The row's container is registered before its items are added, so its position in
     * textContainer equals the row index.
     */
    private View createScrollItem(int position, List<String> texts) {
        View view = View.inflate(getContext(), R.layout.science_category_scroll_container_item_vlt, null);
        LinearLayout container = view.findViewById(R.id.ll_category);
        textContainer.add(container);

        for (int i = 0; i < texts.size(); i++) {
            container.addView(createTextItem(position, i, texts.get(i)), createTextParams());
        }

        return view;
    }

    public LinearLayout.LayoutParams createLayoutParams() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);

        return layoutParams;
    }

    public LinearLayout.LayoutParams createTextParams() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);

        return layoutParams;
    }

    public TextView createTextItem(int pisition, int index, String text) {

        TextView textView = (TextView) View.inflate(getContext(), R.layout.science_category_scroll_text_item_vlt, null);
        textView.setText(text);

        //初始化样式
        if (pisition == 2) {
            if (index == 1) {
                textView.setTextColor(Color.parseColor("#DB6822"));
            } else {
                textView.setBackgroundResource(0);
                textView.setTextColor(Color.parseColor("#C1CADE"));
            }
        } else {

            if (index == 0) {
                textView.setTextColor(Color.parseColor("#DB6822"));
            } else {
                textView.setBackgroundResource(0);
                textView.setTextColor(Color.parseColor("#C1CADE"));
            }
        }

        textView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves, the item turns orange again only if selectedMap still names
                // it as its row's selection.
                if (hasFocus) {
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setBackgroundResource(R.drawable.science_category_text_f_se);
                } else {
                    textView.setBackgroundResource(0);
                    if (selectedMap.get(pisition) == index) {
                        textView.setTextColor(Color.parseColor("#DB6822"));
                    } else {
                        textView.setTextColor(Color.parseColor("#C1CADE"));
                    }
                }
            }
        });
        textView.setFocusableInTouchMode(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelected(pisition, index);
            }
        });

        return textView;
    }

    private void changeSelected(int titleIndex, int selectedIndex) {

        // Reselecting the same item is ignored, except in row 2 or for item 2, where the listener
        // fires every time.
        if (selectedMap.get(titleIndex) == selectedIndex && titleIndex != 2 && selectedIndex != 2) {
            return;
        }

        // The listener runs before the map changes, so during the callback getSelectedMap still
        // holds the previous selection.
        if (categorySelectChangedListener != null) {
            categorySelectChangedListener.selectedChanged(titleIndex, selectedIndex);
        }
        // The old item turns gray unless it has focus. The new item is not recolored here; its
        // focus listener reads selectedMap when focus leaves it.
        int remove = selectedMap.remove(titleIndex);
        LinearLayout titleContainer = textContainer.get(titleIndex);
        TextView textView = (TextView) titleContainer.getChildAt(remove);

        if (!textView.hasFocus()) {
            textView.setTextColor(Color.parseColor("#C1CADE"));
        }
        selectedMap.put(titleIndex, selectedIndex);
    }

    /**
     * Renames one item in place and leaves the selection and colors unchanged. Both indices must
     * exist.
     */
    public void changeText(int category, int index, String title) {
        LinearLayout container = textContainer.get(category);
        TextView textView = (TextView) container.getChildAt(index);
        textView.setText(title);
    }

    private CategorySelectChangedListener categorySelectChangedListener;

    public interface CategorySelectChangedListener {
        public void selectedChanged(int titleIndex, int selectedIndex);
    }

    /**
     * The new row's key is the current row count, so after three rows it gets key 3, with item 0
     * selected. Any previous end row is removed first, so at most one exists.
     */
    public void addEndScrollItem(List<String> texts) {
        if (hasEndScrollItem) {
            removeEndScrollItem();
        }
        addView(createScrollItem(selectedMap.size(), texts), createLayoutParams());
        selectedMap.put(selectedMap.size(), 0);
        hasEndScrollItem = true;
    }

    /**
     * Removes the last map key, the last container and the last child view.
     */
    public void removeEndScrollItem() {
        if (!hasEndScrollItem) {
            return;
        }
        selectedMap.remove(selectedMap.size() - 1);
        textContainer.remove(textContainer.size() - 1);
        removeViewAt(getChildCount() - 1);
        hasEndScrollItem = false;
    }

    /**
     * Returns the live map rather than a copy, so edits by the caller change focus colors and
     * changeSelected's behavior.
     */
    public HashMap<Integer, Integer> getSelectedMap() {
        return selectedMap;
    }
}
