/*
 * Carries the single qr string that SignDoctorDialog passes on as the scan code URL.
 */
package cn.norrerix.ott.app.ui.familydoctor.bean;

public class SignQrBean {
    private String qr;

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }
}
