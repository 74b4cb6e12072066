/*
 * A doctor entry with identity, title, subject and tag text for the doctor and the hospital, an
 * image, corner-mark fields and a rating. Only getTagList does more than store a value: it turns
 * the pipe-separated doctor_tag into a list.
 */
package cn.norrerix.ott.app.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDoctorEntity {

    /**
     * did is a String here, while SignDoctorBean.DoctorBean keeps it as an int.
     */
    private String did;
    private String name;
    private String job_title;
    private String doctor_subject;
    /**
     * doctor_tag holds tags separated by "|" and is the only tag field that getTagList reads.
     */
    private String doctor_tag;
    private String hospital_subject;
    private String hospital_tag;
    private String hospital_name;
    private String img;
    /**
     * is_corner_mark is an int flag, not a boolean as in SearchResultEntity, and nothing checks it
     * against corner_mark_type.
     */
    private int is_corner_mark;
    private int corner_mark_type;
    private String star;//评分

    public List<String> getTagList() {
        // A tag string with no "|" yields a one-element list: "a" gives [a].
        // Null or empty gives [].
        if (!TextUtils.isEmpty(doctor_tag)) {
            // The pipe is escaped because split takes a regex, and a bare "|" would match the
            // empty string. Trailing empty parts are dropped, so "a|b|" gives [a, b], but a
            // leading one stays, so "|a" gives ["", a]. The list from Arrays.asList has a fixed
            // size, so add or remove on it throws UnsupportedOperationException, while the
            // empty-case ArrayList below can grow.
            List<String> list = Arrays.asList(doctor_tag.split("\\|"));
            return list;
        }
        return new ArrayList<>();
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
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

    public String getDoctor_subject() {
        return doctor_subject;
    }

    public void setDoctor_subject(String doctor_subject) {
        this.doctor_subject = doctor_subject;
    }

    public String getDoctor_tag() {
        return doctor_tag;
    }

    public void setDoctor_tag(String doctor_tag) {
        this.doctor_tag = doctor_tag;
    }

    public String getHospital_subject() {
        return hospital_subject;
    }

    public void setHospital_subject(String hospital_subject) {
        this.hospital_subject = hospital_subject;
    }

    public String getHospital_tag() {
        return hospital_tag;
    }

    public void setHospital_tag(String hospital_tag) {
        this.hospital_tag = hospital_tag;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_corner_mark() {
        return is_corner_mark;
    }

    public void setIs_corner_mark(int is_corner_mark) {
        this.is_corner_mark = is_corner_mark;
    }

    public int getCorner_mark_type() {
        return corner_mark_type;
    }

    public void setCorner_mark_type(int corner_mark_type) {
        this.corner_mark_type = corner_mark_type;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
