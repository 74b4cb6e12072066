/*
 * The payment counterpart of WxLoginInfo, holding five string fields for a WeChat QR-code pay
 * request: pay code, pass code, pay picture, a weipay value and state. Each has plain accessors
 * and no checks.
 */
package cn.norrerix.ott.app.bean;

/**
 * 功  能：申请微信二维码支付实体类
 */

public class WxPayInfo {

    private String paycode;
    private String passcode;
    private String paypic;
    private String weipay;
    /**
     * As in WxLoginInfo, state is text, so compare it with equals rather than ==.
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPaypic(String paypic) {
        this.paypic = paypic;
    }

    public String getPaypic() {
        return paypic;
    }

    public void setWeipay(String weipay) {
        this.weipay = weipay;
    }

    public String getWeipay() {
        return weipay;
    }


}
