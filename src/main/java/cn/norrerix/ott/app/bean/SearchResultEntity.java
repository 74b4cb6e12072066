/*
 * A search result item extending ContentItem, with a kind code that callers compare against the
 * TYPE_ constants and display fields for an image, bottom and sub text, and a corner marker.
 */
package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

public class SearchResultEntity extends ContentItem {
    /*1 医院 2 医生 3 视频课程 4 专题 5 计划活动 6 资讯*/

    public static final int TYPE_HOSPITAL = 1;
    public static final int TYPE_DOCTOR = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_SUBJECT = 4;
    public static final int TYPE_PLAN = 5;
    public static final int TYPE_CONSULT = 6;
    /**
     * Code 7 is a second doctor kind beside TYPE_DOCTOR, and the numbered list above has no entry
     * for it.
     */
    public static final int TYPE_DOCTORV2 = 7;


    /**
     * Holds one of the TYPE_ codes, but setType keeps any int. An unset value stays 0, which
     * matches no constant.
     */
    private int type;
    private String ext;
    private String img;
    private String bottom_text;
    private String sub_text;
    /**
     * has_corner and corner_type are set separately, and nothing here clears corner_type when
     * has_corner is false.
     */
    private boolean has_corner;
    private int corner_type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getSub_text() {
        return sub_text;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public boolean isHas_corner() {
        return has_corner;
    }

    public void setHas_corner(boolean has_corner) {
        this.has_corner = has_corner;
    }

    public int getCorner_type() {
        return corner_type;
    }

    public void setCorner_type(int corner_type) {
        this.corner_type = corner_type;
    }
}
