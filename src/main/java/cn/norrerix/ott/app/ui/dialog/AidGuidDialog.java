/*
 * Dialog fragment that only gives its base class the aid_guide_dialog layout, and sets up no
 * views, data or listeners of its own.
 */
package cn.norrerix.ott.app.ui.dialog;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

public class AidGuidDialog extends AbsDialogFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.aid_guide_dialog;
    }
}
