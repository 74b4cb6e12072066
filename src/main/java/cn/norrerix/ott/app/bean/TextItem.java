package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

/**
 * One text entry of a content row.
 */
public class TextItem extends ContentItem {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
