/*
 * Share dialog with cancel and invite buttons, which are wired in initView; cancel closes the
 * dialog. initData reads the URL passed under the scan_code_url argument key and logs it at error
 * level.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.widget.Button;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.dialog.BaseHealthDialogFragment;
import cn.norrerix.ott.lib.utils.LogUtils;

public class ShareWxDialog extends BaseHealthDialogFragment {

    protected Button btn_cancel;
    protected Button btn_invite;
    private String url;

    @Override
    protected void initView() {
        btn_invite = (Button) getRootView().findViewById(R.id.btn_invite);
        btn_cancel = (Button) getRootView().findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view -> {
            dismiss();
        });
        btn_invite.setOnClickListener(view -> {
        });
    }

    @Override
    protected void initData() {
         // Reads the same scan_code_url key as the QR dialogs. getArguments() is used without a
         // null check, so the arguments must be set before showing.
         url=getArguments().getString("scan_code_url");
        LogUtils.e("tag","----url = "+url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_wx_dialog;
    }
}
