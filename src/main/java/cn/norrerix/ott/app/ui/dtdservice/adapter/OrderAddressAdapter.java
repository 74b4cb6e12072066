/*
 * Binds a list of addresses into order_address_item rows, each showing the name and phone joined
 * by three spaces, followed by the address. The first row is tagged as the default, and a corner
 * icon marks one selected row. The selection is held in selectPosition and starts at 0. setSelect
 * moves the selection and redraws the old and new rows, and getSelectedAddressId reads the id of
 * the entry at the selected position.
 */
package cn.norrerix.ott.app.ui.dtdservice.adapter;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class OrderAddressAdapter extends CommonRecyclerViewAdapter<BalanceInfo.InfoBean> {

    /**
     * Index of the row with the corner icon; it starts at 0, so the first entry counts as selected
     * before setSelect is ever called.
     */
    private int selectPosition = 0;
    private AddressChangeListener addressChangeListener;

    public OrderAddressAdapter(Context context) {
        super(context);
    }

    public OrderAddressAdapter(Context context, List<BalanceInfo.InfoBean> datas) {
        super(context, datas);
    }

    public void setAddressChangeListener(AddressChangeListener addressChangeListener) {
        this.addressChangeListener = addressChangeListener;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder itemHolder, BalanceInfo.InfoBean data, int position) {
        // For example, name "A" and tel "123" are shown as "A   123".
        itemHolder.getHolder().setText(R.id.tv_name_phone, data.getName() + "   " + data.getTel());
        itemHolder.getHolder().setText(R.id.tv_address, data.getAddress());
        // The default tag depends only on position: row 0 shows it and every other row hides it,
        // so whatever entry is first in the data is labelled the default.
        if (position == 0) {
            itemHolder.getHolder().setVisibility(R.id.tv_default_address, View.VISIBLE);
        } else {
            itemHolder.getHolder().setVisibility(R.id.tv_default_address, View.GONE);
        }
        if (position == selectPosition) {
            itemHolder.getHolder().setVisibility(R.id.iv_corner, View.VISIBLE);
        } else {
            itemHolder.getHolder().setVisibility(R.id.iv_corner, View.GONE);
        }
    }

    /**
     * The old index is saved before it is overwritten so both rows can be rebound. Moving from 0
     * to 2 redraws row 0 with its icon hidden and row 2 with its icon shown. The position is not
     * range-checked.
     */
    public void setSelect(int position) {
        int last = selectPosition;
        selectPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(position);
    }

    public String getSelectedAddressId(){
        return getItem(selectPosition).getAddress_id();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.order_address_item;
    }


    public interface AddressChangeListener {
        void changed(int position, String addressId);
    }

}
