/*
 * Binds saved address entries to list rows that show a name, a phone number and a full address,
 * and reports a row click to one optional OnItemListener. As focus enters or leaves a row, its
 * three texts switch between white and the textgray color, so the focused entry stands out during
 * remote-control navigation.
 */
package cn.norrerix.ott.app.ui.familydoctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class ChangeAddressAdapter extends CommonRecyclerViewAdapter<HealthAddressInfo.ListBean> {

    /**
     * Used only to resolve the white and textgray color resources inside the focus listener; the
     * same context is also handed to the base adapter.
     */
    Context context;
    public ChangeAddressAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final HealthAddressInfo.ListBean item, int position) {
        // Stores the bound item as the row view's tag, replacing whatever item a recycled row
        // carried before.
        holder.getHolder().getConvertView().setTag(item);
        final TextView tv_name = holder.getHolder().getConvertView().findViewById(R.id.tv_name);
        final TextView tv_phone = holder.getHolder().getConvertView().findViewById(R.id.tv_phone);
        final TextView tv_address = holder.getHolder().getConvertView().findViewById(R.id.tv_address);
        tv_name.setText(item.getName());
        tv_phone.setText(item.getPhone());
        // The four parts are joined with no separator, so "A", "B", "C" and "D" become "ABCD"; a
        // null part appears as the text null.
        tv_address.setText(item.getProvince_name()+item.getCity_name()+item.getDistrict_name()+item.getAddress());

        // Each bind sets a new listener, replacing the one left by the row's previous item; clicks
        // are ignored until setOnItemListener supplies a listener.
        holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemListener!= null){
                    mOnItemListener.onItemClick(item);
                }
            }
        });

        // The listener captures this bind's three TextViews, so each focus change recolors only
        // this row.
        holder.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tv_name.setTextColor(context.getResources().getColor(R.color.white));
                    tv_phone.setTextColor(context.getResources().getColor(R.color.white));
                    tv_address.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    tv_name.setTextColor(context.getResources().getColor(R.color.textgray));
                    tv_phone.setTextColor(context.getResources().getColor(R.color.textgray));
                    tv_address.setTextColor(context.getResources().getColor(R.color.textgray));
                }
            }
        });
    }

    /**
     * The callback receives the clicked address bean itself, not its position.
     */
    public interface OnItemListener{
        void onItemClick(HealthAddressInfo.ListBean item);
    }

    private OnItemListener mOnItemListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops
     * click reports.
     */
    public void setOnItemListener(OnItemListener mOnItemListener){
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * Every row uses this one layout, whatever the viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.family_doctor_change_address_dialog_item;
    }
}
