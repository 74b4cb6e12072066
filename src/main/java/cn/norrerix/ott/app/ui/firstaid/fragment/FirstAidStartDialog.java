/*
 * Dialog that starts the address step of a first-aid call. Its one button holds focus when the
 * dialog is set up and again on each resume, and a click fires the "OPEN_ADDRESS_MANAGER" action;
 * FirstAidActivity then waits for an address-selected event.
 */
package cn.norrerix.ott.app.ui.firstaid.fragment;

import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

public class FirstAidStartDialog extends AbsDialogFragment {

    private TextView iv_start;

    @Override
    protected int getLayoutId() {
        return R.layout.health_first_aid_layout_02;
    }

    @Override
    protected void initListener() {
        // iv_start is assigned in initView, so this relies on initView having run first.
        iv_start.requestFocus();
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), "OPEN_ADDRESS_MANAGER");
            }
        });
    }

    @Override
    protected void initView() {
        iv_start = getRootView().findViewById(R.id.iv_start);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested again so it returns to the button when the dialog comes back into
        // view, such as after the address manager closes.
        iv_start.requestFocus();
    }
}
