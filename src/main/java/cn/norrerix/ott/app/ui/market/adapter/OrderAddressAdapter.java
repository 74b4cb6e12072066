/*
 * Lists the user's delivery addresses, each showing name and phone, address, a default badge on
 * the first row and a corner mark on the selected row. setSelect moves that mark, and
 * getSelectedAddressId reads the address id of the selected entry.
 */
package cn.norrerix.ott.app.ui.market.adapter;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class OrderAddressAdapter extends CommonRecyclerViewAdapter<BalanceInfo.InfoBean> {
    private AddressChangeListener addressChangeListener;
    public OrderAddressAdapter(Context context) {
        super(context);
    }

    public OrderAddressAdapter(Context context, List<BalanceInfo.InfoBean> datas) {
        super(context, datas);
    }
    /**
     * Starts at 0, so the first address, the one with the default badge, is selected until
     * setSelect runs.
     */
    private int selectPosition = 0;


    public void setAddressChangeListener(AddressChangeListener addressChangeListener) {
        this.addressChangeListener = addressChangeListener;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, BalanceInfo.InfoBean infoBean, int position) {
        holder.getHolder().setText(R.id.tv_name_phone,infoBean.getName()+"   "+infoBean.getTel());
        holder.getHolder().setText(R.id.tv_address,infoBean.getAddress());
        // The default badge depends only on list position, so whichever address comes first is
        // shown as default.
        if (position==0){
            holder.getHolder().setVisibility(R.id.tv_default_address,View.VISIBLE);
        }else {
            holder.getHolder().setVisibility(R.id.tv_default_address,View.GONE);
        }
        if (position == selectPosition) {
            holder.getHolder().setVisibility(R.id.iv_corner,View.VISIBLE);
        } else {
            holder.getHolder().setVisibility(R.id.iv_corner,View.GONE);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.order_address_item;
    }

    /**
     * Rebinds both the previously marked and the newly marked rows, so the corner mark moves
     * without refreshing the whole list.
     */
    public void setSelect(int position) {
        int prePosition = selectPosition;
        selectPosition = position;
        notifyItemChanged(prePosition);
        notifyItemChanged(position);
    }


    /**
     * Callback shape carrying a row position together with that row's address id.
     */
    public interface AddressChangeListener{
        void changed(int position,String addressId);
    }

    /**
     * Reads the item at selectPosition, so with no setSelect call it returns the first address's
     * id.
     */
    public String getSelectedAddressId() {
        return getItem(selectPosition).getAddress_id();
    }
}
