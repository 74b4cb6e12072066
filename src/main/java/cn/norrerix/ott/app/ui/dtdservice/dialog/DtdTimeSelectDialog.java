/*
 * Shows a two-column picker built from a JSON array passed in the "data" argument: dates on the
 * left, and the time slots of the selected date on the right. initView creates both lists and
 * their adapters, initData parses the argument and fills the date column, and initListener wires
 * up selection and click handling; the latter two rely on the views that initView creates.
 * Selecting a date replaces the time column with that date's times and records the date's index.
 * Clicking a time passes that date and time to the OnDismissListener, then closes the dialog.
 */
package cn.norrerix.ott.app.ui.dtdservice.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ChooseServiceBean;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DtdTimeSelectDialog extends AbsDialogFragment {
    private TvRecyclerView recv_date, recv_time;
    private View left_bg, right_bg;
    private MyAdapter dateAdapter, timeAdapter;
    private OnDismissListener onDismissListener;
    /**
     * Index into service_time of the last selected date; it is 0 until a date is selected. A time
     * click pairs the clicked time with this date.
     */
    private int currentPosition;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected void initView() {
        recv_date = getRootView().findViewById(R.id.recv_date);
        recv_time = getRootView().findViewById(R.id.recv_time);
        left_bg = getRootView().findViewById(R.id.left_bg);
        right_bg = getRootView().findViewById(R.id.right_bg);

        dateAdapter = new MyAdapter(getContext());
        recv_date.setAdapter(dateAdapter);

        timeAdapter = new MyAdapter(getContext());
        recv_time.setAdapter(timeAdapter);
    }

    /**
     * Parsed slots kept for the life of the dialog. Both listeners index into this list by row
     * position, so its order must match the date column's rows.
     */
    List<ChooseServiceBean.ServiceTimeBean> service_time = new ArrayList<>();

    @Override
    protected void initData() {
        // The "data" argument must be a JSON array of ServiceTimeBean objects; each object becomes
        // one date row.
        service_time.addAll(JSON.parseArray(getArguments().getString("data"), ChooseServiceBean.ServiceTimeBean.class));
        // With no slots, both columns stay empty and no initial selection is made.
        if (service_time.size() <= 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (ChooseServiceBean.ServiceTimeBean bean : service_time) {
            list.add(bean.getYmd());
        }
        dateAdapter.setData(list);
        recv_date.setSelection(0);
    }

    @Override
    protected void initListener() {
        recv_date.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Called for the row that is giving up selection; its text shrinks back to dp_48,
                // while onItemSelected enlarges the new row to dp_60.
                TextView view = (TextView) itemView;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dp_48));
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The background highlight follows the active column: left_bg while a date is
                // selected, right_bg while a time is selected.
                left_bg.setVisibility(View.VISIBLE);
                right_bg.setVisibility(View.INVISIBLE);
                TextView view = (TextView) itemView;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dp_60));
                // Loads the chosen date's time list. Selecting date row 2 fills the right column
                // with service_time[2]'s times and sets currentPosition to 2, so a later time
                // click uses that date.
                timeAdapter.setData(service_time.get(position).getTime());
                currentPosition = position;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        recv_time.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                TextView view = (TextView) itemView;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dp_48));
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                right_bg.setVisibility(View.VISIBLE);
                left_bg.setVisibility(View.INVISIBLE);
                TextView view = (TextView) itemView;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dp_60));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The time is read from the date at currentPosition, which is the same list
                // timeAdapter was last filled with, so the clicked position lines up with the list
                // it came from.
                onDismissListener.onDismissListener(service_time.get(currentPosition).getYmd(),service_time.get(currentPosition).getTime().get(position));
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dtd_time_select_layout;
    }


    public interface OnDismissListener {
        void onDismissListener(String date, String time);
    }

    /**
     * Keeps its own string list and overrides getItemCount, so the row count and the bound text
     * come from this list rather than from the base adapter's data.
     */
    public static class MyAdapter extends CommonRecyclerViewAdapter {
        private List<String> list = new ArrayList<>();

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Copies the given strings into the internal list, so later changes to the caller's list
         * do not show; then redraws every row.
         */
        public void setData(List<String> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder itemHolder, Object data, int position) {
            TextView textView = (TextView) itemHolder.getHolder().getConvertView();
            // Tries to reformat the string with Utils.getDateParsed. If that throws for a value it
            // cannot parse, the raw string is shown instead.
            try {
                textView.setText(Utils.getDateParsed(list.get(position)));
            } catch (Exception e) {
                textView.setText(list.get(position));
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.dtd_time_item;
        }
    }

}
