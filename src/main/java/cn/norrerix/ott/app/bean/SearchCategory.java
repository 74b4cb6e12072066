package cn.norrerix.ott.app.bean;

/**
 * One search category (search/category); cid is sent as the search type.
 */
public class SearchCategory {
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
