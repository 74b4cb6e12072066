/*
 * Binds device entries into tiles that show the device picture and a bind-state icon. Menu-key
 * reporting is inherited from CommonMenuClickAdapter.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserDeviceInfo;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;

public class BindDeviceAdapter extends CommonMenuClickAdapter<UserDeviceInfo>{

    public BindDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, UserDeviceInfo device, int position) {
        CIBNPlaceHolderImageView placeHolderImageView = (CIBNPlaceHolderImageView) holder.getHolder().getView(R.id.siv_image);
        ImageView iv_state = (ImageView) holder.getHolder().getView(R.id.iv_state);
        // State 1 shows the bound icon; any other value, such as 0 or an unknown code, shows the
        // unbound icon.
        iv_state.setImageResource(device.getState()==1?R.drawable.device_bind_state_in:R.drawable.device_unbind_state_in);
        placeHolderImageView.loadImage(device.getImg());
    }
    @Override
    public int getItemLayoutId(int viewType) {
        // Uses the video-collection layout, which must contain both siv_image and iv_state for the
        // lookups above.
        return R.layout.user_collect_video_hlt;
    }
}
