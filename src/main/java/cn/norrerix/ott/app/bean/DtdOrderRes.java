package cn.norrerix.ott.app.bean;

/**
 * Answer to ordersmain/add: state "0" means the balance is too low and url is the recharge QR;
 * otherwise url is shown as booked.
 */
public class DtdOrderRes {
    private String state;
    private String url;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
