/*
 * Logout confirmation built on BaseExitDialog's cancel and exit buttons and its exitListener.
 * Cancel just closes the dialog. Exit sends a logout request to the user API host. When the
 * request answers with an item or with an error, the local user record is removed, exitListener is
 * told and the dialog closes.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.view.View;

import cn.norrerix.ott.app.db.UserHelper;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.api.CommonApi;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.ui.dialog.BaseExitDialog;

import rx.Subscriber;

public class LogoutDialog extends BaseExitDialog{
    @Override
    protected void initListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceFactory.getInstance().createJsonService(CommonApi.class, NetManager.getHost().getUserApiHost())
                        .logOut().compose(RxUtils.defaultSchedulers())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A failed request also clears the local user, so the device is logged
                            // out even when the server call fails.
                            @Override
                            public void onError(Throwable e) {
                                clearUserInfo();
                            }

                            @Override
                            public void onNext(Object o) {
                                clearUserInfo();
                            }
                        });
            }
        });
    }

    /**
     * Removes the stored user by the current account's uid, so AccountManager must still hold a
     * current user at this point. The listener is notified before the dialog is dismissed.
     */
    public void clearUserInfo(){
        UserHelper.removeUser(AccountManager.getInstance().getCurrentUser().getUid());
        if(exitListener!=null){
            exitListener.onSuccess();
        }
        dismiss();
    }
}
