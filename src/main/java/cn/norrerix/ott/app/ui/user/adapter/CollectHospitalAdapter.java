/*
 * Binds collected-hospital entries into a CIBNScaleImageRichTextView root. It passes image, corner
 * image, address, name, level and tag list positionally. Menu-key reporting comes from
 * CommonMenuClickAdapter.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserHospitalEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;

public class CollectHospitalAdapter extends CommonMenuClickAdapter<UserHospitalEntity> {

    public CollectHospitalAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, UserHospitalEntity entity, int position) {
        // The root view is cast directly, so the user_collect_hospital_hlt layout's root must be
        // this widget.
        CIBNScaleImageRichTextView collectHospitalItem = (CIBNScaleImageRichTextView) holder.getHolder().getConvertView();
        collectHospitalItem.setImageAndData(entity.getImg(),
                entity.getCorner_image(),
                entity.getAddress(),
                entity.getName(),
                entity.getLevel(),
                entity.getTagList());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_collect_hospital_hlt;
    }
}
