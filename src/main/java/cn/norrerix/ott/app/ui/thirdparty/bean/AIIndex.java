/*
 * Data holder for the AI inquiry page, all strings with plain accessors. It holds the page text,
 * the provider's name, logo and QR code, and a video with its cover.
 */
package cn.norrerix.ott.app.ui.thirdparty.bean;

/**
 * AI inquiry page of a third party (inquiry/index): url is the video, image its cover.
 */
public class AIIndex {
    private String title;
    private String intro;
    /**
     * sp_name keeps the JSON key with its underscore, so the field maps by name.
     */
    private String sp_name;
    private String qrcode;
    private String logo;
    private String url;
    /**
     * Cover image for the video in url, kept as its own string.
     */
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

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
