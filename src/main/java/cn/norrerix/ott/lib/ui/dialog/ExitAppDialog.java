/*
 * Asks the user to confirm quitting the app. Cancel only closes the dialog, while exit hands the
 * decision to the exit listener if one is set.
 */
package cn.norrerix.ott.lib.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.cibnhealth.ott.lib.R;

/**
 * 应用退出对话框
 */

public class ExitAppDialog extends BaseExitDialog {

    private TextView tv_title;

    @Override
    protected void initView() {
        super.initView();
        tv_title = getRootView().findViewById(R.id.tv_title);
        // The title text is fixed here; it is not read from the layout or from arguments.
        tv_title.setText("确认要退出应用吗?");
    }

    @Override
    protected void initListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog does not dismiss itself on exit; closing it is left to the listener.
                if (exitListener != null) {
                    exitListener.onSuccess();
                }
            }
        });
    }

}
