package cn.norrerix.ott.app.bean;

/**
 * One entry of a training list.
 */
public class YoGaItem {
    /**
     * Set by the screen: 1 the poster row, 2 an entry.
     */
    private int type;
    /**
     * Set by the screen: 2 in the full list, where subject is the title; 1 in the category list.
     */
    private int layoutType;
    private String list_pic;
    private String subject;
    private String sid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getList_pic() {
        return list_pic;
    }

    public void setList_pic(String list_pic) {
        this.list_pic = list_pic;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
