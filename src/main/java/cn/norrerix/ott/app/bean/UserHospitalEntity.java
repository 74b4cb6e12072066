/*
 * Holds one favourite hospital as text fields and adds one derived view, getTagList, which builds
 * a fresh list from the joined tag string on every call. The list is not cached, so changing it
 * never touches tag, and a call to setTag changes what the next getTagList returns.
 */
package cn.norrerix.ott.app.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One favourite hospital (account/collect, category 1).
 */
public class UserHospitalEntity {
    private String hid;
    private String img;
    private String corner_image;
    private String address;
    private String name;
    private String level;
    /**
     * Tags joined with "|".
     */
    private String tag;

    /**
     * The tags of tag, split on "|"; empty pieces are dropped. Never null.
     */
    public List<String> getTagList() {
        // A new list on each call, so a caller may change it without affecting this object or
        // other callers.
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(tag)) {
            // The bar is escaped because split takes a regular expression, in which a bare |
            // matches the empty string and would cut between every character. Example: "a|b||c"
            // splits into "a", "b", "" and "c", and the empty piece is dropped below, giving [a,
            // b, c]; "|a" yields a leading empty piece that is dropped the same way.
            for (String t : tag.split("\\|")) {
                // Catches the empty pieces that split leaves between adjacent bars or before a
                // leading bar.
                if (!TextUtils.isEmpty(t)) {
                    tags.add(t);
                }
            }
        }
        return tags;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCorner_image() {
        return corner_image;
    }

    public void setCorner_image(String corner_image) {
        this.corner_image = corner_image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
