/*
 * Binds series videos with an image, duration and title, plus a play icon. The icon's picture
 * marks the currently playing position, and its visibility marks the focused position. Both
 * positions are kept as adapter fields and compared with the bound position.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoDetailEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class ScienceSeriesVideoAdapter extends CommonRecyclerViewAdapter<ScienceVideoDetailEntity.VideoList> {
    /**
     * Starts at 0, so row 0 shows its icon before any focus change; -1 matches no row.
     */
    private int positionHasFocus = 0;
    /**
     * Stays 0 until setCurrentPlayPos is called.
     */
    private int currentPlayPos;

    public ScienceSeriesVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceVideoDetailEntity.VideoList item, int position) {
        CIBNPlaceHolderImageView image = (CIBNPlaceHolderImageView) holder.getHolder().getView(R.id.iv_image);
        TextView tv_time = (TextView) holder.getHolder().getView(R.id.tv_time);
        TextView title = (TextView) holder.getHolder().getView(R.id.tv_title);
        ImageView play = (ImageView) holder.getHolder().getView(R.id.iv_play);
        if (currentPlayPos == position) {
            play.setImageResource(R.drawable.science_series_play_in);
        } else {
            play.setImageResource(R.drawable.science_play_in);
        }
        if (positionHasFocus == position) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        image.loadImage(item.getImage());
        tv_time.setText(item.getDuration());
        title.setText(item.getTitle());
    }

    public void setFocus(int pos, boolean haseFocus) {
        if (haseFocus) {
            positionHasFocus = pos;
        } else {
            positionHasFocus = -1;
        }

        // Only pos is rebound, so moving focus needs setFocus(old, false) before setFocus(new,
        // true); the reverse order would leave positionHasFocus at -1.
        notifyItemChanged(pos);
    }

    public void setCurrentPlayPos(int currentPlayPos) {
        // Does not notify; rows show the new icon only when they are next bound.
        this.currentPlayPos = currentPlayPos;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.science_series_video_item_hlt;
    }
}
