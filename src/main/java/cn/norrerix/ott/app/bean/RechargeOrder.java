/*
 * Carries the six text fields of a recharge order as received: appid, order_code, name, price,
 * desc and extend. Nothing is parsed or checked here.
 */
package cn.norrerix.ott.app.bean;

/**
 * Recharge order for the Xiaomi pay SDK (the data of pay/prepayment on that channel).
 */
public class RechargeOrder {
    private String appid;
    private String order_code;
    private String name;
    /**
     * Text, not a number, so any conversion to an amount is left to the caller.
     */
    private String price;
    private String desc;
    /**
     * Opaque text kept as received, with no structure imposed here.
     */
    private String extend;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
