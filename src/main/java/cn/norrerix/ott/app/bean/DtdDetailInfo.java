/*
 * Holds the images of a door-to-door service detail: a single left image URL and a list of right
 * image URLs. Both are plain get/set with no checks, and either stays null if it was never set.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Door-to-door service detail (todoor-service/detail).
 */
public class DtdDetailInfo {
    /**
     * Image URL.
     */
    private String detail_left;
    /**
     * Image URLs.
     */
    private List<String> detail_right;

    public String getDetail_left() {
        return detail_left;
    }

    public void setDetail_left(String detail_left) {
        this.detail_left = detail_left;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<String> getDetail_right() {
        return detail_right;
    }

    public void setDetail_right(List<String> detail_right) {
        this.detail_right = detail_right;
    }
}
