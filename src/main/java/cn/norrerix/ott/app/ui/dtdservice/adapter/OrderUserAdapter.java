/*
 * Binds member entries into dtd_order_user_item rows showing relationship, mobile number and
 * ID-card number, with a corner icon on one selected row. The selection is held in selectPosition
 * and starts at 0. setSelect redraws the previously selected row and the newly selected one, and
 * getSelectedUserId returns the id of the entry at the current selection.
 */
package cn.norrerix.ott.app.ui.dtdservice.adapter;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class OrderUserAdapter extends CommonRecyclerViewAdapter<BalanceInfo.MemberListBean> {

    /**
     * Starts at 0, so the first member is selected until setSelect is called.
     */
    private int selectPosition = 0;
    private UserChangeListener userChangeListener;

    public OrderUserAdapter(Context context) {
        super(context);
    }

    public OrderUserAdapter(Context context, List<BalanceInfo.MemberListBean> datas) {
        super(context, datas);
    }

    public void setUserChangeListener(UserChangeListener userChangeListener) {
        this.userChangeListener = userChangeListener;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder itemHolder, BalanceInfo.MemberListBean data, int position) {
        itemHolder.getHolder().setText(R.id.tv_relation, data.getRelationship());
        itemHolder.getHolder().setText(R.id.tv_name_phone, data.getMobile());
        itemHolder.getHolder().setText(R.id.tv_id_card, data.getId_card_no());
        // Both branches set visibility explicitly so the icon matches the current selection every
        // time a row is bound.
        if (position == selectPosition) {
            itemHolder.getHolder().setVisibility(R.id.iv_corner, View.VISIBLE);
        } else {
            itemHolder.getHolder().setVisibility(R.id.iv_corner, View.GONE);
        }
    }

    /**
     * Keeps the previous index so its icon can be cleared. Going from 1 to 3 refreshes row 1 (icon
     * hidden) and row 3 (icon shown).
     */
    public void setSelect(int position) {
        int last = selectPosition;
        selectPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(position);
    }

    public String getSelectedUserId(){
        return getItem(selectPosition).getId();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dtd_order_user_item;
    }


    public interface UserChangeListener {
        void changed(int position, String userId);
    }

}
