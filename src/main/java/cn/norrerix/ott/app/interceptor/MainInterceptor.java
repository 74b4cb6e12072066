/*
 * Gates ARouter navigation on login state and on data the user provider fetches for certain
 * routes. For paths carrying the need_login marker, a logged-out user is sent to login. A
 * logged-in user may first need family members on file, or a signed-doctor record, before the
 * route goes on. Each outcome either continues the postcard, sometimes with an added actionParam
 * extra, or interrupts it after launching a different screen.
 */
package cn.norrerix.ott.app.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.norrerix.ott.app.bean.SignDoctorBean;
import cn.norrerix.ott.app.bean.WebParams;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.fastjson.JSON;

/**
 * ARouter runs interceptors by priority; this one acts on routes whose path contains the
 * "need_login" marker, and on a guest's web page whose params ask for login.
 */
@Interceptor(priority = 7)
public class MainInterceptor implements IInterceptor {
    /**
     * Every if/else branch below ends in exactly one call to onContinue or onInterrupt, and
     * ARouter holds the navigation until that call arrives. A new branch must therefore make
     * exactly one such call, including inside the asynchronous provider callbacks.
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Paths without "need_login" pass straight through with no login check, except a guest's web page.
        if (postcard.getPath().contains("need_login")) {
            // Login is checked before any fetch, so a logged-out user never triggers the member or
            // sign-doctor requests.
            if (AccountManager.isLogin()) {
                // The marker is appended to the plain path, so these compare against strings such
                // as "/medical/doctor-registration-listneed_login". A marked path that matches
                // neither these nor the sign-doctor form falls to the plain continue further down.
                if (postcard.getPath().equals("/medical/doctor-registration-list"+"need_login") || postcard.getPath().equals("/medical/registration-user-confirm"+"need_login")) {
                    RouterImpl.userProvider().getMemberList(new IUserProvider.DataCallBack() {
                        @Override
                        public void call(String data) {
                            // An empty member list, null or "", blocks both registration screens:
                            // a toast asks the user to fill in family members, the member manager
                            // opens, and the route is interrupted.
                            if (TextUtils.isEmpty(data)) {
                                ToastUtils.show(AppManager.getApplication(), "先完善家庭成员信息~");
                                ActionManager.startAction(AppManager.getApplication(), "OPEN_MEM_MANAGER");
                                callback.onInterrupt(null);
                            } else {
                                callback.onContinue(postcard);
                            }
                        }
                    });
                } else if (postcard.getPath().equals("/main/my-sign-doctor"+ "need_login")) {
                    RouterImpl.userProvider().getSignDoctor(new IUserProvider.DataCallBack() {
                        @Override
                        public void call(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                SignDoctorBean bean = JSON.parseObject(data, SignDoctorBean.class);
                                // State 0 sends the unsigned data to a separate screen instead of
                                // this route. State 1 forwards the signed data as JSON in
                                // actionParam and continues. Any other state, like empty data,
                                // interrupts without opening anything.
                                if (bean.state == 0) {
                                    ActionManager.startAction(AppManager.getApplication(), "", "OPEN_USER_UN_SIGN_DOCTOR", JSON.toJSONString(bean.unsigned));
                                    callback.onInterrupt(null);
                                } else if (bean.state == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("actionParam", JSON.toJSONString(bean.signed));
                                    postcard.with(bundle);
                                    callback.onContinue(postcard);
                                } else {
                                    callback.onInterrupt(null);
                                }
                            } else {
                                callback.onInterrupt(null);
                            }
                        }
                    });
                }
                else {
                    callback.onContinue(postcard);
                }
            } else {
                // The login screen opens from the application context, and the originally
                // requested route is interrupted.
                ActionManager.startLogin(AppManager.getApplication());
                callback.onInterrupt(null);
            }
        } else if (postcard.getPath().equals("/main/web") && !AccountManager.isLogin()) {
            // For a guest, WebParams JSON is read from the "actionParam" extra. Only a parsed
            // needLogin flag redirects to login. A missing bundle or empty param continues the route.
            Bundle bundle = postcard.getExtras();
            if (bundle!=null && !TextUtils.isEmpty(bundle.getString("actionParam"))){
                // A params JSON that parses to null is treated like needLogin false, and the route
                // continues.
                WebParams params = JSON.parseObject(bundle.getString("actionParam"),WebParams.class);
                if (params!=null && params.isNeedLogin()){
                    ActionManager.startLogin(AppManager.getApplication());
                    callback.onInterrupt(null);
                }else{
                    callback.onContinue(postcard);
                }
            }else{
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * No setup is needed, because all state is read per call from AccountManager and the user
     * provider.
     */
    @Override
    public void init(Context context) {
    }
}
