/*
 * Invitation dialog that shows a QR code for family members to scan, under fixed title and
 * instruction texts. Glide loads the code with rounded corners. initView reads the image URL from
 * the scan_code_url argument, so the caller must set that argument before showing.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class QrCodeFamilyMemberDialog extends AbsDialogFragment{
    private ImageView iv_qr_code;
    private TextView tv_title;
    private TextView tv_operate;
    private String url;

    @Override
    protected void initView() {
        url=getArguments().getString("scan_code_url");
        tv_title=getRootView().findViewById(R.id.tv_title);
        tv_operate=getRootView().findViewById(R.id.tv_operate);
        iv_qr_code = getRootView().findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void initData() {
        // getDimension returns pixels for the dp_10 resource, and the cast drops any fraction
        // before the value is used as the corner radius.
        int radius = (int) getContext().getResources().getDimension(R.dimen.dp_10);
        Glide.with(this).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(iv_qr_code);

        tv_title.setText("邀请开通亲情互动");
        tv_operate.setText("请使用手机相机拍摄以下二维码，并发送至家人");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.family_video_invite_layout;
    }
}
