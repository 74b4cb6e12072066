/*
 * Shows nearby doctor teams, where each entry is either a real team or a placeholder marked by an
 * empty id. getItemViewType makes that split, and getItemLayoutId picks the layout for each type.
 * onBindItemHolder fills in and wires only real teams: each shows an avatar, a distance, a name, a
 * position and an address, and a click starts the team detail action with the team's id.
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

public class FindDoctorTeamAdapter extends CommonRecyclerViewAdapter<FamilyDoctorIndexBean.TeamBean> {

    Context context;
    public FindDoctorTeamAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty id gives type 0 and any other id gives type 1; for example, id "" gives
        // 0 and then the more layout.
        return TextUtils.isEmpty(getItem(position).getId()) ? 0 : 1;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final FamilyDoctorIndexBean.TeamBean item, int position) {
        int type = getItemViewType(position);
        // Type 0 rows get no tag, no text and no click listener here, so they show and do only
        // what their layout provides.
        if (type == 1) {
            holder.getHolder().getConvertView().setTag(item);
            TextView tv_distance = holder.getHolder().getConvertView().findViewById(R.id.tv_distance);
            ImageView iv_head = holder.getHolder().getConvertView().findViewById(R.id.iv_head);
            TextView tv_name = holder.getHolder().getConvertView().findViewById(R.id.tv_name);
            TextView tv_rank = holder.getHolder().getConvertView().findViewById(R.id.tv_rank);
            TextView tv_address = holder.getHolder().getConvertView().findViewById(R.id.tv_address);

            // The same text comparison as elsewhere applies: a gender of 1 picks the women circle
            // default, and anything else picks the man default.
            int resId =  TextUtils.equals("1",""+item.getGender())?R.drawable.fd_icon_women_circle_default:R.drawable.fd_icon_man_circle_default;
            ImageUtils.loadCircleImage(context, iv_head, item.getAvatar(), resId);
            tv_distance.setText(item.getDis());
            tv_name.setText(item.getName());
            // A null or empty position falls back to a fixed title.
            tv_rank.setText(TextUtils.isEmpty(item.getPosition())?"医师":item.getPosition());
            tv_address.setText(item.getAddress());

            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the action by name through ActionManager, passing the context and the
                    // team id. The id is never empty here, because only type 1 rows reach this
                    // listener.
                    ActionManager.startAction(context,"OPEN_FAMILY_DOCTOR_TEAM_DETAIL",item.getId());
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 maps to the team row layout; any other value maps to the more layout.
        return viewType == 1 ? R.layout.family_doctor_find_team_item_layout : R.layout.family_doctor_find_team_item_more_layout;
    }
}
