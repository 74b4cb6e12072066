/*
 * Shows a list of SearchCategroy items in a RecyclerView, putting each item's title into the
 * tv_categroy view of the search_categroy_item layout.
 */
package cn.norrerix.ott.app.ui.search.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SearchCategroy;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class SearchCategroyAdapter extends CommonRecyclerViewAdapter<SearchCategroy> {

    public SearchCategroyAdapter(Context context) {
        super(context);
    }

    public SearchCategroyAdapter(Context context, List<SearchCategroy> list) {
        super(context, list);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, SearchCategroy data, int position) {
        // Only the title is bound and position is ignored, so rows differ by title alone.
        holder.getHolder().setText(R.id.tv_categroy, data.getTitle());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is ignored, so every row uses this one layout.
        return R.layout.search_categroy_item;
    }
}
