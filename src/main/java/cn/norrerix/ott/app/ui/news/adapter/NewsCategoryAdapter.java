/*
 * Feeds the news category list. Every row inflates news_category_vlt, the count is fixed at 40
 * whatever data the adapter holds, and binding leaves each row as it was inflated.
 */
package cn.norrerix.ott.app.ui.news.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class NewsCategoryAdapter extends CommonRecyclerViewAdapter<String> {

    public NewsCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String item, int position) {

    }

    @Override
    public int getItemCount() {
        return 40;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.news_category_vlt;
    }
}
