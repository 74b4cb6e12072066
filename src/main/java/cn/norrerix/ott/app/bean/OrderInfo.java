package cn.norrerix.ott.app.bean;

/**
 * Answer to orders/add: order_info is the pay QR image, empty when the balance is too low.
 */
public class OrderInfo {
    private String order_info;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
