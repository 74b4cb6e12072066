/*
 * Only supplies its layout to the base dialog fragment, adding no views, data or listeners of its
 * own.
 */
package cn.norrerix.ott.medical.ui.dialog;

import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.medical.R;

public class MedicalScoreDialog extends AbsDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.medical_plan_score_dlt;
    }
}
