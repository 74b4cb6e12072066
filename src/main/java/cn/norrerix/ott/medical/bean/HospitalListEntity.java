/*
 * Holds a list of hospitals, each with an id, name, image, level, label, corner mark and a
 * '|'-joined tag string. getTagList splits that string into a fresh list on every call; all other
 * members only store and return what was set.
 */
package cn.norrerix.ott.medical.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of hospital/list.
 */
public class HospitalListEntity {

    /**
     * Null until set; callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One hospital. ad is the bottom label, corner_image the corner mark; tag holds the tags
     * joined by '|'.
     */
    public static class ListBean {

        private String hid;
        private String name;
        private String tag;
        private String img;
        private String level;
        private String ad;
        private String corner_image;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public String getCorner_image() {
            return corner_image;
        }

        public void setCorner_image(String corner_image) {
            this.corner_image = corner_image;
        }

        /**
         * Splits tag on '|' into single tags and skips empty pieces:
         * "a|b" gives [a, b], "a" gives [a]. Never returns null.
         */
        public List<String> getTagList() {
            // A new list on each call, so changing it leaves the tag field untouched.
            List<String> tags = new ArrayList<>();
            // Here tag is still the field; null and "" both return the empty list.
            if (TextUtils.isEmpty(tag)) {
                return tags;
            }
            // The loop variable shadows the field only inside the loop body, so tag.split still
            // reads the field; the bar is escaped because split takes a regex, and "a||b" yields
            // [a, "", b] before the filter runs.
            for (String tag : tag.split("\\|")) {
                if (!TextUtils.isEmpty(tag)) {
                    // Only zero-length pieces are skipped; "a| " keeps " " as a tag, because
                    // TextUtils.isEmpty does not trim.
                    tags.add(tag);
                }
            }
            return tags;
        }
    }
}
