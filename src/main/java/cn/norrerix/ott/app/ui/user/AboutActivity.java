/*
 * Shows one full-screen image loaded from the about-us address in the current host configuration.
 * initView must run before initData, which uses the image view that initView finds.
 */
package cn.norrerix.ott.app.ui.user;

import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 关于我们
 */
@Route(path = "/main/open-about_us")
public class AboutActivity extends AbsBundleActivity {

    private ImageView iv_root;

    @Override
    protected void initView() {
        iv_root = (ImageView)findViewById(R.id.iv_root);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The address is read on each call, so it follows whatever host NetManager holds at that
        // moment.
        ImageUtils.loadImage(this, iv_root, NetManager.getHost().getAboutUs());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }
}
