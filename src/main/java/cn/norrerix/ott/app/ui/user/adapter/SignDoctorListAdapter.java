/*
 * Binds signed-doctor consultation records. Each row shows when the consultation was launched, the
 * consult text and a status badge styled by the record's state. Menu-key reporting comes from
 * CommonMenuClickAdapter.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SignDoctorBean;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class SignDoctorListAdapter extends CommonMenuClickAdapter<SignDoctorBean.SignedBean.ListBean> {
    Context context;

    public SignDoctorListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, SignDoctorBean.SignedBean.ListBean recordBean, int position) {
        TextView tv_appoint_date = holder.getHolder().getConvertView().findViewById(R.id.tv_appoint_date);
        TextView tv_video_date = holder.getHolder().getConvertView().findViewById(R.id.tv_video_date);
        TextView tv_state = holder.getHolder().getConvertView().findViewById(R.id.tv_state);

        // The launch value is followed by a Chinese label meaning a consultation was started.
        tv_appoint_date.setText(recordBean.launch + " 发起咨询");
        tv_video_date.setText(recordBean.consult);
        // Shown by default here so that a recycled row last hidden by state 0 becomes visible
        // again.
        tv_state.setVisibility(View.VISIBLE);
        // State 0 replaces the consult text with a waiting-for-doctor message and hides the badge.
        // States -2 and -1 get red badges for not served and not answered, 1 a blue pending-call
        // badge, and 2 a green call-completed badge. Any other value shows the consult text with
        // the badge visible and its previous background and text.
        switch (recordBean.state) {
            case 0:
                tv_video_date.setText("等待医生确认");
                tv_state.setVisibility(View.GONE);
                break;
            case -2:
                tv_state.setBackgroundResource(R.drawable.bg_corner_red);
                tv_state.setText("未服务");
                break;
            case -1:
                tv_state.setBackgroundResource(R.drawable.bg_corner_red);
                tv_state.setText("未接听");
                break;
            case 1:
                tv_state.setBackgroundResource(R.drawable.bg_corner_blue);
                tv_state.setText("待通话");
                break;
            case 2:
                tv_state.setBackgroundResource(R.drawable.bg_corner_green);
                tv_state.setText("已通话");
                break;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.my_sign_doctor_layout_item;
    }
}
