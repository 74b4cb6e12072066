/*
 * Binds one row of the user center from a HomePage.ContentItem whose items field holds a JSON
 * array: the subclass registers its views in setContentViews, the array is parsed into items of
 * type V, and each view is filled by loadContent with the item at the same index and opens that
 * item through ActionManager on click. The same instance is bound again and again, so each call
 * clears and refills contentViews and overwrites context.
 */
package cn.norrerix.ott.app.ui.user.viewholder;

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
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心通用界面的Holder基类
 *
 * @param <T> 控件实例
 * @param <V> 数据实例
 */
public abstract class BaseContentItemHolder<T extends View, V extends ContentItem> implements
        BaseHolder<HomePage.ContentItem> {

    /**
     * Views in slot order; the index of a view is the index of the item it shows.
     */
    protected List<T> contentViews = new ArrayList<>();

    protected Context context;

    @Override
    public void bindItemViewHolder(Context context, CommonRecyclerViewHolder holder, final HomePage.ContentItem item, final int position, final FocusChangeListener focusChangeListener) {
        this.context = context;
        // An empty or null items string returns before any view is touched, so the views keep what
        // the previous bind left on them.
        if (TextUtils.isEmpty(item.getItems())) return;
        final List<V> imageItems = resoveItemData(item);
        // setContentViews appends, so without this clear the list would gain one set of views on
        // every bind.
        contentViews.clear();
        setContentViews(holder);
        // Runs after the views are registered and before they are bound.
        bindOtherViewHolder(context, holder, item, position, focusChangeListener);

        int viewSize = contentViews.size();
        int ivtItemSize = imageItems.size();

        // Example: with four views and three items, views 0 to 2 are loaded and clickable, while
        // view 3 gets only the focus listener and has its click listener cleared; items beyond the
        // view count are never shown.
        for (int i = 0; i < viewSize; i++) {
            contentViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Reports the whole row's item and position, not the index of the focused
                    // view.
                    if (focusChangeListener != null)
                        focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                }
            });
            if (i < ivtItemSize) {
                loadContent(contentViews.get(i), imageItems.get(i));
                // The click listener needs a final copy of the loop index so that it opens the
                // item of its own view.
                final int finalI = i;
                contentViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionManager.startAction(context, imageItems.get(finalI));
                    }
                });
            } else {
                contentViews.get(i).setOnClickListener(null);
            }
        }
    }

    /**
     * Hook for rows with extra views; it does nothing by default.
     */
    protected void bindOtherViewHolder(Context context, CommonRecyclerViewHolder holder, final HomePage.ContentItem item, final int position, final FocusChangeListener focusChangeListener) {
    }

    protected List<V> resoveItemData(HomePage.ContentItem item) {
        return JSON.parseArray(item.getItems(), getItemModelClass());
    }

    /**
     * Expects the runtime class to sit exactly two levels below this class: for
     * UserOneLineSingleHolder, getSuperclass() is BaseImageItemHolder, whose generic superclass is
     * BaseContentItemHolder<CIBNPlaceHolderImageView, ImageItem>, so type argument 1 gives
     * ImageItem.
     */
    protected Class<V> getItemModelClass() {
        Class<V> clazz = null;
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getSuperclass().getGenericSuperclass();
        if (parameterizedType != null) {
            clazz = (Class<V>) (parameterizedType.getActualTypeArguments()[1]);
        }
        return clazz;
    }

    protected abstract void setContentViews(CommonRecyclerViewHolder holder);

    protected abstract void loadContent(T contentView, V data);
}
