package cn.norrerix.ott.app.ui.thirdparty.bean;

/**
 * One row of a third party content list, built on the client.
 */
public class ThirdPartyItem {
    /**
     * 1 the header, 2 a video, 3 a special.
     */
    private int type;
    /**
     * The row's data as JSON text.
     */
    private String dataString;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }
}
