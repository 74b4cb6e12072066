package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

/**
 * One image entry of a content row or a special. The ContentItem fields say what a click opens.
 */
public class ImageItem extends ContentItem {
    private String image;
    private String badge;
    private String content;
    private String url;
    private String background;
    /**
     * Top row only: true puts the item into the pager.
     */
    private boolean loop;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
