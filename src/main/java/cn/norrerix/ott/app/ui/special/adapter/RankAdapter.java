/*
 * Binds one leaderboard row per RankBean: the rank number, a medal icon for the top three, the
 * user's name, score and time, and a circular head image.
 */
package cn.norrerix.ott.app.ui.special.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RankBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.bumptech.glide.Glide;

public class RankAdapter extends CommonRecyclerViewAdapter<RankBean> {

    private Context context;

    public RankAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.rank_item;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final RankBean item, int position) {
        TextView tv_rank = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_rank);
        ImageView iv_head = (ImageView) holder.getHolder().getConvertView().findViewById(R.id.iv_head);
        ImageView iv_rank = (ImageView) holder.getHolder().getConvertView().findViewById(R.id.iv_rank);
        TextView tv_user_name = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_user_name);
        TextView tv_score = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_score);
        TextView tv_time = (TextView) holder.getHolder().getConvertView().findViewById(R.id.tv_time);

        // 设置排行榜的名次代号、图片
        tv_rank.setText(item.getRank() + "");
        // Visibility is reset first because rows are recycled. A view that last showed rank 5 with
        // its icon hidden, and is now bound to rank 2, would otherwise stay hidden.
        iv_rank.setVisibility(View.VISIBLE);
        if (item.getRank() == 1) {
            iv_rank.setImageResource(R.drawable.icon_champion);
        } else if (item.getRank() == 2) {
            iv_rank.setImageResource(R.drawable.icon_second_place);
        } else if (item.getRank() == 3) {
            iv_rank.setImageResource(R.drawable.icon_third_place);
        } else {
            // Any other rank, for example 4 or 0, shows only the number.
            iv_rank.setVisibility(View.GONE);
        }

        // 设置用户名、用户分数、完成时间
        tv_user_name.setText(item.getUserName());
        tv_score.setText("分数：" + item.getScore());
        // The time value is shown as it is and labelled in seconds; no conversion happens here.
        tv_time.setText("时间：" + item.getTime() + "秒");

        // 设置用户头像
        Glide.with(context).load(item.getHeadImageUrl()).optionalCircleCrop().error(R.drawable.bg_head).into(iv_head);
    }
}
