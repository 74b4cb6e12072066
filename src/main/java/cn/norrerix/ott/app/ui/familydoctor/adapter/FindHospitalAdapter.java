/*
 * Shows nearby hospitals using the same two-type scheme. An entry with a non-empty id becomes a
 * row showing an image, a distance and a name, while an empty id marks a placeholder row that uses
 * its own layout and is left unbound. Clicking a real row starts the hospital detail action
 * through ActionManager.
 */
package cn.norrerix.ott.app.ui.familydoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.familydoctor.bean.FamilyDoctorIndexBean;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class FindHospitalAdapter extends CommonRecyclerViewAdapter<FamilyDoctorIndexBean.Orgbean> {

    Context context;
    public FindHospitalAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty id gives type 0, the placeholder; any other id gives type 1.
        return TextUtils.isEmpty(getItem(position).getId()) ? 0 : 1;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final FamilyDoctorIndexBean.Orgbean item, int position) {
        // Placeholder rows skip all binding, so they get no tag, no text and no listener.
        if (getItemViewType(position) == 1) {
            holder.getHolder().getConvertView().setTag(item);
            TextView tv_distance = holder.getHolder().getConvertView().findViewById(R.id.tv_distance);
            ImageView iv_hospital = holder.getHolder().getConvertView().findViewById(R.id.iv_hospital);
            TextView tv_name = holder.getHolder().getConvertView().findViewById(R.id.tv_name);

            // Every hospital image uses the same fixed default drawable; gender plays no part
            // here.
            ImageUtils.loadImage(context, iv_hospital, item.getImg(), R.drawable.fd_icon_hospital_v);
            tv_distance.setText(item.getDis());
            tv_name.setText(item.getName());

            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The call passes the hospital id first and its distance third, with no
                    // context, unlike the team adapters.
                    ActionManager.startAction(item.getId(),"OPEN_FAMILY_DOCTOR_HOSPITAL_DETAIL",item.getDis());
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 maps to the hospital row layout; any other value maps to the more layout.
        return viewType == 1 ? R.layout.family_doctor_find_hospital_item_layout : R.layout.family_doctor_find_hospital_item_more_layout;
    }
}
