/*
 * Binds each hospital entry to a card view by passing its image, corner image, ad text, name,
 * level and tag list in a single setImageAndData call.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.HospitalListEntity;

public class MedicalHospitalAdapter extends CommonRecyclerViewAdapter<HospitalListEntity.ListBean> {

    public MedicalHospitalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_hospital_item_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, HospitalListEntity.ListBean listBean, int position) {
        // The root of the row layout must be a CIBNScaleImageRichTextView, or this cast throws
        // ClassCastException.
        CIBNScaleImageRichTextView mcibnListRowView = (CIBNScaleImageRichTextView) holder.getHolder().getConvertView();
        mcibnListRowView.setImageAndData(listBean.getImg(), listBean.getCorner_image(),
                listBean.getAd(), listBean.getName(),
                listBean.getLevel(), listBean.getTagList());

    }
}
