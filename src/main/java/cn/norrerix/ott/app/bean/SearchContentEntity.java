package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

/**
 * One search or recommendation result. type (1 hospital, 2 doctor, 3 video, 4 special, 5 plan, 6
 * consult, 7 doctor v2) says which Search*Entity ext holds. The ContentItem fields say what a click
 * opens.
 */
public class SearchContentEntity extends ContentItem {
    private int type;
    /**
     * A JSON object as text.
     */
    private String ext;
    private String corner_url;
    private String template;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getCorner_url() {
        return corner_url;
    }

    public void setCorner_url(String corner_url) {
        this.corner_url = corner_url;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
