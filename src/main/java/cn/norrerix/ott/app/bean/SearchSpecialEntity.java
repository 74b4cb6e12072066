/*
 * The object held in a SearchContentEntity ext when its type is 4: title, intro and image as text,
 * with no parsing or defaults, so each may be null.
 */
package cn.norrerix.ott.app.bean;

/**
 * ext of a special result.
 */
public class SearchSpecialEntity {
    private String title;
    private String intro;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
