/*
 * Shows DoctorEntity items in a single-layout list of rich-text image views. It binds the same
 * fields, in the same order, as the doctor cards inside MedicalChronicCareAdapter, but uses its
 * own item layout.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DoctorEntity;

public class MedicalDoctorContentAdapter extends CommonRecyclerViewAdapter<DoctorEntity> {

    public MedicalDoctorContentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_content_item_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DoctorEntity doctorBean, int position) {
        CIBNScaleImageRichTextView view = (CIBNScaleImageRichTextView) holder.getHolder()
            .getConvertView();
        // An empty string fills the second slot; star, hospital tag, name, job title and tags
        // follow as in the other doctor adapters.
        view.setImageAndData(doctorBean.getImg(),"", doctorBean.getStar(),
            doctorBean.getHospital_tag(), doctorBean.getName(), doctorBean.getJob_title(),
            doctorBean.getTagList());
    }
}
