/*
 * Feeds the news video list from the raw, untyped common adapter, with a fixed 40 rows each
 * inflated from news_videos_vlt.
 */
package cn.norrerix.ott.app.ui.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class NewsVideosAdapter extends CommonRecyclerViewAdapter {

    public NewsVideosAdapter(Context context) {
        super(context);
    }

    /**
     * This override has an empty body and no super call, so the base class's own onBindViewHolder
     * step never runs for this list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, Object item, int position) {

    }

    @Override
    public int getItemCount() {
        return 40;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.news_videos_vlt;
    }

}
