/*
 * Binds the time-slot entries of one doctor work date into recycler rows, drawing each slot as its
 * start time, a dash and its end time on three lines.
 */
package cn.norrerix.ott.medical.ui.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DoctorWorkDateEntity;

public class MedicalTimeSelectAdapter extends CommonRecyclerViewAdapter<DoctorWorkDateEntity.PoolInfoBean> {

    public MedicalTimeSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int p) {
        return R.layout.medical_days_select_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DoctorWorkDateEntity.PoolInfoBean value, int p) {
        TextView tv = (TextView) holder.getHolder().getView(R.id.tv_string);
        // Start "S" and end "E" give "S\n-\nE", a three-line label.
        String text = value.getClinicStartTime() +
                "\n-\n" +
                value.getClinicEndTime();
        tv.setText(text);
    }
}
