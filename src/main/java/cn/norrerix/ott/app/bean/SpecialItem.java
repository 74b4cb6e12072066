package cn.norrerix.ott.app.bean;

/**
 * One row of a multiple special; layoutid selects the row holder.
 */
public class SpecialItem {
    private int layoutid;
    private String name;
    /**
     * A JSON array of ImageItem as text.
     */
    private String items;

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
