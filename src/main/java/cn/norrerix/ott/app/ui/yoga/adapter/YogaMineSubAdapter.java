/*
 * Binds one training-plan card for each TranInfo: a status label, the plan's picture and name, and
 * a click handler. The listener type belongs to YogaMineTrainAdapter, which passes its own
 * listener down. A tapped card therefore reports its plan id to the same receiver as the outer
 * list.
 */
package cn.norrerix.ott.app.ui.yoga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaMyTrainItem;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

import java.util.List;

public class YogaMineSubAdapter extends CommonRecyclerViewAdapter<YoGaMyTrainItem.TranInfo> {


    /**
     * The click handler reads this field when tapped, not when bound, so a listener set after
     * binding still takes effect; a null listener makes taps do nothing.
     */
    public void setOnItemClickListener(YogaMineTrainAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private YogaMineTrainAdapter.OnItemClickListener onItemClickListener;

    public YogaMineSubAdapter(Context context) {
        super(context);
    }

    public YogaMineSubAdapter(Context context, List<YoGaMyTrainItem.TranInfo> mList) {
        super(context, mList);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final YoGaMyTrainItem.TranInfo itemInfo, int position) {
        TextView title = holder.getHolder().getView(R.id.tv_title);
        ImageView imageView = holder.getHolder().getView(R.id.iv_bg);
        TextView days = holder.getHolder().getView(R.id.tv_days);

        // Stage "1" shows a fixed ended label and ignores getWord(). Any other stage, null
        // included, shows the word text. Calling equals on the literal keeps a null stage from
        // throwing.
        if ("1".equals(itemInfo.getStage())) {
            days.setText("已结束");
        } else {
            days.setText(itemInfo.getWord());
        }

        // Without plan info the title is blanked and no image load is made.
        if (itemInfo.getPlan_info() != null) {
            ImageUtils.loadImage(mContext, imageView, itemInfo.getPlan_info().getPic());
            title.setText(itemInfo.getPlan_info().getName());
        } else {
            title.setText("");
        }
        // The plan id comes from the TranInfo itself, not from plan info, so the click still
        // reports when plan info is null.
        holder.getHolder().setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onclick(itemInfo.getPlan_id());
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every position shares this layout, which must contain tv_title, iv_bg, tv_days and
        // rl_item.
        return R.layout.yaga_list_mine_recyclew_sub_item;
    }
}
