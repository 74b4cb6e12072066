/*
 * Binds a SpecialItem, whose items field holds a JSON array of ImageItem, onto a fixed row of
 * image slots that a subclass supplies through setImageList. Slot i shows entry i's image and
 * badge and starts that entry's action when clicked. Slots beyond the list are cleared, and
 * entries beyond the slots are ignored. Every slot forwards focus changes to the listener along
 * with the whole item and its position.
 */
package cn.norrerix.ott.course.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.norrerix.ott.course.bean.ImageItem;
import cn.norrerix.ott.course.bean.SpecialItem;
import cn.norrerix.ott.course.item.FocusChangeListener;
import cn.norrerix.ott.course.tool.BaseHolder;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpecialImageItemHolder implements BaseHolder<SpecialItem> {

    /**
     * Reused across binds. It is cleared at the start of each bind, and setImageList then refills
     * it in display order.
     */
    protected List<ImageView> imageViews = new ArrayList<>();
    protected Context context;

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, SpecialItem item, int position, FocusChangeListener focusChangeListener) {
        this.context = context;
        // An empty items string binds no entries, so every slot is reset below.
        List<ImageItem> imageItems = TextUtils.isEmpty(item.getItems()) ? new ArrayList<ImageItem>()
                : JSON.parseArray(item.getItems(), ImageItem.class);
        // Without this clear, each bind would append the subclass's views again and the list would
        // keep growing.
        imageViews.clear();
        setImageList(holder);
        // For example, with 6 slots and 4 entries, slots 0 to 3 are filled and slots 4 and 5 are
        // cleared. With 8 entries, the last 2 are never shown.
        int size = imageViews.size(), itemSize = imageItems.size();
        for (int i = 0; i< size; i++){
            // The cast requires every view a subclass adds to be a CIBNPlaceHolderImageView.
            CIBNPlaceHolderImageView view = (CIBNPlaceHolderImageView) imageViews.get(i);
            imageViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                    }
                }
            });
            if (i< itemSize) {
                view.loadImageAndCorner(imageItems.get(i).getImage(), imageItems.get(i).getBadge());
                // The index is copied so each click listener opens its own entry.
                final int finalI = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionManager.startAction(context, imageItems.get(finalI));
                    }
                });
            } else {
                // An unused slot loses its image and its click action, so a reused row does not
                // keep content from an earlier bind.
                view.setImageDrawable(null);
                view.setOnClickListener(null);
            }
        }
    }

    /**
     * Subclasses add their views here in order, so slot order matches the order of the JSON array.
     */
    protected abstract void setImageList(CommonRecyclerViewHolder holder);
}
