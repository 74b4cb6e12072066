/*
 * Binds each science video entity into a ScienceVideoTextView root, passing its image, tag, title
 * and intro in one setImageAndData call. Rows are inflated from science_video_item_hlt.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoEntity;
import cn.norrerix.ott.app.ui.science.view.ScienceVideoTextView;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceVideoAdapter extends CommonRecyclerViewAdapter<ScienceVideoEntity> {
    public ScienceVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceVideoEntity item, int position) {
        // The cast requires science_video_item_hlt to have a ScienceVideoTextView as its root.
        ScienceVideoTextView layout = (ScienceVideoTextView) holder.getHolder().getConvertView();
        layout.setImageAndData(item.getImage(), item.getTag(), item.getTitle(), item.getIntro());

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_video_item_hlt;
    }
}
