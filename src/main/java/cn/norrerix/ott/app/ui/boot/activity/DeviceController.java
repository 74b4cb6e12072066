/*
 * Runs two startup checks and reports both through one CheckCallBack, which must be set beforehand
 * with setCheckCallBack. checkDevice starts the terminal login request and then the AmsClient
 * authorization. The login reply may deliver a splash background and new service hosts before it
 * reports success. The AMS result can only report failure.
 */
package cn.norrerix.ott.app.ui.boot.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.cibntv.terminalsdk.ams.AmsAuthLisitener;
import cn.cibntv.terminalsdk.ams.AmsClient;
import cn.norrerix.ott.app.bean.LoginInfo;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.config.Hosts;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;

import com.trello.rxlifecycle.LifecycleProvider;

/**
 * 设备鉴权，包括终端登陆
 */
public class DeviceController {

    public interface CheckCallBack {
        public void onFailed();
        public void onSuccess();
        public void onLoadBg(String url, boolean isImage, int duration);
    }

    /**
     * Optional: every call site null-checks it, so with no callback set the checks run silently.
     */
    private CheckCallBack checkCallBack;

    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    public DeviceController() {

    }

    /**
     * 终端鉴权方法， 防止非法终端
     */
    public void checkDevice(Context context) {
        // The login and AMS outcomes arrive on separate callbacks, so a caller can receive both
        // onSuccess and onFailed.
        deviceLogin(context);
        AmsClient.getInstance().initAmsAuth(context, new AmsAuthLisitener() {
            @Override
            public void onSuccess(int i, String s) {
                // Only result code 4006 produces a callback, onFailed; any other code, and
                // onError, produce none.
                if (i == 4006) {
                    if (checkCallBack != null) {
                        checkCallBack.onFailed();
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }


    private void deviceLogin(Context context) {
        // The context is cast to LifecycleProvider, so checkDevice must be given a context that
        // implements it; the request is tied to that lifecycle.
        HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).deviceLogin(), (LifecycleProvider) context, new HttpCallBack<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo value) {
                // Nothing is reported unless the response succeeds with state "1111". Any other
                // successful response leaves the callback unanswered.
                if(value.isSuccess()){
                    if ("1111".equals(value.getState())) {
                        // onLoadBg is called before updateHosts and onSuccess, so the caller gets
                        // the background first.
                        if(checkCallBack != null && value.getStart() != null){ //检测到获取start时，加载启动页图片（视频）
                            checkCallBack.onLoadBg(value.getStart().getUrl(), value.getStart().isImage(), value.getStart().getDuration());
                        }

                        //更新Hosts
                        updateHosts(value);

                        if (checkCallBack != null) {
                            checkCallBack.onSuccess();
                        }
                    }

                }

            }

            @Override
            public void onError(Throwable error, int code) {
                if (checkCallBack != null) {
                    checkCallBack.onSuccess();
                }
            }
        });
    }

    /**
     * Each non-empty address replaces its matching host, and empty ones keep the current value;
     * for example, a list with only epg set changes just the content host. The merged Hosts are
     * applied once through changeHosts. Nothing changes when the address list is null.
     */
    private void updateHosts(LoginInfo value){
        Hosts hosts = NetManager.getHost();

        //更新Hosts
        if(value.getAddressList() != null){
            if(!TextUtils.isEmpty(value.getAddressList().getUser())) hosts.setUserApiHost(value.getAddressList().getUser());
            if(!TextUtils.isEmpty(value.getAddressList().getEpg())) hosts.setContentApiHost(value.getAddressList().getEpg());
            if(!TextUtils.isEmpty(value.getAddressList().getStat())) hosts.setStatApiHost(value.getAddressList().getStat());
            if(!TextUtils.isEmpty(value.getAddressList().getPay())) hosts.setPayApiHost(value.getAddressList().getPay());
            if(!TextUtils.isEmpty(value.getAddressList().getUpgrade())) hosts.setUpgradeApiHost(value.getAddressList().getUpgrade());
            if(!TextUtils.isEmpty(value.getAddressList().getWxLogin())) hosts.setWxLoginWsHost(value.getAddressList().getWxLogin());
            if(!TextUtils.isEmpty(value.getAddressList().getWsInquiry())) hosts.setWsInquiryHost(value.getAddressList().getWsInquiry());
            if(!TextUtils.isEmpty(value.getAddressList().getHelper())) hosts.setHelper(value.getAddressList().getHelper());
            if(!TextUtils.isEmpty(value.getAddressList().getAboutUs())) hosts.setAboutUs(value.getAddressList().getAboutUs());
            NetManager.changeHosts(hosts);
        }
    }
}
