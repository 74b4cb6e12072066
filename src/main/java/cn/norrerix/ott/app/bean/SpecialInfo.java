package cn.norrerix.ott.app.bean;

/**
 * A special page (special/index).
 */
public class SpecialInfo {
    private String title;
    private String bg;
    /**
     * A JSON array as text, of SpecialItem or ImageItem depending on the screen.
     */
    private String list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
