package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.RegisitrationEntity;
import cn.norrerix.ott.medical.ui.widget.MedicalMenuTextView;

public class MedicalRegisitrationAdapter extends CommonRecyclerViewAdapter<RegisitrationEntity> {

    public MedicalRegisitrationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegisitrationEntity entity, int position) {
        MedicalMenuTextView cibnListRowView = (MedicalMenuTextView) holder.getHolder().getConvertView();
        // Without a tag, the name is set as plain text. With a tag, name and tag go through
        // Html.fromHtml, with the tag in small type after one space.
        if (TextUtils.isEmpty(entity.getTag())) {
            cibnListRowView.setText(entity.getName());
        } else {
            String string = entity.getName() + " <small>" + entity.getTag() + "</small>";
            cibnListRowView.setText(Html.fromHtml(string));
        }
    }

    private MedicalMenuTextView cibnMenuTextViewPre;

    /**
     * Only one view is tracked. The old one returns to state 3 first, so only the latest view can
     * hold state 2 or 1. The new one is 2 when focused, 1 when activated, and 3 otherwise.
     */
    public void setItemSelected(View view, boolean selected) {
        if (cibnMenuTextViewPre != null) {
            cibnMenuTextViewPre.setState(3);
        }
        cibnMenuTextViewPre = (MedicalMenuTextView) view;
        if (selected) {
            //焦点在上
            cibnMenuTextViewPre.setState(2);
        } else {
            //焦点不在上
            if (cibnMenuTextViewPre.isActivated()) {
                cibnMenuTextViewPre.setState(1);
            } else {
                cibnMenuTextViewPre.setState(3);
            }
        }
    }


    /**
     * Resets the tracked row so it does not keep a focus look after the data is cleared.
     */
    @Override
    public void clearDatas() {
        if (cibnMenuTextViewPre != null) {
            cibnMenuTextViewPre.setState(3);
        }
        super.clearDatas();
    }
}
