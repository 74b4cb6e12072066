package cn.norrerix.ott.app.bean;

/**
 * ext of a plan result.
 */
public class SearchPlanEntity {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
