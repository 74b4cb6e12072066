package cn.norrerix.ott.app.bean;

/**
 * One health device (device/list).
 */
public class UserDeviceInfo {
    /**
     * 1 when bound.
     */
    private int state;
    private String img;
    /**
     * Which data page opens: "1" blood sugar, "2" blood pressure, "3" sleep, "4" body fat.
     */
    private String type;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
