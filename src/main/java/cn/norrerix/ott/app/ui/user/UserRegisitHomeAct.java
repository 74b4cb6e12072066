/*
 * An ARouter-routed activity that supplies its layout through getLayoutId and has tvTitle bound by
 * ButterKnife, while its init hooks and click handler have empty bodies.
 */
package cn.norrerix.ott.app.ui.user;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/user-regisit-homeneed_login")
public class UserRegisitHomeAct extends AbsBundleActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.user_regisit_home_alt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Called by the generated binding's debouncing click listener on tv_title.
     */
    @OnClick(R.id.tv_title)
    public void onViewClicked() {

    }
}
