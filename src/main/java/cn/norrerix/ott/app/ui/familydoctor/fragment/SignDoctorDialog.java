/*
 * Asks the user to confirm signing with a doctor and then shows a QR code for completing the
 * signing on a phone. initData reads doctorId and teamId from the arguments and wires the two
 * buttons. The OK button requests the sign QR from HealthApi, and on success it opens a
 * ScanQrDialog with the returned URL, a title and a hint text. The cancel button only dismisses
 * this dialog. The request is tied to this fragment's lifecycle, so results that arrive after it
 * is destroyed are dropped.
 */
package cn.norrerix.ott.app.ui.familydoctor.fragment;

import android.os.Bundle;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.dialog.ScanQrDialog;
import cn.norrerix.ott.app.ui.familydoctor.bean.SignQrBean;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleTextView;

import com.trello.rxlifecycle.android.FragmentEvent;

public class SignDoctorDialog extends AbsDialogFragment {

    private CIBNScaleTextView btn_ok, btn_cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.family_doctor_sign_dialog;
    }

    @Override
    protected void initView() {
        btn_ok = getRootView().findViewById(R.id.btn_ok);
        btn_cancel = getRootView().findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initData() {
        // Read once here and captured by the click listener, so every OK click sends the same
        // pair; getArguments must be non-null.
        String doctorId = getArguments().getString("doctorId");
        String teamId = getArguments().getString("teamId");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each OK click sends a new request; nothing stops repeated clicks from opening
                // several QR dialogs.
                ServiceFactory.getInstance()
                        .createJsonService(HealthApi.class)
                        .getSignQr(doctorId, teamId)
                        .compose(RxUtils.defaultSchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new HttpCallBack<SignQrBean>() {
                            @Override
                            public void onSuccess(SignQrBean bean) {
                                // A null bean opens nothing; a bean with a null qr still opens the
                                // QR dialog with a null URL.
                                if(bean != null){
                                    ScanQrDialog scanQrDialog = new ScanQrDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("scan_code_url", bean.getQr());
                                    bundle.putString("scan_title", "签约医生");
                                    bundle.putString("scan_operate_tips", "微信扫描二维码即可在手机上签约医生");
                                    scanQrDialog.setArguments(bundle);
                                    // The QR dialog is shown through the activity's fragment
                                    // manager under its own tag, and this dialog stays open behind
                                    // it.
                                    scanQrDialog.show(getActivity().getSupportFragmentManager(), "qrCodeMemberDialog");
                                }
                            }

                            // Failures are ignored, so the user gets no feedback and can press OK
                            // again.
                            @Override
                            public void onError(Throwable e, int code) {

                            }
                        });
            }
        });
        btn_cancel.setOnClickListener(v -> dismiss());
    }
}
