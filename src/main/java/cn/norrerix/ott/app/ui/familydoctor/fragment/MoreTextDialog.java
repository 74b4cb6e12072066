/*
 * Shows two strings that the caller passes in the arguments bundle in two text views of a dialog.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

public class MoreTextDialog extends AbsDialogFragment {

    /**
     * The bundle keys that the caller must use when setting this dialog's arguments.
     */
    public static final String TEXT_1 = "text1";
    public static final String TEXT_2 = "text2";

    private TextView tv_1, tv_2;

    @Override
    protected int getLayoutId() {
        return R.layout.family_doctor_more_text_dialog;
    }

    @Override
    protected void initView() {
        tv_1 = getRootView().findViewById(R.id.tv_1);
        tv_2 = getRootView().findViewById(R.id.tv_2);
    }

    @Override
    protected void initData() {
        // getArguments must be non-null here; a missing key yields null, which a TextView shows as
        // empty text.
        String text1 = getArguments().getString(TEXT_1);
        String text2 = getArguments().getString(TEXT_2);
        tv_1.setText(text1);
        tv_2.setText(text2);
    }
}
