/*
 * Binds each medicine entry of a pill reminder to one list row, showing its name, its dose
 * prefixed with "x " and its picture. Glide loads the picture, crops it to a circle and falls back
 * to a default round pill icon if loading fails. The row views are looked up again on every bind,
 * and every view type uses the same row layout.
 */
package cn.norrerix.ott.app.ui.pillreminder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.bumptech.glide.Glide;

public class PillReminderItemAdapter extends CommonRecyclerViewAdapter<PillReminderBean.ListBean.MedicinesBean> {

    private Context context;

    public PillReminderItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, PillReminderBean.ListBean.MedicinesBean medicinesBean, int position) {
        View itemview = holder.getHolder().getConvertView();
        TextView tv_pill_name = itemview.findViewById(R.id.tv_pill_name);
        ImageView iv_pill_icon = itemview.findViewById(R.id.iv_pill_icon);
        TextView tv_pill_count = itemview.findViewById(R.id.tv_pill_count);
        tv_pill_name.setText(medicinesBean.getMedicine_name());
        // The dose is shown after "x ", so a dose of 2 reads "x 2".
        tv_pill_count.setText("x "+medicinesBean.getDose());
        Glide.with(context).load(medicinesBean.getPicture())
                .optionalCircleCrop()
                .error(R.drawable.icon_pill_round_default)
                .into(iv_pill_icon);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.pill_reminder_list_item;
    }
}
