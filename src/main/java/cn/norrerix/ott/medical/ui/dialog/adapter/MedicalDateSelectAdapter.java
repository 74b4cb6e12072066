/*
 * Binds a list of doctor work dates into recycler rows, one item layout for every row, with each
 * row's text view showing the date on the first line and the weekday and work type on the second.
 */
package cn.norrerix.ott.medical.ui.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DoctorWorkDateEntity;

public class MedicalDateSelectAdapter extends CommonRecyclerViewAdapter<DoctorWorkDateEntity> {

    public MedicalDateSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int p) {
        return R.layout.medical_days_select_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DoctorWorkDateEntity t, int p) {
        TextView tv = (TextView) holder.getHolder().getView(R.id.tv_string);
        // For example, a date "D", week "W" and work type "T" produce "D\nW T", which is two lines
        // in the text view.
        String text = t.getDate() +
                "\n" +
                t.getWeek() +
                " " +
                t.getWork_type();
        tv.setText(text);
    }
}
