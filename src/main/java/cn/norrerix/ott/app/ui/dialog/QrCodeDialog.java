/*
 * Shows a QR code image. Before showing, the caller stores its URL in the fragment arguments with
 * setData, and initData reads the URL back and loads it through ImageUtils.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class QrCodeDialog extends AbsDialogFragment {
    private ImageView iv_scan_code;
    public static final String KEY_URL="key_url";
    public static final String KEY_TITLE="key_title";

    @Override
    protected void initView() {
        iv_scan_code=(ImageView)getRootView().findViewById(R.id.iv_scan_code);
    }

    /**
     * Replaces any earlier arguments with a new bundle that holds the URL and the title.
     */
    public void setData(String url,String title){
        Bundle bundle=new Bundle();
        bundle.putString(KEY_URL,url);
        bundle.putString(KEY_TITLE,title);
        setArguments(bundle);
    }

    @Override
    protected void initData() {
        String url=getArguments().getString(KEY_URL);
        ImageUtils.loadImage(getContext(),iv_scan_code,url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_layout;
    }
}
