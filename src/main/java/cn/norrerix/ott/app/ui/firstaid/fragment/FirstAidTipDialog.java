/*
 * Tip dialog shown during the timed steps of FirstAidActivity. When its data is set up it reads
 * the current user's isAidStart flag and shows exactly one of two views: the shadow when the flag
 * is set, and the operation description when it is not.
 */
package cn.norrerix.ott.app.ui.firstaid.fragment;

import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.dialog.BaseHealthDialogFragment;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;

public class FirstAidTipDialog extends BaseHealthDialogFragment {

    private View iv_shadow;
    private View ll_operate_des;

    @Override
    protected void initView() {
        iv_shadow = getRootView().findViewById(R.id.iv_shadow);
        ll_operate_des = getRootView().findViewById(R.id.ll_operate_des);
    }

    @Override
    protected void initData() {
        DBUser dbUser = AccountManager.getInstance().getCurrentUser();
        // The user is dereferenced without a check here; FirstAidActivity reaches both tip paths
        // only after initDialog has found a non-null user.
        if (dbUser.getIsAidStart()) {
            ll_operate_des.setVisibility(View.GONE);
            iv_shadow.setVisibility(View.VISIBLE);
        } else {
            ll_operate_des.setVisibility(View.VISIBLE);
            iv_shadow.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.health_first_aid_layout_01;
    }
}
