/*
 * Holds one training and its lessons: the top-level text fields describe the training, subs lists
 * the SubItem lessons, and subid names the lesson to resume. The top-level subid and each SubItem
 * subid are both text, so matching one to the other needs equals; == on strings compares
 * references. Nothing here checks that subid matches any lesson.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One training with its lessons.
 */
public class YoGaDetailItem {
    private String subject;
    private String description;
    /**
     * Text; it is not checked against the size of subs.
     */
    private String programnum;
    private String detail_pic;
    /**
     * The lesson to resume; empty or "0" starts with the first.
     */
    private String subid;
    /**
     * Null until set; nothing here ties its length or order to programnum or subid.
     */
    private List<SubItem> subs;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProgramnum() {
        return programnum;
    }

    public void setProgramnum(String programnum) {
        this.programnum = programnum;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public List<SubItem> getSubs() {
        return subs;
    }

    public void setSubs(List<SubItem> subs) {
        this.subs = subs;
    }

    /**
     * One lesson; current is the position to resume at, in ms.
     */
    public static class SubItem {
        /**
         * Text, compared with the outer subid to find the lesson to resume.
         */
        private String subid;
        private String sub_name;
        private String sub_img;
        /**
         * Text, while current is a long; any conversion between them is left to the caller, and no
         * unit for duration is fixed here.
         */
        private String duration;
        private String fileurl;
        /**
         * A long defaults to 0, so an unset position starts the lesson from its beginning.
         */
        private long current;

        public String getSubid() {
            return subid;
        }

        public void setSubid(String subid) {
            this.subid = subid;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSub_img() {
            return sub_img;
        }

        public void setSub_img(String sub_img) {
            this.sub_img = sub_img;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
        }
    }
}
