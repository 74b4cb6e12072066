/*
 * Feeds the reminder grid. Position 0 is the add tile, and every other position is a reminder card
 * showing the member name, time, date range and a nested vertical list of its medicines. Both
 * kinds open the med-tip page through PadPageUtils with the stored QR code, and a card also passes
 * its bean as JSON. Each bound view is tagged with its bean, which the activity's menu-key handler
 * reads.
 */
package cn.norrerix.ott.app.ui.pillreminder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.app.ui.dialog.QrCodeDialog;
import cn.norrerix.ott.app.ui.pad.PadPageUtils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.alibaba.fastjson.JSON;

public class PillReminderAdapter extends CommonRecyclerViewAdapter<PillReminderBean.ListBean> {

    private QrCodeDialog qrCodeDialog;

    public PillReminderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Read when a tile is clicked, not when it is bound, so a code set after binding still
     * applies.
     */
    private String qrCode;

    private Context context;

    public void setqrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, PillReminderBean.ListBean item, int position) {
        View view = holder.getHolder().getConvertView();
        view.setTag(item);
        if (getItemViewType(position) == 0) {
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMedTipQrCode();
                }
            });
        } else {
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // A new layout manager and item adapter are created on every bind, replacing whatever
            // the recycled view had.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            name.setText(item.getMember_ship_name());
            tv_time.setText(item.getTime());
            tv_date.setText(getDateParsed(item.getStart_time()) + " - " + getDateParsed(item.getEnd_time()));
            PillReminderItemAdapter pillReminderItemAdapter = new PillReminderItemAdapter(context);
            pillReminderItemAdapter.setDatas(item.getMedicines());
            recyclerView.setAdapter(pillReminderItemAdapter);
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PadPageUtils.startMedTipAct(context, JSON.toJSONString(item), qrCode);
                }
            });
        }

    }

    private void openMedTipQrCode() {
        // Opens the page with an empty string instead of reminder JSON.
        PadPageUtils.startMedTipAct(context,"",qrCode);
    }

    /**
     * Takes characters 4–5 as the month and 6–7 as the day. For example, "12345678" becomes
     * "56月78日". Strings shorter than eight characters throw inside the try and come back
     * unchanged, and null or empty input is also returned as is.
     */
    public String getDateParsed(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                return str.charAt(4) + "" + str.charAt(5) + "月" + str.charAt(6) + "" + str.charAt(7) + "日";
            }
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public int getItemLayoutId(int position) {
        // The argument is the view type, which equals the position, so only position 0 gets the
        // add layout.
        if (position == 0) {
            return R.layout.pill_reminder_add_item;
        }
        return R.layout.pill_reminder_item;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so no two positions share a view type.
        return position;
    }
}
