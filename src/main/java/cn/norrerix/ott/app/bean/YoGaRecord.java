package cn.norrerix.ott.app.bean;

/**
 * The lesson of a plan to play next.
 */
public class YoGaRecord {
    private String fileurl;
    private int sort;
    private boolean last;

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
}
