package cn.norrerix.ott.app.ui.science.bean;

/**
 * Where to play a video (play/url).
 */
public class ScienceVideoUrlEntity {
    /**
     * True for a live programme.
     */
    private boolean live;
    /**
     * Live only: "-1" the programme does not exist, "1" it is on now (play url), anything else
     * shows image.
     */
    private String state;
    private String url;
    private String image;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
