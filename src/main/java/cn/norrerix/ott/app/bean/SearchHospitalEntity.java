/*
 * The object held in a SearchContentEntity ext when its type is 1, with special, hospital_name,
 * hospital_level, intro and image as text. hospital_level is text here, as it is in
 * SearchDoctorEntity, so both can be shown the same way.
 */
package cn.norrerix.ott.app.bean;

/**
 * ext of a hospital result.
 */
public class SearchHospitalEntity {
    /**
     * Kept whole; unlike UserHospitalEntity.tag, nothing here splits it into parts.
     */
    private String special;
    private String hospital_name;
    private String hospital_level;
    private String intro;
    private String image;

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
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
