/*
 * Holds the order-status payload that CourseApi.getOrderStatus returns inside its HttpResult, as
 * four plain string properties with getters and setters. The remaining count and the expiration
 * period are kept as strings, so any caller doing arithmetic or date handling must parse them
 * itself.
 */
package cn.norrerix.ott.course.bean;

public class CourseOrderStatusBean {
    private String expiration_period;
    private String goods_type;
    private String remain_nums;
    private String uname;

    public String getExpiration_period() {
        return this.expiration_period;
    }

    public void setExpiration_period(String expiration_period) {
        this.expiration_period = expiration_period;
    }

    public String getGoods_type() {
        return this.goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getRemain_nums() {
        return this.remain_nums;
    }

    public void setRemain_nums(String remain_nums) {
        this.remain_nums = remain_nums;
    }

    public String getUname() {
        return this.uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
