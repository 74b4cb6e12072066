/*
 * Binds a doctor list in which an entry whose doctor id is the string "-1" renders as a header row
 * showing only its name, and every other entry renders as a doctor card. getItemViewType decides
 * the row kind and getItemLayoutId picks the layout from that type. onBindItemHolder calls
 * getItemViewType again, so binding follows the same split.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.FamousDoctorEntity;

public class MedicalFamousDoctorAdapter extends CommonRecyclerViewAdapter<FamousDoctorEntity.ListBean> {

    public MedicalFamousDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Only -1 selects the header layout; every other type is a non-negative position and falls
        // to the card layout.
        return viewType == -1 ? R.layout.medical_famous_top_hlt : R.layout.medical_famous_item_hlt;
    }

    @Override
    public int getItemViewType(int position) {
        // Card rows use their own position as the type, so a position (0 or more) never collides
        // with -1. For example, ids "-1" and "7" at positions 0 and 1 give types -1 and 1.
        return "-1".equals(getItem(position).getDoctor_id()) ? -1 : position;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, FamousDoctorEntity.ListBean o, int position) {
        if (getItemViewType(position) == -1) {
            holder.getHolder().setText(R.id.tv_intro, o.getName());
        } else {
            ImageView iv_doctor = holder.getHolder().getView(R.id.iv_doctor);
            TextView tv_name = holder.getHolder().getView(R.id.tv_name);
            TextView tv_des = holder.getHolder().getView(R.id.tv_des);
            TextView tv_hos_des = holder.getHolder().getView(R.id.tv_hos_des);
            TextView tv_time = holder.getHolder().getView(R.id.tv_time);
            TextView tv_sevice_time = holder.getHolder().getView(R.id.tv_sevice_time);
            TextView tv_sevice_day = holder.getHolder().getView(R.id.tv_sevice_day);
            TextView tv_job_title = holder.getHolder().getView(R.id.tv_job_title);

            tv_hos_des.setText("坐诊医院: " + o.getHospital());
            // An empty or null job title hides its view; otherwise the title gets three trailing
            // spaces appended.
            if (TextUtils.isEmpty(o.getWork_name())) {
                tv_job_title.setVisibility(View.GONE);
            } else {
                tv_job_title.setText(o.getWork_name() + "   ");
                tv_job_title.setVisibility(View.VISIBLE);
            }
            // With no service time, the combined time line is hidden and two lines show instead: a
            // placeholder clinic time and the service day under a schedule label. With a time set,
            // only the combined day-plus-time line shows. Each branch sets every visibility it
            // touches, so a row bound again keeps nothing from the previous doctor's layout.
            if (TextUtils.isEmpty(o.getService_time())) {
                tv_sevice_time.setVisibility(View.VISIBLE);
                tv_sevice_day.setVisibility(View.VISIBLE);
                tv_sevice_time.setText("门诊时间: " + "暂无");
                tv_time.setVisibility(View.GONE);
                tv_sevice_day.setText("根据当月具体排班: " + o.getService_day());

            } else {
                tv_sevice_time.setVisibility(View.GONE);
                tv_sevice_day.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText("门诊时间: " + o.getService_day() + "  " + o.getService_time());
            }
            ImageUtils.loadImage(mContext, iv_doctor, o.getImage());
            tv_name.setText(o.getName());
            tv_des.setText(o.getIntro());
        }
    }
}
