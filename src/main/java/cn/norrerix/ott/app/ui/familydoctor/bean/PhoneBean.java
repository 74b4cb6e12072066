package cn.norrerix.ott.app.ui.familydoctor.bean;

/**
 * The bound phone (user/check-phone); empty when none is bound.
 */
public class PhoneBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
