/*
 * Shows recharge records in a TV recycler view through a private adapter. initData creates the
 * adapter without a list and attaches it. The adapter fills rows in onBindItemHolder and sets the
 * row count in getItemCount rather than from any list.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.graphics.Color;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class RechargeRecordActivity extends AbsBundleActivity {

    private TvRecyclerView recv_content;
    private RechargeRecordAdapter rechargeRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_record_layout;
    }

    @Override
    protected void initView() {
        recv_content = findViewById(R.id.recv_content);
    }

    @Override
    protected void initData() {
        rechargeRecordAdapter = new RechargeRecordAdapter(this);
        recv_content.setAdapter(rechargeRecordAdapter);
    }

    @Override
    protected void initListener() {

    }

    private static class RechargeRecordAdapter extends CommonRecyclerViewAdapter {

        public RechargeRecordAdapter(Context context) {
            super(context);
        }

        public RechargeRecordAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, Object object, int position) {
            holder.getHolder().setText(R.id.tv_time, "22222222");
            holder.getHolder().setText(R.id.tv_type, "充值");
            holder.getHolder().setText(R.id.tv_price, "¥200.00");
            holder.getHolder().setText(R.id.tv_state, "交易成功");

            // Even positions get the first colour and odd positions the second; for example, rows
            // 0 and 2 share #FF0F0D1D while row 1 gets #FF111022, giving alternating stripes.
            if (position % 2 == 0){
                holder.getHolder().getConvertView().setBackgroundColor(Color.parseColor("#FF0F0D1D"));
            }else {
                holder.getHolder().getConvertView().setBackgroundColor(Color.parseColor("#FF111022"));
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 50 regardless of the adapter's list, so binding runs for positions 0 to 49.
            return 50;
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.recharge_record_item;
        }
    }
}
