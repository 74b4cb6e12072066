/*
 * Shows the reward amount passed as the dialog's single parameter and closes when that text is
 * clicked.
 */
package cn.norrerix.ott.medical.ui.dialog;

import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.medical.R;

public class MedicalPrizeDialog extends AbsDialogFragment {

    TextView tvGoldNum;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_prize_float_dlt;
    }

    @Override
    protected void initView() {
        tvGoldNum = getRootView().findViewById(R.id.tv_gold_num);
    }

    @Override
    protected void initData() {
        // For a parameter of 5 this reads "+ 5健康币".
        tvGoldNum.setText("+ " + getSingleParam() + "健康币");
    }

    @Override
    protected void initListener() {
        tvGoldNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
