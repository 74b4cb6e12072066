/*
 * Dialog that fetches a service QR code from the course backend and shows it. initData builds a
 * CourseApi client for the content API host and calls getServiceQrCode with the default
 * schedulers. It then loads the returned QR string into the image view that initView found, which
 * is why initView must run first.
 */
package cn.norrerix.ott.course.dialog;

import android.widget.ImageView;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.bean.ServiceBean;
import cn.norrerix.ott.course.net.CourseApi;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class ServiceDialog extends BaseDialogFragment {
    ImageView iv_qr;

    @Override
    protected int getLayoutId() {
        return R.layout.course_service_dialog;
    }

    @Override
    protected void initView() {
        iv_qr = (ImageView) getRootView().findViewById(R.id.iv_qr);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Retrofit's Observable sends the request only on subscribe, and bindToLifecycle ends that
        // subscription with the dialog's lifecycle, so the callback does not load into a torn-down
        // dialog.
        ServiceFactory
                .getInstance()
                .createJsonService(CourseApi.class, NetManager.getHost().getContentApiHost())
                .getServiceQrCode()
                .compose(RxUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallBack<ServiceBean>() {
                    @Override
                    public void onSuccess(ServiceBean t) {
                        ImageUtils.loadImage(ServiceDialog.this.getContext(), iv_qr, t.getQrcode());
                    }

                    // On failure nothing is loaded, so the QR view keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Throwable e, int code) {

                    }
                });


    }
}
