/*
 * Empty abstract subclass of AbsDialogFragment that adds no members of its own.
 */
package cn.norrerix.ott.app.ui.base.dialog;

import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

public abstract class BaseHealthDialogFragment extends AbsDialogFragment {

}
