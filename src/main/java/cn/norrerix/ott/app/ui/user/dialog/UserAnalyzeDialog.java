/*
 * A dialog whose only own behaviour is naming its layout resource; everything else comes from
 * BaseHealthDialogFragment.
 */
package cn.norrerix.ott.app.ui.user.dialog;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.dialog.BaseHealthDialogFragment;

public class UserAnalyzeDialog extends BaseHealthDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.user_analyze_dflt;
    }
}
