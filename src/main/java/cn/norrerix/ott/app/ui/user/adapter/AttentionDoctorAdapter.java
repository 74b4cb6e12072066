/*
 * Binds followed-doctor entries into an item whose root is a CIBNScaleImageRichTextView. The call
 * passes image, an empty second string, star, hospital tag, name, job title and tag list in that
 * positional order. Menu-key handling comes from CommonMenuClickAdapter.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserDoctorEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;

public class AttentionDoctorAdapter extends CommonMenuClickAdapter<UserDoctorEntity> {

    public AttentionDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, UserDoctorEntity entity, int position) {
        // The convert view itself is cast, so the root of the user_collect_doctor_hlt layout must
        // be this widget or the bind throws ClassCastException.
        CIBNScaleImageRichTextView attentionDoctor = (CIBNScaleImageRichTextView) holder.getHolder().getConvertView();
        attentionDoctor.setImageAndData(entity.getImg(),
                "",
                entity.getStar(),
                entity.getHospital_tag(),
                entity.getName(),
                entity.getJob_title(),
                entity.getTagList());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_collect_doctor_hlt;
    }
}
