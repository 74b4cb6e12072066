/*
 * Shows department-detail doctor entries in a single-layout list; each row is a rich-text image
 * view filled with the doctor's image, star, hospital tag, name, job title and tag list.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.DepartmentDetailEntity;

public class MedicalDoctorAdapter extends CommonRecyclerViewAdapter<DepartmentDetailEntity.ListBean> {

    public MedicalDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_item_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, DepartmentDetailEntity.ListBean bean, int position) {
        CIBNScaleImageRichTextView view = (CIBNScaleImageRichTextView) holder.getHolder()
            .getConvertView();
        // The second argument is always an empty string; the other fields are taken from the bean
        // in order.
        view.setImageAndData(bean.getImg(),"", bean.getStar(), bean.getHospital_tag(),
            bean.getName(), bean.getJob_title(),  bean.getTagList());
    }
}
