/*
 * Renders a mixed list whose cells differ by layout: each item's layout id doubles as its view
 * type and is the key into SpecialItemType for both the layout and the binder class. Binding is
 * handed to one BaseHolder per view type, created by reflection on first use and cached for later
 * positions of that type.
 */
package cn.norrerix.ott.course.adapter;

import android.content.Context;

import cn.norrerix.ott.course.bean.SpecialItem;
import cn.norrerix.ott.course.item.FocusChangeListener;
import cn.norrerix.ott.course.item.SpecialItemType;
import cn.norrerix.ott.course.tool.BaseHolder;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.HashMap;

public class SpecialContentAdapter extends CommonRecyclerViewAdapter<SpecialItem> {

    private FocusChangeListener focusChangeListener;
    /**
     * Keyed by view type, not by position, so any state a BaseHolder keeps is shared by every cell
     * of that type.
     */
    private HashMap<Integer, BaseHolder> holderMap = new HashMap<>();

    public void setOnItemFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public SpecialContentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {//加载布局
        return SpecialItemType.itemLayouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutid();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, SpecialItem item, int position) {
        int viewType = getItemViewType(position);
        if (holderMap.containsKey(viewType)) {
            holderMap.get(viewType).bindItemViewHolder(mContext, helper, item, position, focusChangeListener);
        } else {
            Class<? extends BaseHolder> holderClass = SpecialItemType.itemHoders.get(viewType);
            try {
                // This needs a no-argument constructor the adapter can access; if creation fails,
                // the trace is printed, the cell stays unbound and nothing is cached, so the next
                // bind of that type tries again.
                BaseHolder baseHolder = holderClass.newInstance();
                baseHolder.bindItemViewHolder(mContext, helper, item, position, focusChangeListener);
                //记录下Holder
                holderMap.put(viewType, baseHolder);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }
}
