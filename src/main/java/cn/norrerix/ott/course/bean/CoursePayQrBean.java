package cn.norrerix.ott.course.bean;

import java.util.List;

/**
 * Response of pay/prepayment. For a WeChat payment the first qrcode entry holds the image URL, and
 * order_code is polled until the order is paid.
 */
public class CoursePayQrBean {

    private String order_code;
    private List<QrcodeBean> qrcode;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public List<QrcodeBean> getQrcode() {
        return qrcode;
    }

    public void setQrcode(List<QrcodeBean> qrcode) {
        this.qrcode = qrcode;
    }

    public static class QrcodeBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
