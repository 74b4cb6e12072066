package cn.norrerix.ott.course.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

/**
 * One slot of a course index row. The action fields come from ContentItem, so a click can start
 * the item directly; badge is the corner image.
 */
public class ImageItem extends ContentItem {

    private String image;
    private String badge;
    private String content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
