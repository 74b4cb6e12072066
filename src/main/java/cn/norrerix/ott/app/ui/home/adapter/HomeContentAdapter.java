/*
 * Adapter for the home page's content rows. Each row's view type is its item's layoutid, which
 * ItemType maps to a layout resource and to a BaseHolder class. Binding is handed to one holder
 * per view type. That holder is made by reflection on the first bind and cached in holderMap, so
 * all rows of one type share a single holder instance. The focus listener set here is passed into
 * every bind.
 */
package cn.norrerix.ott.app.ui.home.adapter;

import android.content.Context;

import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.home.item.ItemType;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.HashMap;

public class HomeContentAdapter extends CommonRecyclerViewAdapter<HomePage.ContentItem> {

    /**
     * Cache of holders keyed by view type; a key is added only after its first bind succeeds.
     */
    private HashMap<Integer, BaseHolder> holderMap = new HashMap<>();
    /**
     * Read at bind time, so rows bound before it is set keep the earlier listener until they are
     * rebound.
     */
    private FocusChangeListener focusChangeListener;

    public void setOnItemFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public HomeContentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return ItemType.itemLayouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's layoutid is used directly as the view type; for example, 3 selects the
        // two-image row in ItemType.
        return getItem(position).getLayoutid();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, HomePage.ContentItem item, int position) {
        int key = getItemViewType(position);
        if (holderMap.containsKey(key)) {
            holderMap.get(key).bindItemViewHolder(mContext, helper, item, position, focusChangeListener);
        } else {
            // First bind for this type: the class comes from ItemType.itemHoders and is built
            // through its no-arg constructor.
            Class<? extends BaseHolder> holderClz = ItemType.itemHoders.get(key);
            try {
                BaseHolder holder = holderClz.newInstance();
                holder.bindItemViewHolder(mContext, helper, item, position, focusChangeListener);
                // If construction fails, nothing is cached and the next bind of this type tries
                // again.
                holderMap.put(key, holder);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
