package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

/**
 * One video entry of the home video row; paramid is the video id for play/url.
 */
public class TextVideoItem extends ContentItem {
    private String name;
    private String image;
    /**
     * Set on the client for the entry that is playing.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
