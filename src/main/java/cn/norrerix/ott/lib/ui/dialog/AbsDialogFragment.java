package cn.norrerix.ott.lib.ui.dialog;

/**
 * Dialog base whose init hooks default to doing nothing, so a dialog that only shows its layout
 * gives just getLayoutId.
 */
public abstract class AbsDialogFragment extends BaseDialogFragment {

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
