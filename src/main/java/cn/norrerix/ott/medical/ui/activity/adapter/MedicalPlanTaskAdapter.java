/*
 * Shows plan tasks with their image, days kept, coin reward and done text, and applies a
 * completion to a row on request. notifyCompleted queues the position in pos and asks for a
 * rebind. onBindItemHolder then sets that task's state to 1 and adds one to its days before
 * drawing it.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.SickNessPlanTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedicalPlanTaskAdapter extends CommonRecyclerViewAdapter<SickNessPlanTaskEntity.TaskBean> {
    /**
     * Positions waiting for a completion. It may hold duplicates, one for each notifyCompleted
     * call.
     */
    private List<Integer> pos = new ArrayList<>();


    public MedicalPlanTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_plan_task_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, SickNessPlanTaskEntity.TaskBean o, int position) {

        // Each queued copy of this position adds one day. Two calls for position 3 before a bind
        // add two days.
        for (Integer i : pos) {
            if (position == i) {
                o.setState(1);
                o.setDays(o.getDays() + 1);
            }
        }
        // Every copy is dropped once applied, so later rebinds of the same row do not add days
        // again.
        pos.removeAll(Collections.singleton(position));

        ImageView ivTask = holder.getHolder().getView(R.id.iv_task);
        TextView tvDay = holder.getHolder().getView(R.id.tv_day);
        TextView tvCoin = holder.getHolder().getView(R.id.tv_coin);
        TextView tv_done = holder.getHolder().getView(R.id.tv_done);
        ImageUtils.loadImage(mContext, ivTask,o.getImg());
        tvDay.setText("已坚持了"+o.getDays()+"天");
        tvCoin.setText(o.getGold()+"金币");
        tv_done.setText(o.getDoneText());
    }

    public void notifyCompleted(int position) {
        pos.add(position);
        notifyItemChanged(position);
    }
}
