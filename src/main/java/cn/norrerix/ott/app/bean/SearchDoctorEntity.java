/*
 * The object held in a SearchContentEntity ext for doctor results, types 2 and 7. Every field is
 * text with no parsing, and the hospital details come as two pairs: hospital_name with
 * hospital_level, and hospital_name1 with hospital_level1.
 */
package cn.norrerix.ott.app.bean;

/**
 * ext of a doctor result; img and the "1" fields are set in doctor v2 results.
 */
public class SearchDoctorEntity {
    private String img;
    private String name;
    /**
     * job_title and department_name are display text; no fixed set of values is checked here.
     */
    private String job_title;
    private String department_name;
    /**
     * Text, like hospital_level1; a level is never turned into a number or rank here.
     */
    private String hospital_level;
    private String hospital_name;
    /**
     * The second pair is filled independently of the first; nothing here copies one pair into the
     * other, so a reader that handles both result types must choose which pair to show and check
     * it for null.
     */
    private String hospital_level1;
    private String hospital_name1;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_level1() {
        return hospital_level1;
    }

    public void setHospital_level1(String hospital_level1) {
        this.hospital_level1 = hospital_level1;
    }

    public String getHospital_name1() {
        return hospital_name1;
    }

    public void setHospital_name1(String hospital_name1) {
        this.hospital_name1 = hospital_name1;
    }
}
