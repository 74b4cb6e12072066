/*
 * Holds one recommended product's sid, display name and image as strings; each getter returns the
 * last value set, or null if none was set.
 */
package cn.norrerix.ott.market.bean;

/**
 * One product of shop/direct-selling-recommend; sid opens its detail page.
 */
public class MarketRecommendEntity {

    private String sid;
    private String name;
    private String image;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
