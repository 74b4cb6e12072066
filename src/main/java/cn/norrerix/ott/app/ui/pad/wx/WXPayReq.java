/*
 * Holds the seven string parameters of a payment order with plain getters and setters, so fastjson
 * can fill it from the server's JSON by field name. The one exception is package, which maps onto
 * pkgValue through its annotation.
 */
package cn.norrerix.ott.app.ui.pad.wx;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信 App 支付参数（服务端统一下单后返回），由 WXApiManager.wxPay 填入 PayReq。
 */
public class WXPayReq {

    private String appid;
    private String partnerid;
    private String prepayid;
    /** JSON 字段名为 package（Java 关键字）。 */
    @JSONField(name = "package")
    private String pkgValue;
    private String noncestr;
    /**
     * Kept as a string, not a number, so the value passes through without conversion.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * The Java property is pkgValue, while the annotation on the field keeps the JSON key as
     * package.
     */
    public String getPkgValue() {
        return pkgValue;
    }

    public void setPkgValue(String pkgValue) {
        this.pkgValue = pkgValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
