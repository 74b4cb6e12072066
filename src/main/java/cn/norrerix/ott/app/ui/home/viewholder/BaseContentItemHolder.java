/*
 * Base holder for rows that show a fixed set of views, filled from the JSON array in the item's
 * items string. A bind parses that array into T objects and rebuilds contentViews through the
 * subclass's setContentViews. It then runs the bindOtherViewHolder hook. Next, every view forwards
 * its focus changes, and each view that has data is loaded and made clickable. Because the adapter
 * shares one instance among all rows of a type, contentViews and context are reset on each bind.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Used as the home page's imageitem viewholder to show the image in the image view.
 *
 * @param <V> the image view class.
 * @param <T> the data class.
 */
public abstract class BaseContentItemHolder<V extends View, T extends ContentItem> implements BaseHolder<HomePage.ContentItem> {
    protected Context context;
    /**
     * Cleared and refilled on every bind; at any time it holds the views of the row bound most
     * recently.
     */
    protected List<V> contentViews = new ArrayList<V>();

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder helper, HomePage.ContentItem item, int position, FocusChangeListener focusChangeListener) {
        this.context = context;
        // When items is null or empty, nothing is bound and the views keep whatever listeners they
        // had before.
        if (!TextUtils.isEmpty(item.getItems())) {
            final List<T> imageItems = resoveItemData(item);
            // Cleared first because setContentViews only adds to the list.
            contentViews.clear();
            setContentViews(helper);
            bindOtherViewHolder(context, helper, item, position, focusChangeListener);
            final int viewCount = contentViews.size();
            final int dataCount = imageItems.size();
            // For example, with 4 views and 2 data items, views 0 and 1 are loaded and clickable.
            // Views 2 and 3 lose their click listener but still forward focus.
            for (int i = 0; i < viewCount; i++) {
                // Copied into a final local so the click listener captures this iteration's index.
                final int finalI = i;
                contentViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (focusChangeListener != null) {
                            focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                        }
                    }
                });
                if (i < dataCount) {
                    loadContent(i, contentViews.get(finalI), imageItems.get(i));
                    contentViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClicked(finalI, imageItems.get(finalI));
                        }
                    });
                } else {
                    // Views beyond the data count get no click action, and their content is not
                    // reloaded.
                    contentViews.get(i).setOnClickListener(null);
                }
            }

        }

    }

    /**
     * The default click passes the item to ActionManager; subclasses may override it.
     */
    protected void onClicked(int position, T itemData) {
        ActionManager.startAction(context, itemData);
    }


    /**
     * Load the content to the view.
     *
     * @param itemData the content's data.
     */
    protected abstract void loadContent(V view, T itemData);

    /**
     * Slot-aware hook that by default ignores the index and delegates to the two-argument
     * loadContent.
     */
    protected void loadContent(int index, V view, T itemData) {
        loadContent(view, itemData);
    }


    /**
     * Must add the row's views in slot order; index i is paired with data item i.
     */
    protected abstract void setContentViews(CommonRecyclerViewHolder helper);


    protected List<T> resoveItemData(HomePage.ContentItem item) {
        // The element class comes from getItemModelClass.
        return JSON.parseArray(item.getItems(), getItemModelClass());
    }

    protected Class<T> getItemModelClass() {
        Class<T> rst = null;
        // This reads the generic superclass of the direct superclass. For
        // OneLineFourImageItemHolder that is BaseContentItemHolder<CIBNPlaceHolderImageView,
        // ImageItem>, so argument 1 gives ImageItem. It resolves only when the concrete class is
        // two levels below this class.
        Type supper = this.getClass().getSuperclass().getGenericSuperclass();
        if (supper != null) {
            rst = (Class<T>) ((ParameterizedType) supper).getActualTypeArguments()[1];
        }
        return rst;
    }

    /**
     * Runs after contentViews is filled and before the views are loaded, so subclasses can bind
     * extra views here.
     */
    protected void bindOtherViewHolder(Context context, CommonRecyclerViewHolder helper, HomePage.ContentItem item, int position, FocusChangeListener focusChangeListener) {
    }
}
