package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Recharge order paid by QR code (the data of pay/prepayment): qrcode[0] is WeChat, qrcode[1]
 * Alipay.
 */
public class QRCodeOrderEntity {
    private float price;
    private List<Qrcode> qrcode;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public List<Qrcode> getQrcode() {
        return qrcode;
    }

    public void setQrcode(List<Qrcode> qrcode) {
        this.qrcode = qrcode;
    }

    public static class Qrcode {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
