/*
 * Shows a dialog that loads an image from a URL into iv_qrcode.
 */
package cn.norrerix.ott.app.ui.dtdservice.dialog;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class SubscribeSucDialog extends AbsDialogFragment {
    private ImageView iv_qrcode;

    @Override
    protected void initView() {
        iv_qrcode = getRootView().findViewById(R.id.iv_qrcode);
        // The URL comes from the dialog's single parameter, which must be set before the view is
        // built.
        String url = getSingleParam();
        ImageUtils.loadImage(getContext(), iv_qrcode, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dtd_suc_dialog;
    }
}
