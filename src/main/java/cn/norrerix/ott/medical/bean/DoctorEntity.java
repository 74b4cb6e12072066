/*
 * Holds one doctor record as returned in lists by the doctor list, expert list and screening calls
 * of MedicalApi, with a plain getter and setter for each field. Field names keep the underscored
 * keys of that data, and getTagList derives a list from the '|'-joined doctor_tag string.
 */
package cn.norrerix.ott.medical.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorEntity {

    private String did;
    private String name;
    private String job_title;
    private String doctor_subject;
    private String doctor_tag;
    private String hospital_subject;
    private String hospital_tag;
    private String hospital_name;
    private String hospital;
    private String img;
    /**
     * Unset ints stay 0, so a record without these values reads as is_corner_mark 0 and
     * corner_mark_type 0.
     */
    private int is_corner_mark;
    private int corner_mark_type;
    private String depname;
    private String depid;
    private String hospital_level;
    /**
     * Kept as a String rather than a number, so any rating arithmetic must parse it first.
     */
    private String star;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Builds a new list on every call, from doctor_tag only; hospital_tag and tag are not split
     * here.
     */
    public List<String> getTagList(){
        // Null or empty give an empty list, and a single tag with no '|' gives a one-item list. So
        // "a" yields [a] while "a|b" yields [a, b].
        if (TextUtils.isEmpty(doctor_tag)){
            // A fresh ArrayList, so the caller may add to it, unlike the fixed-size list of the
            // other branch.
            return new ArrayList<>();
        }else {
            // Arrays.asList gives a fixed-size view over the split array, so add or remove throws
            // UnsupportedOperationException. String.split drops trailing empty parts but keeps
            // leading ones: "a|b|" yields [a, b], while "|a" yields ["", a]. The pipe must stay
            // escaped, since a bare "|" regex matches the empty string and would split between
            // every character.
            return Arrays.asList(doctor_tag.split("\\|"));
        }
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

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getDepid() {
        return depid;
    }

    public void setDepid(String depid) {
        this.depid = depid;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
