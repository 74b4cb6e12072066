/*
 * Binds the doctors of a team to list rows that show an avatar, a name, a position, an
 * organization and either a leader marker or a level text. Focus gains and clicks both reach one
 * optional OnItemListener as the row view plus the position captured at bind time, so the host can
 * react to the focused doctor as well as to the chosen one. The avatar request carries a default
 * drawable that is chosen by gender.
 */
package cn.norrerix.ott.app.ui.familydoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.familydoctor.bean.TeamDetailBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class DoctorTeamAdapter extends CommonRecyclerViewAdapter<TeamDetailBean.DoctorsBean> {

    /**
     * Passed to ImageUtils.loadImage for each avatar.
     */
    Context context;

    public DoctorTeamAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder helper, TeamDetailBean.DoctorsBean bean, final int position) {
        helper.getHolder().getConvertView().setTag(bean);
        ImageView iv_head = helper.getHolder().getConvertView().findViewById(R.id.iv_head);
        TextView tv_name = helper.getHolder().getConvertView().findViewById(R.id.tv_name);
        TextView tv_rank = helper.getHolder().getConvertView().findViewById(R.id.tv_rank);
        TextView tv_address = helper.getHolder().getConvertView().findViewById(R.id.tv_address);
        CIBNDrawableTextView tv_level_leader = helper.getHolder().getConvertView().findViewById(R.id.tv_level_leader);
        TextView tv_level = helper.getHolder().getConvertView().findViewById(R.id.tv_level);

        tv_name.setText(bean.getName());
        // A null or empty position shows a fixed fallback title instead of blank text.
        tv_rank.setText(TextUtils.isEmpty(bean.getPosition())?"医师":bean.getPosition());
        tv_address.setText(bean.getOrg());
        // Gender is turned into text by joining it to an empty string, so a value of 1 (number or
        // string) picks the women default drawable; anything else, including null, which becomes
        // "null", picks the man drawable.
        int resId = TextUtils.equals("1",""+bean.getGender())? R.drawable.fd_icon_doctor_women_default:R.drawable.fd_icon_doctor_man_default;
        ImageUtils.loadImage(context, iv_head, bean.getAvatar(), resId);

        //leader是标识
        if (TextUtils.equals("1", "" + bean.getIs_leader())) {
            // The leader flag uses the same text comparison, so only a value of 1 shows the leader
            // marker. Both branches set both visibilities, so a recycled row never keeps the state
            // from its previous item.
            tv_level_leader.setVisibility(View.VISIBLE);
            tv_level.setVisibility(View.GONE);
        } else {
            tv_level_leader.setVisibility(View.GONE);
            tv_level.setVisibility(View.VISIBLE);

        }

        // Only focus gains are reported, never losses; the position is the one captured when this
        // row was last bound.
        helper.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mOnItemListener != null) {
                        mOnItemListener.onItemSelected(helper.getHolder().getConvertView(), position);
                    }
                }
            }
        });

        // A click passes the same row view and position as the focus callback, so the host tells
        // selecting apart from confirming by which method is called.
        helper.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(helper.getHolder().getConvertView(), position);
                }
            }
        });


    }

    /**
     * Both callbacks identify the doctor by position rather than by bean, so the host must map the
     * position back to its own data.
     */
    public interface OnItemListener {
        void onItemSelected(View view, int position);

        void onItemClick(View view, int position);
    }

    private OnItemListener mOnItemListener;

    /**
     * Replaces any earlier listener; null turns off both focus and click reports.
     */
    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout.
        return R.layout.family_doctor_team_item_layout;
    }
}
