/*
 * Binds a row of slots that each show an image and a text, from a JSON array of entries in the
 * item's items field. Subclasses append their ILoadImageAndText views in setImageTextViewList.
 * Each bind then pairs slot i with parsed entry i, loads its image and content, sends focus
 * changes to the listener and sends clicks to ActionManager.
 */
package cn.norrerix.ott.app.ui.special.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ILoadImageAndText;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpecialImageTextItemHolder implements BaseHolder<SpecialItem> {

    /**
     * Refilled on each bind, and the order of the adds decides which entry each slot shows.
     */
    protected List<ILoadImageAndText> ivtViews = new ArrayList<>();
    protected Context context;

    @Override
    public void bindItemViewHolder(final Context context, final CommonRecyclerViewHolder holder, final SpecialItem item, final int position, final FocusChangeListener focusChangeListener) {
        this.context = context;
        // An empty item list binds no entries, so every slot is reset below.
        final List<ImageItem> list = TextUtils.isEmpty(item.getItems()) ? new ArrayList<ImageItem>()
                : JSON.parseArray(item.getItems(), ImageItem.class);
        // setImageTextViewList only appends, so this clear keeps the list at one entry per slot
        // across rebinds.
        ivtViews.clear();
        setImageTextViewList(holder);

        int count = ivtViews.size();

        for (int i = 0; i < count; i++) {
            final ILoadImageAndText ivt = ivtViews.get(i);
            // Each ILoadImageAndText slot must also be a View, or this cast fails.
            View view = (View) ivt;

            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                    }
                }
            });

            // With 4 entries and 6 slots, slots 5 and 6 are cleared and lose their click
            // action. Only their focus listener is set again.
            if (i < list.size()) {
                ivt.loadImageAndText(list.get(i).getImage(), list.get(i).getContent());
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionManager.startAction(context, list.get(finalI));
                    }
                });
            } else {
                // An unused slot gets a null image and null text in place of this row's data.
                ivt.loadImageAndText(null, null);
                view.setOnClickListener(null);
            }
        }
    }

    /**
     * Must append the row's slot views in display order. It is called once per bind, right after
     * the list is cleared.
     */
    protected abstract void setImageTextViewList(CommonRecyclerViewHolder holder);
}
