/*
 * Second-level registration menu of sub-departments. A row is white while focused or when its
 * department name equals selectedName, and grey otherwise. setSelected stores the name and
 * position and rebinds the old and new rows, and getSelectedId returns the dept_id at the stored
 * position.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.RegistrationEntity;

/**
 * 在线挂号
 * 次列表menu
 */
public class MedicalDoctorRegSubMenuAdapter extends CommonRecyclerViewAdapter<RegistrationEntity.DepartmentBean.SubBean> {

    /**
     * Rows are matched by department name, not by position, so two sub-departments with the same
     * name are both drawn white.
     */
    private String selectedName = "";
    /**
     * Used for row refreshes and getSelectedId. Before any setSelected it is 0, so getSelectedId
     * returns the first row's dept_id.
     */
    private int selectedPosition = 0;

    public MedicalDoctorRegSubMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_sub_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegistrationEntity.DepartmentBean.SubBean item, int position) {
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getDepartment_name());
        // Each bind replaces the row's listener. The listener reads selectedName when focus
        // changes, so it follows a later setSelected.
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    if (selectedName.equals(item.getDepartment_name())) {
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setTextColor(Color.parseColor("#8B9097"));
                    }
                }
            }
        });
        // This sets the initial color to match the listener's unfocused branch, because a rebind
        // does not trigger a focus change.
        if (selectedName.equals(item.getDepartment_name())) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setTextColor(Color.parseColor("#8B9097"));
        }
    }

    /**
     * The name decides coloring and the position decides getSelectedId, so callers must pass a
     * matching pair or the two will disagree.
     */
    public void setSelected(String selectedName, int position) {
        this.selectedName = selectedName;
        // The old row is refreshed before selectedPosition moves, so both the old row and the new row
        // get rebound.
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    public String getSelectedId() {
        // Reads the row at the last position given to setSelected; for example, after
        // setSelected(name, 2) it returns the third row's dept_id.
        return getItem(selectedPosition).getDept_id();
    }
}
