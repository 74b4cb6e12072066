/*
 * Holds a hospital's name, one image URL, intro text and an ordered list of further image URLs,
 * with plain getters and setters.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of hospital/detail-more. img_list holds image URLs; entries 0 and 2 are shown.
 */
public class HospitalIntroduceEntity {

    private String name;
    private String img;
    private String intro;
    /**
     * Only indexes 0 and 2 are shown, so the list needs at least three entries; entry 1 is carried
     * but never displayed.
     */
    private List<String> img_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }
}
