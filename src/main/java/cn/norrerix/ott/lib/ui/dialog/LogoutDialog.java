/*
 * Confirms sign-out. Cancel closes the dialog, while exit calls the user API's logOut endpoint.
 * When that call returns an item or an error, clearUserInfo signs out locally, tells the exit
 * listener and closes the dialog.
 */
package cn.norrerix.ott.lib.ui.dialog;

import android.view.View;

import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.api.CommonApi;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;

import rx.Subscriber;

public class LogoutDialog extends BaseExitDialog {
    @Override
    protected void initListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local sign-out happens whether or not the server call succeeds
                ServiceFactory.getInstance()
                        .createJsonService(CommonApi.class, NetManager.getHost().getUserApiHost())
                        .logOut().compose(RxUtils.defaultSchedulers())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onError(Throwable throwable) {
                                clearUserInfo();
                            }

                            // clearUserInfo runs once for each emitted item.
                            @Override
                            public void onNext(Object o) {
                                clearUserInfo();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        });
    }

    /**
     * The local account is cleared first so that the listener runs after sign-out; dismiss comes
     * last. The method is public and can also be called without the server request.
     */
    public void clearUserInfo() {
        AccountManager.getInstance().logOut();
        if (exitListener != null) {
            exitListener.onSuccess();
        }
        dismiss();
    }
}
