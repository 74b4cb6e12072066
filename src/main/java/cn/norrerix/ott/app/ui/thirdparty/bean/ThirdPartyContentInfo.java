/*
 * Data holder for the header of a third party content list: logo, title and intro as strings with
 * plain accessors and no logic.
 */
package cn.norrerix.ott.app.ui.thirdparty.bean;

/**
 * Header of a third party content list (content-number/info).
 */
public class ThirdPartyContentInfo {
    private String logo;
    private String title;
    private String intro;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
