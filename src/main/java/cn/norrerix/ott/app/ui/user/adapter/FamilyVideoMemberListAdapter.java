/*
 * Binds family members for the video call screen. Each row shows a circular avatar loaded by Glide
 * with a fallback drawable, the member name and an icon picked from the member's state.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.FamilyMemberList;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import com.bumptech.glide.Glide;

public class FamilyVideoMemberListAdapter extends CommonRecyclerViewAdapter<FamilyMemberList.MemberBean> {
    Context context;

    public FamilyVideoMemberListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, FamilyMemberList.MemberBean memberBean, int position) {
        ImageView iv_head = holder.getHolder().getConvertView().findViewById(R.id.iv_head);
        TextView tv_name = holder.getHolder().getConvertView().findViewById(R.id.tv_name);
        ImageView iv_video = holder.getHolder().getConvertView().findViewById(R.id.iv_video);

        // The fallback drawable appears when the avatar load fails, for example for an empty image
        // URL.
        Glide.with(context).load(memberBean.img).error(R.drawable.bg_family_video_head).optionalCircleCrop().into(iv_head);
        tv_name.setText(memberBean.name);
        // State 0 shows the unbound video icon and 1 the bound one; other values leave iv_video as
        // the layout or an earlier bind set it.
        switch (memberBean.state) {
            case 0:
                iv_video.setImageResource(R.drawable.bg_family_video_unbind);
                break;
            case 1:
                iv_video.setImageResource(R.drawable.bg_family_video_bind);
                break;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.family_video_member_list_item;
    }
}
