/*
 * Carries a web address and a flag for whether opening it needs login. getUrl falls back to the
 * deprecated adurl when url is empty.
 */
package cn.norrerix.ott.app.bean;

import android.text.TextUtils;

/**
 * web 处理
 */
public class WebParams {


    @Deprecated
    private String adurl;

    /**
     * adurl地址
     */
    @Deprecated
    public String getAdurl() {
        return adurl;
    }
    @Deprecated
    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    /**
     * 获取广告web地址
     */
    public String getUrl() {
        // TextUtils.isEmpty is true for both null and "", so a url of "" with an adurl of "x"
        // returns "x". When both are empty, the adurl value comes back as it is.
        if (TextUtils.isEmpty(url)){
            return getAdurl();
        }
        return url;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
    private boolean needLogin;

}
