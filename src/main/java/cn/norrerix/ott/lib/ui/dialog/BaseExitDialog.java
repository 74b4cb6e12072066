/*
 * Base for two-button exit dialogs. It supplies the shared dialog layout, finds the cancel and
 * exit buttons in initView, and leaves initListener to subclasses, which report a confirmed exit
 * through exitListener.
 */
package cn.norrerix.ott.lib.ui.dialog;

import android.widget.Button;

import com.cibnhealth.ott.lib.R;

/**
 * 退出界面基类
 */
public abstract class BaseExitDialog extends AbsDialogFragment {
    protected Button btn_cancel;
    protected Button btn_exit;
    protected ExitListener exitListener;


    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    protected void initView() {
        // Subclasses that override initView call super first so these buttons are set before they
        // are used.
        btn_cancel = getRootView().findViewById(R.id.btn_cancel);
        btn_exit = getRootView().findViewById(R.id.btn_exit);
    }

    @Override
    protected abstract void initListener();

    public interface ExitListener {
        void onSuccess();
    }
}
