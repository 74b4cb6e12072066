/*
 * Renders a list of SpecialItem rows whose look is chosen per item. Each item's layoutid serves as
 * its view type, and SpecialItemType maps that id to an item layout and to a BaseHolder class.
 * Binding is handed to a BaseHolder instance that is created once per layout id and reused for
 * every later row of that type.
 */
package cn.norrerix.ott.app.ui.special.adapter;

import android.content.Context;

import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.special.item.SpecialItemType;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.HashMap;

public class SpecialContentAdapter extends CommonRecyclerViewAdapter<SpecialItem> {


    private FocusChangeListener focusChangeListener;

    public void setOnItemFocusChangeListener(FocusChangeListener l) {
        focusChangeListener = l;
    }

    /**
     * Holds one BaseHolder per layout id. That single instance binds every row of its type, so
     * holder classes must not keep per-row state.
     */
    private HashMap<Integer, BaseHolder> holderMap = new HashMap<Integer, BaseHolder>();

    public SpecialContentAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        // Treats its argument as a view type, which here is an item's layoutid, and looks up the
        // real layout resource for it.
        return SpecialItemType.itemLayouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutid();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, SpecialItem item, int position) {
        int layoutId = getItemViewType(position);
        if (holderMap.containsKey(Integer.valueOf(layoutId))) {
            BaseHolder baseHolder = holderMap.get(Integer.valueOf(layoutId));
            baseHolder.bindItemViewHolder(mContext, holder, item, position, focusChangeListener);
        } else {
            Class<? extends BaseHolder> baseHolderClass = SpecialItemType.itemHoders.get(Integer.valueOf(layoutId));
            try {
                // The holder class is created reflectively through its no-argument constructor. It
                // is cached only after a successful bind, so if creation fails the exception is
                // printed, the row stays unbound, and the next bind of that type tries again.
                BaseHolder baseHolder = baseHolderClass.newInstance();
                baseHolder.bindItemViewHolder(mContext, holder, item, position, focusChangeListener);
                holderMap.put(Integer.valueOf(layoutId), baseHolder);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }
}
