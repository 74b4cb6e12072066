/*
 * Shows one image loaded from the helper address in the current host configuration.
 */
package cn.norrerix.ott.app.ui.user;

import android.widget.ImageView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/customer-service")
public class CustomerServiceAct extends AbsBundleActivity {

    /**
     * Filled only by the ButterKnife binding, because initView finds nothing, so the binding must
     * happen before initData loads into it.
     */
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        ImageUtils.loadImage(this, ivImage, NetManager.getHost().getHelper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_service_alt;
    }
}
