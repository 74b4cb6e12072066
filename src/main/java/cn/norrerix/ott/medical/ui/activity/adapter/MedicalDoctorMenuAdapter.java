/*
 * Top-level menu of department categories; each row is a CIBNMenuTextView that shows the category
 * name, and every row uses one layout.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DepartmentCategroyEntity;

/**
 * 主列表menu
 */
public class MedicalDoctorMenuAdapter extends CommonRecyclerViewAdapter<DepartmentCategroyEntity> {

    public MedicalDoctorMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_category_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DepartmentCategroyEntity entity, int position) {
        CIBNMenuTextView childView = (CIBNMenuTextView) holder.getHolder().getConvertView();
        // The convert view itself is the menu text view, so no child lookup is needed.
        childView.setText(entity.getName());
    }
}
