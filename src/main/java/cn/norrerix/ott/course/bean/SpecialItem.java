package cn.norrerix.ott.course.bean;

/**
 * One row of the course index, built by the client from SpecialItemTemp.ListBean. layoutid picks
 * the row's view type, and items holds the row's ImageItem list as a JSON array string.
 */
public class SpecialItem {

    private int cid;
    private int layoutid;
    private String name;
    private String items;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLayoutid() {
        return layoutid;
    }

    public void setLayoutid(int layoutid) {
        this.layoutid = layoutid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
