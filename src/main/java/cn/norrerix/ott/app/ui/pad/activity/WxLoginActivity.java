/*
 * Runs a two-step login: a WeChat authorization through the shared WXApiManager instance, then a
 * server call through HttpUtils that turns the returned code into a DBUser. Control passes from
 * onViewClicked to the listener's success callback, then to login, and reaches finish only when
 * both steps succeed. Either failure shows its message as a toast and leaves the screen open for
 * another try.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.widget.TextView;

import java.util.HashMap;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.wx.WXApiManager;
import cn.norrerix.ott.app.ui.pad.wx.WXResultListener;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.login.DBUser;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

/**
 * 微信登录（pad）：点击 tv_wx_login 拉起微信授权，拿到的 code 经 "user/login" 换成用户，
 * 保存为当前用户后关闭界面。视图由 WxLoginActivity_ViewBinding 绑定。
 */
public class WxLoginActivity extends AbsHealthActivity {

    TextView tvWxLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.wx_login_alt;
    }

    /**
     * The three init hooks do nothing, so no work happens until onViewClicked is called.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Each call starts a new authorization with a fresh listener, so a second tap before the first
     * completes can lead to two login requests.
     */
    public void onViewClicked() {
        WXApiManager.getInstance().wxLogin(new WXResultListener() {
            @Override
            public void success(String code) {
                login(code);
            }

            @Override
            public void failed(int state, String msg) {
                // The WeChat message is shown as it is; the numeric state is not examined.
                ToastUtils.show(WxLoginActivity.this, msg);
            }
        });
    }

    /**
     * 用微信授权 code 登录，成功后保存用户并关闭。
     */
    private void login(String code) {
        // The server reads the authorization code under the key "code".
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        HttpUtils.request(HttpUtils.getApi(UserApi.class).wxLogin(params), this, new HttpCallBack<DBUser>() {
            @Override
            public void onSuccess(DBUser user) {
                // The user is stored before finish, so any screen resumed after this one already
                // finds the logged-in account.
                AccountManager.getInstance().setCurrentUser(user);
                finish();
            }

            @Override
            public void onError(Throwable e, int code) {
                // Only the exception message is shown, and the numeric code is ignored; the screen
                // stays open.
                ToastUtils.show(WxLoginActivity.this, e.getMessage());
            }
        });
    }
}
