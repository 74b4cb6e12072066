/*
 * Data holder for one video entry in a list, all strings with plain getters and setters and no
 * logic.
 */
package cn.norrerix.ott.app.ui.science.bean;

/**
 * One popular science video in a list.
 */
public class ScienceVideoEntity {
    /**
     * vid and type are strings, as in ScienceRecommendEntity.VideoBean, so values can be copied
     * between the two without conversion.
     */
    private String vid;
    private String type;
    private String image;
    /**
     * tag is a single string, not a list.
     */
    private String tag;
    private String title;
    private String intro;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
