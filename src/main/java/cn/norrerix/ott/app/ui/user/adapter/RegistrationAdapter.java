/*
 * Binds hospital registration records into a fixed row layout. It shows the hospital name,
 * patient, visit time, department, price and state text. The patient and time fields get Chinese
 * label prefixes, while the other values are shown as the entity returns them.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RegisitEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class RegistrationAdapter extends CommonRecyclerViewAdapter<RegisitEntity> {
    public RegistrationAdapter(Context context) {
        super(context);
    }

    /**
     * Lets the caller give the parent an initial list at construction time instead of setting data
     * later.
     */
    public RegistrationAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegisitEntity registHosUserInfo, int position) {
        // The holder's setText looks up each id in the row, so user_registration_hlt must contain
        // all six TextView ids.
        holder.getHolder().setText(R.id.tv_hospital_name,registHosUserInfo.getHname());
        holder.getHolder().setText(R.id.tv_patient_name,"就诊人: "+registHosUserInfo.getPerson());
        holder.getHolder().setText(R.id.tv_patient_time,"就诊时间: "+registHosUserInfo.getDate());
        holder.getHolder().setText(R.id.tv_department,registHosUserInfo.getDepartment_name());
        holder.getHolder().setText(R.id.tv_money,registHosUserInfo.getPrice());
        holder.getHolder().setText(R.id.tv_state,registHosUserInfo.getStateText());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_registration_hlt;
    }
}
