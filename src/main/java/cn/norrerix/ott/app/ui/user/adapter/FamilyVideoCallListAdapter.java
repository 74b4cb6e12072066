/*
 * Binds family video call records. Each row shows a circular-cropped avatar loaded by Glide, the
 * member name, the record's description in the date field and a colored status badge. The record
 * state picks the badge color and text.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.FamilyMemberList;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.bumptech.glide.Glide;

public class FamilyVideoCallListAdapter extends CommonRecyclerViewAdapter<FamilyMemberList.RecordBean> {
    /**
     * Kept for Glide.with when loading avatars.
     */
    Context context;
    public FamilyVideoCallListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, FamilyMemberList.RecordBean recordBean, int position) {
        ImageView iv_head = holder.getHolder().getConvertView().findViewById(R.id.iv_head);
        TextView tv_name = holder.getHolder().getConvertView().findViewById(R.id.tv_name);
        TextView tv_video_date = holder.getHolder().getConvertView().findViewById(R.id.tv_video_date);
        TextView tv_state = holder.getHolder().getConvertView().findViewById(R.id.tv_state);
        // Glide shows bg_family_video_head when the avatar load fails, so each row still gets a
        // head image.
        Glide.with(context).load(recordBean.img).error(R.drawable.bg_family_video_head).optionalCircleCrop().into(iv_head);
        tv_name.setText(recordBean.name);
        tv_video_date.setText(recordBean.desc);
        // The badge is made visible on every bind. State 0 gives a red "not connected" badge and 1
        // a green "call completed" one; any other value leaves the background and text as the view
        // already had them.
        tv_state.setVisibility(View.VISIBLE);
        switch (recordBean.state) {
            case 0:
                tv_state.setBackgroundResource(R.drawable.bg_corner_red);
                tv_state.setText("未接通");
                break;
            case 1:
                tv_state.setBackgroundResource(R.drawable.bg_corner_green);
                tv_state.setText("已通话");
                break;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.family_video_call_list_item;
    }
}
