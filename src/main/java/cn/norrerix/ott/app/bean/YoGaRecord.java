/*
 * Plain data holder for the next lesson of a plan: file URL, lesson number, sub id and a flag for
 * the last lesson, with no logic beyond getters and setters.
 */
package cn.norrerix.ott.app.bean;

/**
 * The lesson of a plan to play next.
 */
public class YoGaRecord {
    private String fileurl;
    /**
     * Lesson number; 0 when never set.
     */
    private int sort;
    /**
     * False until set, so a record never marked counts as not last.
     */
    private boolean last;
    private String sub_id;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }
}
