/*
 * Binds a row of image slots from a special item whose items field holds a JSON array of image
 * entries. Subclasses name their slot views in setImageList. bindItemViewHolder clears the shared
 * list, asks the subclass to refill it, and then pairs slot i with entry i. For each pair it loads
 * the image and badge, sends focus changes to the given listener and sends clicks to
 * ActionManager.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpecialImageItemHolder implements BaseHolder<SpecialItem> {

    /**
     * Refilled on every bind, so it holds only the views of the holder this instance bound most
     * recently.
     */
    protected List<ImageView> imageViews = new ArrayList<>();
    protected Context context;

    @Override
    public void bindItemViewHolder(final Context context, final CommonRecyclerViewHolder holder, final SpecialItem item, final int position, final FocusChangeListener focusChangeListener) {
        this.context = context;
        // An empty item list binds no entries, so every slot is reset below.
        final List<ImageItem> list;
        if (TextUtils.isEmpty(item.getItems())) {
            list = new ArrayList<>();
        } else {
            list = JSON.parseArray(item.getItems(), ImageItem.class);
        }
        // The clear must come first because setImageList only appends; without it, slots from
        // earlier binds would pile up and be bound again.
        imageViews.clear();
        setImageList(holder);

        int count = imageViews.size();
        for (int i = 0; i < count; i++) {
            final ImageView imageView = imageViews.get(i);
            // Every slot view must be a CIBNPlaceHolderImageView, or this cast throws
            // ClassCastException.
            CIBNPlaceHolderImageView ivt = (CIBNPlaceHolderImageView) imageView;

            imageViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                    }
                }
            });

            // Entry i goes to slot i. Slots past the list length get only the focus listener and
            // lose their old image and click action. Extra entries are ignored.
            if (i < list.size()) {
                ivt.loadImageAndCorner(list.get(i).getImage(), list.get(i).getBadge());
                final int finalI = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener keeps the list parsed at this bind, so a click opens the
                        // entry this slot showed when it was bound.
                        ActionManager.startAction(context, list.get(finalI));
                    }
                });
            } else {
                imageView.setImageDrawable(null);
                imageView.setOnClickListener(null);
            }
        }
    }

    /**
     * 用以收集holder 中的view控件
     *
     * @param holder
     */
    protected abstract void setImageList(CommonRecyclerViewHolder holder);
}
