/*
 * Holds the poster string and the YoGaItem list of a training list; setList stores the list it is
 * given as is, and both fields stay null until set.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Poster and categories of a training list.
 */
public class YogacategoryList {
    private String poster;
    private List<YoGaItem> list;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public List<YoGaItem> getList() {
        return list;
    }

    public void setList(List<YoGaItem> list) {
        this.list = list;
    }
}
