/*
 * Lists family members for registration and marks the selected row with a corner image.
 * selectPosition starts at 0. setSelect moves it and rebinds the old and new rows, and both
 * getters read the entry at that position.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.view.View;

import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;

import java.util.List;

public class MedicalRegistrationUserAdapter extends CommonRecyclerViewAdapter<UserMembers.ListBean> {

    /**
     * Index into the current data. Nothing here checks it against the list size.
     */
    private int selectPosition = 0;

    public MedicalRegistrationUserAdapter(Context context) {
        super(context);
    }

    public MedicalRegistrationUserAdapter(Context context, List<UserMembers.ListBean> list) {
        super(context, list);
    }

    public void setUserChangeListener(UserChangeListener userChangeListener) {
        this.userChangeListener = userChangeListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_registration_user_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, UserMembers.ListBean listBean, int position) {
        holder.getHolder().setText(R.id.tv_relation, listBean.getName());
        holder.getHolder().setText(R.id.tv_name_phone, listBean.getMobile());
        holder.getHolder().setText(R.id.tv_id_card, listBean.getId_card_no());
        // Corner visibility is set in both branches, so a rebound row loses the marker once it is
        // no longer selected.
        if (position == selectPosition) {
            holder.getHolder().setVisibility(R.id.iv_corner, View.VISIBLE);
        } else {
            holder.getHolder().setVisibility(R.id.iv_corner, View.GONE);
        }
    }

    /**
     * Both rows are refreshed, so the old one loses its marker and the new one gains it. If the
     * position equals the old value, the same row is refreshed twice.
     */
    public void setSelect(int position) {
        int old = this.selectPosition;
        this.selectPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public String getSelectedUserId() {
        // Reads the member at selectPosition, so it relies on setSelect having been given an index
        // inside the list.
        return getItem(selectPosition).getId();
    }

    public UserMembers.ListBean getSelected() {
        return getItem(selectPosition);
    }

    private UserChangeListener userChangeListener;

    public interface UserChangeListener {
        void changed(int position, String userId);
    }
}
