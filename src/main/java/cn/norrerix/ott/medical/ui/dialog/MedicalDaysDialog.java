/*
 * Dialog that picks a consultation slot in two steps. Moving the selection in the date list loads
 * that date's time slots into the time list. Clicking a time slot reports the chosen date's money,
 * date and work type together with the slot's start and end time, then closes the dialog. The
 * selected date's index is kept in datePosition between those two events.
 */
package cn.norrerix.ott.medical.ui.dialog;

import android.view.View;

import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DoctorWorkDateEntity;
import cn.norrerix.ott.medical.ui.dialog.adapter.MedicalDateSelectAdapter;
import cn.norrerix.ott.medical.ui.dialog.adapter.MedicalTimeSelectAdapter;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class MedicalDaysDialog extends AbsDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.medical_days_dlt;
    }

    private MedicalDateSelectAdapter dateAdapter;
    private MedicalTimeSelectAdapter timeAdapter;

    TvRecyclerView recvDate;
    TvRecyclerView recvTime;
    private SelectedDateListener selectedDateListener;

    public void setSelectedDateListener(SelectedDateListener selectedDateListener) {
        this.selectedDateListener = selectedDateListener;
    }

    @Override
    protected void initView() {
        recvDate = getRootView().findViewById(R.id.recv_date);
        recvTime = getRootView().findViewById(R.id.recv_time);
        // The adapters exist only after initView, so setData needs initView to have run first.
        dateAdapter = new MedicalDateSelectAdapter(getContext());
        timeAdapter = new MedicalTimeSelectAdapter(getContext());
        recvDate.setAdapter(dateAdapter);
        recvTime.setAdapter(timeAdapter);
    }

    public void setData(List<DoctorWorkDateEntity> datas) {
        // A null list is ignored and the dates already shown stay.
        if (datas == null) {
            return;
        }
        dateAdapter.setDatas(datas);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Starts at 0, so a time click before any date selection reports the first date.
     */
    private int datePosition = 0;

    @Override
    protected void initListener() {
        recvDate.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                datePosition = position;
                // Replaces the time list with the selected date's slots each time the date
                // selection moves.
                timeAdapter.setDatas(dateAdapter.getItem(position).getPool_info());
                timeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

        recvTime.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Without a listener the click only closes the dialog.
                if (selectedDateListener != null) {
                    selectedDateListener.selected(dateAdapter.getItem(datePosition).getMoney(), dateAdapter.getItem(datePosition).getDate(), timeAdapter.getItem(position).getClinicStartTime(), timeAdapter.getItem(position).getClinicEndTime(), dateAdapter.getItem(datePosition).getWork_type());
                }
                dismiss();
            }
        });
    }

    public interface SelectedDateListener {
        void selected(String money, String date, String startTime, String endTime, String workType);
    }
}
