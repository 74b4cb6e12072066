/*
 * Supplies the video-collection layout with menu-key reporting inherited from
 * CommonMenuClickAdapter. It reports a fixed count of ten items and binds no data into them.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class CollectVideoAdapter extends CommonMenuClickAdapter {

    public CollectVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, Object o, int position) {
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_collect_video_hlt;
    }

    @Override
    public int getItemCount() {
        return 10;
    }
}
