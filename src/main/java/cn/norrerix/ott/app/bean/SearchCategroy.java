/*
 * Only a title, kept as text; unlike SearchCategory it has no cid.
 */
package cn.norrerix.ott.app.bean;

/**
 * One search category entry.
 */
public class SearchCategroy {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
