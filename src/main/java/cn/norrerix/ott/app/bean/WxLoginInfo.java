/*
 * Holds the five string fields of a WeChat QR-code login request (login code, pass code, login
 * picture, QR code value and state), each with a plain setter and getter and no checks.
 */
package cn.norrerix.ott.app.bean;

/**
 * 功  能：申请微信二维码登录实体类
 */

public class WxLoginInfo {
    private String logincode;
    private String passcode;
    private String loginpic;
    private String wxqcode;
    /**
     * state is a String, unlike the int state in SignDoctorBean and UserPlanItemEntity, so callers
     * must compare it as text.
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setLogincode(String logincode) {
        this.logincode = logincode;
    }

    public String getLogincode() {
        return logincode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setLoginpic(String loginpic) {
        this.loginpic = loginpic;
    }

    public String getLoginpic() {
        return loginpic;
    }

    public void setWxqcode(String wxqcode) {
        this.wxqcode = wxqcode;
    }

    public String getWxqcode() {
        return wxqcode;
    }

}
