/*
 * Binds health address list items for a RecyclerView. Position 0 is an add tile; each later
 * position shows one saved address with name, mobile, region line, street address and two flag
 * badges. Either kind of tap opens the same add-member-address page through PadPageUtils. A new
 * entry passes an empty string and an existing one passes the item serialized to JSON, and both
 * pass the QR code URL last stored by setQrCode. That URL is read when the tap happens, so
 * setQrCode only needs to run before the user taps.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthAddressInfo;
import cn.norrerix.ott.app.ui.pad.PadPageUtils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;

import com.alibaba.fastjson.JSON;

public class AddressManagementAdapter extends CommonRecyclerViewAdapter<HealthAddressInfo.ListBean> {
    private Context context;
    private BaseDialogFragment.OnDialogFragmentDismissListener onDialogFragmentDismissListener;
    /**
     * Read inside the click handlers rather than at bind time, so setting a new value also affects
     * rows already on screen.
     */
    private String addQrCodeUrl;

    public AddressManagementAdapter(Context context) {
        super(context);
        this.context = context;
    }
    public void setonDialogFragmentDismissListener(BaseDialogFragment.OnDialogFragmentDismissListener onDialogFragmentDismissListener) {
        this.onDialogFragmentDismissListener = onDialogFragmentDismissListener;
    }
    public void setQrCode(String qrCode) {
        this.addQrCodeUrl = qrCode;
    }
    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, final HealthAddressInfo.ListBean info, int position) {
        View view = holder.getHolder().getConvertView();
        // Keeps the bound bean on the row view so code holding only the view can get the item
        // back.
        view.setTag(info);
        // getItemViewType returns the position itself, so this is 0 only for the first row. For
        // example, position 3 gives view type 3 and takes the address branch.
        int ViewType = getItemViewType(position);
        if (ViewType == 0) {
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开添加/编辑二维码
                    openAddQrCode();
                }
            });
        } else {
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_mobile = view.findViewById(R.id.tv_mobile);
            TextView tv_address = view.findViewById(R.id.tv_address);
            TextView tv_address_default = view.findViewById(R.id.tv_address_default);
            TextView tv_address_aid = view.findViewById(R.id.tv_address_aid);
            TextView tv_province = view.findViewById(R.id.tv_province);

            tv_name.setText(info.getName());
            tv_mobile.setText(info.getEncryptionMobile());
            tv_province.setText(info.getProvince_name() + "   " + info.getCity_name() + "   " + info.getDistrict_name());
            tv_address.setText(info.getAddress());
            // The flags arrive as strings and TextUtils.equals accepts null, so a missing flag
            // counts as not set and hides its badge.
            if (TextUtils.equals("1", info.getIs_default())) {
                tv_address_default.setVisibility(View.VISIBLE);
            } else {
                tv_address_default.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", info.getIs_aid())) {
                tv_address_aid.setVisibility(View.VISIBLE);
            } else {
                tv_address_aid.setVisibility(View.GONE);
            }
            // When both badges show, the aid badge gets an extra dp_40 left margin to sit clear of
            // the default badge; otherwise it gets only the dp_20 top margin. Both branches anchor
            // it below tv_address and right of tv_address_default.
            if (TextUtils.equals("1", info.getIs_default()) && TextUtils.equals("1", info.getIs_aid())) {
                // Fresh LayoutParams are built on every bind and each branch sets all fields, so a
                // recycled row never keeps the margin chosen for an earlier item.
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_40),context.getResources().getDimensionPixelOffset(R.dimen.dp_20),0,0);
                lp.topToBottom = R.id.tv_address;
                lp.leftToRight = R.id.tv_address_default;
                tv_address_aid.setLayoutParams(lp);
            } else {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,context.getResources().getDimensionPixelOffset(R.dimen.dp_20),0,0);
                lp.topToBottom = R.id.tv_address;
                lp.leftToRight = R.id.tv_address_default;
                tv_address_aid.setLayoutParams(lp);
            }
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is turned into a JSON string so the whole item can be handed to the
                    // edit page as one argument.
                    String addressInfo = JSON.toJSONString(info);
                    PadPageUtils.startAddMemberAddressAct(context, addressInfo, addQrCodeUrl);
                }
            });
        }

    }

    /**
     * Opens the same page as editing, with an empty address string and the stored QR URL.
     */
    private void openAddQrCode() {
        PadPageUtils.startAddMemberAddressAct(context,"",addQrCodeUrl);
    }

    /**
     * View type 0 gets the add-tile layout; any other value gets the address row layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.address_management_add_item;
        } else {
            return R.layout.address_management_item;
        }
    }

    /**
     * Each position gets its own view type, so the add tile and address rows never share recycled
     * views.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
