/*
 * Top-level registration menu of departments; it shares its row layout with
 * MedicalDoctorMenuAdapter but shows each department's pname.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.RegistrationEntity;

/**
 * 在线挂号
 * 主列表menu
 */
public class MedicalDoctorRegMenuAdapter extends CommonRecyclerViewAdapter<RegistrationEntity.DepartmentBean> {

    public MedicalDoctorRegMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_category_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegistrationEntity.DepartmentBean departmentBean, int position) {
        CIBNMenuTextView textView = (CIBNMenuTextView) holder.getHolder().getConvertView();
        // The label is pname; the sub-department name is not used at this level.
        textView.setText(departmentBean.getPname());
    }
}
