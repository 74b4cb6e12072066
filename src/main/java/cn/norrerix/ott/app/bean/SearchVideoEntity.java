/*
 * The object held in a SearchContentEntity ext when its type is 3, with duration, totality, intro
 * and image as text.
 */
package cn.norrerix.ott.app.bean;

/**
 * ext of a video result.
 */
public class SearchVideoEntity {
    /**
     * duration and totality are text; nothing converts them to numbers, so any arithmetic needs a
     * parse that copes with empty or malformed input.
     */
    private String duration;
    private String totality;
    private String intro;
    private String image;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTotality() {
        return totality;
    }

    public void setTotality(String totality) {
        this.totality = totality;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
