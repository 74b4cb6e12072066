package cn.norrerix.ott.app.bean;

/**
 * One training plan with the lesson to play next.
 */
public class YoGaPlanDetail {
    private int id;
    private String name;
    private String pic;
    private String description;
    private String fileurl;
    /**
     * Number of the lesson to play.
     */
    private int sort;
    private String sub_id;
    /**
     * Position to resume at, in ms.
     */
    private long current;
    /**
     * 1 once the user has joined the plan.
     */
    private int book;
    /**
     * True when the lesson is the plan's last one.
     */
    private boolean last;

    /**
     * True when book is 1.
     */
    public boolean hasAddPlan() {
        return book == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public int getBook() {
        return book;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
