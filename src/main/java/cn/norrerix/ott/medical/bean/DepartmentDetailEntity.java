/*
 * Holds a department page: the hospital name, the department name and the intro as text, plus a
 * list of doctor cards. Each doctor card keeps its tags as one '|'-joined string, and getTagList
 * turns that string into a fresh list each time it is called. Apart from that split, every member
 * only stores and returns what was set.
 */
package cn.norrerix.ott.medical.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of hospital/department-detail: hospital name, department, intro and its doctors.
 */
public class DepartmentDetailEntity {

    private String name;
    private String department;
    private String intro;
    /**
     * Null until set; getList returns this same list rather than a copy, so changes made through
     * it are seen by this object.
     */
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One doctor card. star is the rating text; doctor_tag holds the tags joined by '|'.
     */
    public static class ListBean {

        private String did;
        private String name;
        private String img;
        private String job_title;
        private String hospital_tag;
        /**
         * Kept as text, so a rating such as "4.5" stays a string until the caller parses it.
         */
        private String star;
        private String doctor_tag;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getHospital_tag() {
            return hospital_tag;
        }

        public void setHospital_tag(String hospital_tag) {
            this.hospital_tag = hospital_tag;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getDoctor_tag() {
            return doctor_tag;
        }

        public void setDoctor_tag(String doctor_tag) {
            this.doctor_tag = doctor_tag;
        }

        /**
         * Splits doctor_tag on '|' into single tags and skips empty pieces:
         * "a|b" gives [a, b], "a" gives [a]. Never returns null.
         */
        public List<String> getTagList() {
            // A new list on each call, so callers may change it without touching doctor_tag.
            List<String> tags = new ArrayList<>();
            // Null and "" both end here with an empty list, so callers need no null check.
            if (TextUtils.isEmpty(doctor_tag)) {
                return tags;
            }
            // split takes a regex, and a bare "|" would match the empty string and cut between
            // every character, so the bar is escaped; "a||b" yields [a, "", b] before the filter
            // runs.
            for (String tag : doctor_tag.split("\\|")) {
                // Only zero-length pieces are dropped; "a| " keeps " " as a tag, because
                // TextUtils.isEmpty does not trim.
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
            return tags;
        }
    }
}
