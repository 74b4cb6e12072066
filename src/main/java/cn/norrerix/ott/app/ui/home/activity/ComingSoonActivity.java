/*
 * Placeholder screen at the "/main/coming-soon" route that only shows its layout; clicking the
 * image closes it, with the click wired by ComingSoonActivity_ViewBinding.
 */
package cn.norrerix.ott.app.ui.home.activity;

import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/coming-soon")
public class ComingSoonActivity extends AbsBundleActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.coming_soon_alt;
    }

    @Override
    protected void initData() {

    }


    /**
     * Called through the binding's debouncing listener, not from this class.
     */
    @OnClick(R.id.image)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }
}
