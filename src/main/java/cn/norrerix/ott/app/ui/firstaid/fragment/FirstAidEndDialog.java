/*
 * Dialog shown after a successful aid request; it only supplies its layout to the base class.
 */
package cn.norrerix.ott.app.ui.firstaid.fragment;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

public class FirstAidEndDialog extends AbsDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.health_first_aid_layout_03;
    }
}
