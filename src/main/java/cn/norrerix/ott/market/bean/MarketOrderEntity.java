/*
 * Holds one shop order as ten string fields with plain getters and setters, so the same object
 * serves the list, detail and buy responses and can be written back out as JSON. No method derives
 * or checks a value; each getter returns exactly what was last set, or null. Prices, counts, dates
 * and statuses all stay text, so code that compares or adds them must parse them first.
 */
package cn.norrerix.ott.market.bean;

/**
 * A shop order, as returned by orders/list, orders/detail and the buy call. The pay-success page
 * also gets it as JSON, after money and order_num were overwritten locally. Every value is shown as
 * text, so all fields are strings.
 */
public class MarketOrderEntity {

    private String order_code;
    private String order_date;
    private String order_status;
    private String order_money;
    private String order_num;
    /**
     * money sits beside order_money, and nothing here keeps the two equal; setting one leaves the
     * other as it was.
     */
    private String money;
    /**
     * pay_status is held apart from order_status, and neither setter updates the other.
     */
    private String pay_status;
    private String goods_name;
    private String goods_image;
    private String customer_service;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }
}
