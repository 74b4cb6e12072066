/*
 * Binds family member list items. Position 0 is an add tile that opens the add-member page; each
 * later row shows avatar, name, mobile and relation name. Members with state 0 also get an invite
 * button. The invite opens a QR dialog on TV devices and another dialog otherwise, each given the
 * member's QR URL under "scan_code_url". Row taps go to the ItemClickListener with the position
 * and member id.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HealthMemberInfo;
import cn.norrerix.ott.app.ui.dialog.QrCodeFamilyMemberDialog;
import cn.norrerix.ott.app.ui.dialog.ShareWxDialog;
import cn.norrerix.ott.app.ui.pad.PadPageUtils;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.utils.AndroidUtils;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

public class MemberManagementAdapter extends CommonRecyclerViewAdapter<HealthMemberInfo.ListBean> {
    private Context context;
    private BaseDialogFragment.OnDialogFragmentDismissListener onDialogFragmentDismissListener;
    private String addQrCodeUrl;

    public MemberManagementAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * May be left unset; row taps are then ignored.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnDialogFragmentDismissListener(BaseDialogFragment.OnDialogFragmentDismissListener onDialogFragmentDismissListener) {
        this.onDialogFragmentDismissListener = onDialogFragmentDismissListener;
    }
    public void setQrCode(String qrCode) {
        this.addQrCodeUrl = qrCode;
    }
    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, final HealthMemberInfo.ListBean info, final int position) {
        View view = holder.getHolder().getConvertView();
        // Stores the bean on the row view so holders of the view can get the item back.
        view.setTag(info);
        // getItemViewType returns the position, so only the first row (type 0) is the add tile.
        // For example, position 2 gets type 2 and takes the member branch.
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
            ImageView iv_head = view.findViewById(R.id.iv_head);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_mobile = view.findViewById(R.id.tv_mobile);
            TextView tv_relation_type = view.findViewById(R.id.tv_relation_type);
            TextView tv_invite = view.findViewById(R.id.tv_invite);

            ImageUtils.loadCircleImage(context,iv_head,info.getHeadUrl());
            tv_name.setText(info.getName());
            tv_mobile.setText(info.getEncryptionMobile());
            tv_relation_type.setText(info.getRelation_name());
            // Rows are rebound on recycling, so the button is shown or hidden explicitly each
            // time, and only state 0 shows it.
            if (info.getState() == 0) {
                tv_invite.setVisibility(View.VISIBLE);
                tv_invite.setOnClickListener(v->{
                    // A null or empty QR URL shows a toast and opens no dialog.
                    if(TextUtils.isEmpty(info.getQrcode())){
                        ToastUtils.show(context,"二维码地址为空");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_url", info.getQrcode());
                    // The device type picks the dialog. Both paths cast context to
                    // FragmentActivity, so the adapter must be built with an activity of that
                    // type.
                    if(AndroidUtils.isRunningTV(context)){
                        QrCodeFamilyMemberDialog qrCodeFamilyMemberDialog = new QrCodeFamilyMemberDialog();
                        qrCodeFamilyMemberDialog.setArguments(bundle);
                        qrCodeFamilyMemberDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "QrCode");
                    }else{
                        ShareWxDialog shareWxDialog = new ShareWxDialog();
                        shareWxDialog.setArguments(bundle);
                        shareWxDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "shareWxDialog");
                    }
                });
            }else{
                tv_invite.setVisibility(View.GONE);
            }
            //头像宽高158dp -30dp
            int wh = context.getResources().getDimensionPixelOffset(R.dimen.dp_158);
            // The avatar is sized to dp_158 square and centered; the negative dp_30 top margin
            // moves it up by that amount from its normal position.
            RelativeLayout.LayoutParams lp1= new RelativeLayout.LayoutParams(wh,wh);
            lp1.setMargins(0,-context.getResources().getDimensionPixelOffset(R.dimen.dp_30),0,0);
            lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iv_head.setLayoutParams(lp1);
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the position captured at bind time together with the member id
                        // from the bean.
                        itemClickListener.onClick(position,info.getId());
                    }
                }
            });
        }

    }

    /**
     * Unlike the address adapter, this opens the add-member page without passing any QR URL.
     */
    private void openAddQrCode() {
        PadPageUtils.startAddMemberAct(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.member_management_add_item;
        } else {
            return R.layout.member_management_item;
        }
    }

    /**
     * Each position is its own view type, which keeps the add tile apart from member rows when
     * views are recycled.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Receives the tapped row's position and the member's id.
     */
    public interface ItemClickListener {
        void onClick(int position,String id);
    }
    private ItemClickListener itemClickListener;

}
