/*
 * Shows the watch history as a list of section-title rows and watched-item rows, told apart by the
 * item's type string. Title rows show only a name. Item rows show a poster, a name that scrolls as
 * a marquee while the row has focus, and a watched-progress label. Clicking an item row launches
 * the item through ActionManager.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WatchHistory;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class WatchHistoryAdapter extends CommonMenuClickAdapter<WatchHistory.WatchHistoryBean> {
    Context context;
    public WatchHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "title" gives view type 1; any other type, including null, gives 0. getItemLayoutId
        // uses the same numbers to pick the layout.
        return TextUtils.equals("title", getItem(position).getType()) ? 1 : 0;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, WatchHistory.WatchHistoryBean item, int position) {
        if (getItemViewType(position) == 1) {
            TextView title = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_title);
            title.setText(item.getName());
        } else {
            // The row's tag holds its bean, so the item can be read back from the view.
            holder.getHolder().getConvertView().setTag(item);
            ImageView imageView = (ImageView)  holder.getHolder().getConvertView().findViewById(R.id.imageView);
            CIBNMarqueeTextView title = (CIBNMarqueeTextView)  holder.getHolder().getConvertView().findViewById(R.id.tv_title);
            TextView position_run = (TextView)  holder.getHolder().getConvertView().findViewById(R.id.tv_position);
            position_run.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // These listeners are set on every bind and replace the ones from the view's earlier
            // item. The focus handler starts the marquee on focus and stops it on blur.
            holder.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    title.setMarquee(hasFocus);
                }
            });
            // An empty or null image URL skips loading, leaving the view's current drawable in
            // place.
            if (!TextUtils.isEmpty(item.getImage()))
                ImageUtils.loadImage(context, imageView, item.getImage());
            title.setText(item.getName());
            String p = "观看至" + item.getProgress() + "%";
            // Progress 100 shows the finished text. Any other value shows the percentage, e.g.
            // 观看至45% for 45.
            position_run.setText(item.getProgress() == 100 ? "已看完" : p);
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionManager.startAction(context,item);
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.watch_history_item_title;
        } else {
            return R.layout.watch_history_item;
        }
    }
}
