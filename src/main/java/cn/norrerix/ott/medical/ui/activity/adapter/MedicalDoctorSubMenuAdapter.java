/*
 * Second-level menu of category sub-items. A row is white while focused or when its name equals
 * selectedName, and grey otherwise. setSelected updates the name and rebinds both the previously
 * selected row and the newly selected row.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DepartmentCategroyEntity;

/**
 * 次列表menu
 */
public class MedicalDoctorSubMenuAdapter extends CommonRecyclerViewAdapter<DepartmentCategroyEntity.SubBean> {

    /**
     * The highlight follows this name, so every row whose name matches is drawn white, whatever
     * its position.
     */
    private String selectedName = "";
    /**
     * Only used to choose which rows to refresh; coloring never reads it.
     */
    private int selectedPosition = 0;

    public MedicalDoctorSubMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_sub_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DepartmentCategroyEntity.SubBean item, int position) {
        TextView textView = (TextView) holder.getHolder().getConvertView();
        textView.setText(item.getName());
        // On losing focus, a row stays bright only if its name matches selectedName.
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    if (selectedName.equals(item.getName())) {
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setTextColor(Color.parseColor("#8B9097"));
                    }
                }
            }
        });
        // Rebinding does not fire a focus change, so the unfocused color rule is applied here
        // directly.
        if (selectedName.equals(item.getName())) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setTextColor(Color.parseColor("#8B9097"));
        }
    }

    /**
     * Only the old and new positions are refreshed, so another row with the same name keeps its
     * old color until it is rebound.
     */
    public void setSelected(String selectedName, int position) {
        this.selectedName = selectedName;
        // The old row is refreshed before selectedPosition changes, so both the old row and the new row
        // get rebound.
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }
}
