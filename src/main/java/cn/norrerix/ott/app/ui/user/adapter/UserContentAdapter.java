/*
 * Renders user-center content items of mixed layouts, where each item's layout id serves as its
 * view type. ItemType maps that type to both a layout resource and a BaseHolder class that does
 * the binding. Binding reuses one BaseHolder per view type. That holder is created by reflection
 * the first time the type is bound, cached in holderMap and handed the current focus listener on
 * every bind.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;

import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.user.item.ItemType;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.HashMap;

public class UserContentAdapter extends CommonRecyclerViewAdapter<HomePage.ContentItem> {

    private FocusChangeListener focusChangeListener;

    /**
     * Cache keyed by view type. One holder binds every row of its type, so any state a holder
     * keeps is shared across those rows.
     */
    private HashMap<Integer,BaseHolder> holderMap = new HashMap<>();

    /**
     * Takes effect from the next bind, because the listener is passed on each bindItemViewHolder
     * call.
     */
    public void setOnItemFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public UserContentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return ItemType.itemLayouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutid();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, HomePage.ContentItem item, int position) {
        BaseHolder baseHolder;
        int viewType = getItemViewType(position);
        // One holder instance per view type, created on first use
        if(holderMap.containsKey(viewType)){
            baseHolder = holderMap.get(viewType);
            baseHolder.bindItemViewHolder(mContext, holder,item, position, focusChangeListener);
        }else{
            // If instantiation fails, the error is only printed and nothing is cached. The row
            // stays unbound, and the next bind of this type tries again.
            Class<? extends BaseHolder> holderClass = ItemType.itemHoders.get(viewType);
            try {
                baseHolder = holderClass.newInstance();
                baseHolder.bindItemViewHolder(mContext, holder,item, position, focusChangeListener);
                holderMap.put(viewType, baseHolder);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
