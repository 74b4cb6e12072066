/*
 * Hub page that shows the logged-in user's name and avatar, with two buttons. One button starts
 * the member-management action and the other the address-management action, both through
 * ActionManager. The buttons are wired in initListener whether or not anyone is logged in.
 */
package cn.norrerix.ott.app.ui.user;

import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNCircleImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleAppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

/**
 * 家庭成员管理
 */
@Route(path = "/main/open-member-manager")
public class FamilyMemberManagerActivity extends AbsBundleActivity {

    private CIBNScaleAppCompatTextView iv_member_info;
    private CIBNScaleAppCompatTextView iv_address_info;
    private CIBNCircleImageView cir_user_avatar;
    private TextView tv_user_name;

    @Override
    protected void initView() {
        iv_member_info = (CIBNScaleAppCompatTextView)findViewById(R.id.iv_member_info);
        iv_address_info = (CIBNScaleAppCompatTextView)findViewById(R.id.iv_address_info);
        cir_user_avatar = (CIBNCircleImageView)findViewById(R.id.cir_user_avatar);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);

    }

    @Override
    protected void initData() {

        // With no login, the name and avatar keep whatever the layout gives them, and the Glide
        // avatar load below is skipped.
        if (!AccountManager.isLogin()) {
            return ;
        }

        // Once isLogin is true, the current user is used without a null check.
        DBUser currentUser = AccountManager.getInstance().getCurrentUser();
        tv_user_name.setText(currentUser.getUname());

        //头像
        Glide.with(this).load(currentUser.getPic()).into(cir_user_avatar);
    }

    @Override
    protected void initListener() {
        // Each button passes a fixed action key to ActionManager rather than starting an activity
        // directly.
        iv_member_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionManager.startAction(FamilyMemberManagerActivity.this, "OPEN_MEM_MANAGER");
            }
        });

        iv_address_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionManager.startAction(FamilyMemberManagerActivity.this, "OPEN_ADDRESS_MANAGER");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memmanager;
    }
}
