/*
 * Lists the teams that belong to one hospital, reusing the find-team row layout with its distance
 * text hidden. Each row shows a circular avatar with a default drawable chosen by gender, a name,
 * a position and an address. A click starts the team detail action keyed by the team id.
 */
package cn.norrerix.ott.app.ui.familydoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.familydoctor.bean.HospitalDetailBean;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class HospitalDetailAdapter extends CommonRecyclerViewAdapter<HospitalDetailBean.TeamInfoBean> {

    /**
     * Used both for loading avatars and for starting the detail action.
     */
    Context context;
    public HospitalDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final HospitalDetailBean.TeamInfoBean item, int position) {
        holder.getHolder().getConvertView().setTag(item);
        TextView tv_distance = holder.getHolder().getConvertView().findViewById(R.id.tv_distance);
        ImageView iv_head = holder.getHolder().getConvertView().findViewById(R.id.iv_head);
        TextView tv_name = holder.getHolder().getConvertView().findViewById(R.id.tv_name);
        TextView tv_rank = holder.getHolder().getConvertView().findViewById(R.id.tv_rank);
        TextView tv_address = holder.getHolder().getConvertView().findViewById(R.id.tv_address);

        // A gender of 1, compared as text, picks the women circle default; any other value,
        // including null, picks the man default.
        int resId =  TextUtils.equals("1",""+item.getGender())?R.drawable.fd_icon_women_circle_default:R.drawable.fd_icon_man_circle_default;
        ImageUtils.loadCircleImage(context, iv_head, item.getAvatar(), resId);
        // FindDoctorTeamAdapter shows distance in this same layout, but here it is hidden on every
        // bind, so no row ever shows it.
        tv_distance.setVisibility(View.GONE);
        tv_name.setText(item.getName());
        // There is no fallback here, so an empty position leaves the rank text blank.
        tv_rank.setText(item.getPosition());
        tv_address.setText(item.getAddress());

        holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail action is keyed by getTeamId rather than getId.
                ActionManager.startAction(context,"OPEN_FAMILY_DOCTOR_TEAM_DETAIL",item.getTeamId());
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // All rows share this layout; there is no placeholder type.
        return R.layout.family_doctor_find_team_item_layout;
    }
}
