/*
 * Lists registration time slots as week-and-date cells and shows a selection overlay on exactly
 * one position. notifySelected moves the overlay, and getSelectedDate returns the pdate of the
 * slot at the selected position.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.RegistrationEntity;

/**
 * 在线挂号
 * 日期
 */
public class MedicalDoctorDaysAdapter extends CommonRecyclerViewAdapter<RegistrationEntity.TimeSlotBean> {

    /**
     * Index of the highlighted slot, starting at the first. Nothing here checks it against the
     * list size.
     */
    private int selectedPos = 0;

    public MedicalDoctorDaysAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_days_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegistrationEntity.TimeSlotBean slotBean, int position) {
        TextView tvWeek = (TextView) holder.getHolder().getView(R.id.tv_week);
        TextView tvWeekSelelct = (TextView) holder.getHolder().getView(R.id.tv_week_select);
        RelativeLayout rlSelect = (RelativeLayout) holder.getHolder().getView(R.id.rl_select);
        TextView tvDay = (TextView) holder.getHolder().getView(R.id.tv_day);
        TextView tvDaySelect = (TextView) holder.getHolder().getView(R.id.tv_day_select);

        tvWeek.setText(slotBean.getWeek());
        tvWeekSelelct.setText(slotBean.getWeek());
        tvDay.setText(slotBean.getDate());
        // The normal and selected labels get the same text, so toggling rlSelect is the only
        // visual change between the two states.
        tvDaySelect.setText(slotBean.getDate());

        // GONE rather than INVISIBLE removes the overlay from layout on rows that are not
        // selected.
        if (selectedPos == position) {
            rlSelect.setVisibility(View.VISIBLE);
        } else {
            rlSelect.setVisibility(View.GONE);
        }
    }

    public void notifySelected(int position) {
        int prePos = selectedPos;
        selectedPos = position;
        // prePos is kept so the old row rebinds without the overlay. For example, moving from 0 to
        // 3 rebinds row 0, which hides the overlay, and row 3, which shows it. Passing the current
        // position refreshes that one row twice.
        this.notifyItemChanged(prePos);
        this.notifyItemChanged(selectedPos);
    }

    public String getSelectedDate() {
        // This returns pdate, not the date shown in the cell, so the list must contain the
        // selected position.
        return getItem(selectedPos).getPdate();
    }
}
