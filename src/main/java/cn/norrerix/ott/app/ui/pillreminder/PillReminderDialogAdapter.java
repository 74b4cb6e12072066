/*
 * Binds one card per medicine in the reminder prompt: the name in a marquee text view, the dose as
 * "x" followed by the amount, and a picture loaded with Glide. All items share one layout, and the
 * name scrolls only while its card holds focus.
 */
package cn.norrerix.ott.app.ui.pillreminder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderPushBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMarqueeTextView;

import com.bumptech.glide.Glide;

public class PillReminderDialogAdapter extends CommonRecyclerViewAdapter<PillReminderPushBean.MedicinesBean> {
    private Context context;

    public PillReminderDialogAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, PillReminderPushBean.MedicinesBean item, int position) {
        View view = holder.getHolder().getConvertView();
        ImageView iv_pill_image = view.findViewById(R.id.iv_pill_image);
        CIBNMarqueeTextView tv_pill_name = view.findViewById(R.id.tv_pill_name);
        TextView tv_pill_count = view.findViewById(R.id.tv_pill_count);
        tv_pill_name.setText(item.getName());
        tv_pill_count.setText("用量： x" + item.getDose());
        // If loading the picture fails, Glide shows the bg_pill_dialog_item drawable instead.
        Glide.with(context).load(item.getPicture()).error(R.drawable.bg_pill_dialog_item).into(iv_pill_image);
        // Turns the marquee on when the card gains focus and off when it loses focus, so only the
        // focused card's long name scrolls.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tv_pill_name.setMarquee(hasFocus);
            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.pill_reminder_dialog_item;
    }
}
