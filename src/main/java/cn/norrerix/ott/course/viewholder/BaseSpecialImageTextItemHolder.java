/*
 * Binds a SpecialItem, whose items field holds a JSON array of ImageItem, onto a fixed row of
 * image-and-text slots that a subclass supplies through setImageTextViewList. Slot i loads entry
 * i's image and content and starts that entry's action when clicked. Slots beyond the list are
 * loaded with nulls, and entries beyond the slots are ignored. Every slot forwards focus changes
 * to the listener along with the whole item and its position.
 */
package cn.norrerix.ott.course.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.norrerix.ott.course.bean.ImageItem;
import cn.norrerix.ott.course.bean.SpecialItem;
import cn.norrerix.ott.course.item.FocusChangeListener;
import cn.norrerix.ott.course.tool.BaseHolder;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ILoadImageAndText;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpecialImageTextItemHolder implements BaseHolder<SpecialItem> {

    /**
     * Reused across binds. It is cleared each time and then refilled by the subclass in display
     * order.
     */
    protected List<ILoadImageAndText> ivtViews = new ArrayList<>();
    protected Context context;

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, SpecialItem item, int position, FocusChangeListener focusChangeListener) {
        this.context = context;
        // An empty items string binds no entries, so every slot is reset below.
        List<ImageItem> imageItems = TextUtils.isEmpty(item.getItems()) ? new ArrayList<ImageItem>()
                : JSON.parseArray(item.getItems(), ImageItem.class);
        // Clearing first stops the subclass's views from being appended again on every bind.
        ivtViews.clear();
        setImageTextViewList(holder);
        // For example, with 3 slots and 5 entries, entries 0 to 2 are shown and entries 3 and 4
        // are dropped. With 3 slots and 1 entry, slots 1 and 2 are blanked.
        int size = ivtViews.size(), itemSize = imageItems.size();
        for (int i = 0; i< size; i++){
            ILoadImageAndText ivtView = ivtViews.get(i);
            // Each slot must be a View as well as an ILoadImageAndText, because listeners are set
            // on it as a View.
            View view = (View) ivtView;
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusChangeListener != null){
                        focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                    }
                }
            });
            if (i< itemSize) {
                ivtView.loadImageAndText(imageItems.get(i).getImage(), imageItems.get(i).getContent());
                // The index is copied so each click listener opens its own entry.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionManager.startAction(context, imageItems.get(finalI));
                    }
                });
            } else {
                // Loading null image and text and removing the click action blanks the slot, so a
                // reused row shows nothing from an earlier bind.
                ivtView.loadImageAndText(null, null);
                view.setOnClickListener(null);
            }
        }
    }

    protected abstract void setImageTextViewList(CommonRecyclerViewHolder holder);
}
