/*
 * General QR code dialog whose image URL, title and tip text all come from the fragment arguments
 * under the TAG_ keys. initView finds the views. initData loads the image with rounded corners
 * through Glide and fills in both texts.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ScanQrDialog extends AbsDialogFragment{
    private ImageView iv_qr_code;
    private TextView tv_title;
    private TextView tv_operate;
    /**
     * Argument keys the caller must fill before showing. QrCodeFamilyMemberDialog and
     * ShareWxDialog read the same scan_code_url key.
     */
    public static final String TAG_URL="scan_code_url";
    public static final String TAG_TITLE="scan_title";
    public static final String TAG_OPERATE_TIPS="scan_operate_tips";

    @Override
    protected void initView() {
        tv_title=getRootView().findViewById(R.id.tv_title);
        tv_operate=getRootView().findViewById(R.id.tv_operate);
        iv_qr_code = getRootView().findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void initData() {
        String url=getArguments().getString(TAG_URL);
        String title=getArguments().getString(TAG_TITLE);
        String operateTips=getArguments().getString(TAG_OPERATE_TIPS);

        // Resolves dp_10 to pixels and truncates it to an int for RoundedCorners, so the corner
        // radius follows screen density.
        int radius = (int) getContext().getResources().getDimension(R.dimen.dp_10);
        Glide.with(this).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(iv_qr_code);

        tv_title.setText(title);
        tv_operate.setText(operateTips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_qrcode_dialog;
    }
}
