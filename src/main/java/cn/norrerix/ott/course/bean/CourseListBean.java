/*
 * Holds one course entry as seven strings with getters and setters. Nothing is validated or
 * defaulted, so a vid, type or action missing from the response arrives as null.
 */
package cn.norrerix.ott.course.bean;

/**
 * One course of apk/list. A click runs action with vid and type.
 */
public class CourseListBean {

    private String vid;
    private String title;
    /**
     * Two free-text subtitle fields; either one is null if its key is absent.
     */
    private String sub_title1;
    private String sub_title2;
    private String image;
    /**
     * Plain text with no check here, so a null or unknown value is passed unchanged to whatever
     * handles the click.
     */
    private String action;
    private String type;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title1() {
        return sub_title1;
    }

    public void setSub_title1(String sub_title1) {
        this.sub_title1 = sub_title1;
    }

    public String getSub_title2() {
        return sub_title2;
    }

    public void setSub_title2(String sub_title2) {
        this.sub_title2 = sub_title2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
