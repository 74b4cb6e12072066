package cn.norrerix.ott.course.bean;

/**
 * Response of apk/helper: the customer service QR code image.
 */
public class ServiceBean {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
