/*
 * Lists recommended videos mixed with header rows. An item with a non-empty itemTitle becomes a
 * title row; any other item becomes a video card that opens the video detail action on click.
 * isTop records whether one of positions 1 to 3 holds focus.
 */
package cn.norrerix.ott.app.ui.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceRecommendEntity;
import cn.norrerix.ott.app.ui.science.view.ScienceVideoTextView;
import cn.norrerix.ott.app.ui.user.adapter.CommonMenuClickAdapter;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ScienceVideoRecommendAdapter extends CommonMenuClickAdapter<ScienceRecommendEntity.VideoBean> {
    public boolean isTop;
    Context context;

    public ScienceVideoRecommendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null itemTitle gives type 0, the video card; getItemLayoutId maps each type
        // to its layout.
        return TextUtils.isEmpty(getItem(position).getItemTitle()) ? 0 : 1;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, ScienceRecommendEntity.VideoBean item, int position) {
        if (getItemViewType(position) == 1) {
            TextView title = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_title);
            title.setText(item.getItemTitle());
        } else {
            ScienceVideoTextView textView = (ScienceVideoTextView) holder.getHolder().getConvertView();
            // Tag and intro are passed as empty strings, so cards show only the image and title.
            textView.setImageAndData(item.getImage(), "", item.getTitle(), "");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The argument joins vid and type with a comma, so vid 12 and type 3 give
                    // "12,3".
                    ActionManager.startAction(context, "OPEN_POPULAR_SCIENCE_VIDEO_DETIAL", item.getVid() + "," + item.getType());
                }
            });
            textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // position is the value captured at bind time. Any focus change outside
                    // positions 1 to 3, or focus leaving one of them, sets isTop to false.
                    if ((position == 1 || position == 2 || position == 3) && hasFocus) {
                        isTop = true;
                    } else {
                        isTop = false;
                    }
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.science_video_recommend_item_title;
        } else {
            return R.layout.science_video_item_hlt;
        }
    }
}
