/*
 * Holds the parsed apk/account reply in two parts: one InfoBean with the user's summary and a list
 * of RecommendBean banners. Every member only stores or returns a field, so nothing here checks,
 * converts or defaults a value.
 */
package cn.norrerix.ott.course.bean;

import java.util.List;

/**
 * Response of apk/account: the user's summary and the recommendation banners.
 */
public class UserInfoBean {

    /**
     * Null until set; callers check it before reading the summary.
     */
    private InfoBean info;
    private List<RecommendBean> recommend;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * Keeps the list it is given rather than a copy, so later changes to that list show up here.
     */
    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Shown as text only, so the counters stay strings.
     */
    public static class InfoBean {

        private String image;
        private String uname;
        /**
         * Like minutes and calorie, shown as received, so a value such as "12.5" or an empty
         * string passes through unchanged.
         */
        private String days;
        private String minutes;
        private String calorie;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }
    }

    /**
     * One banner; a click runs action with paramid and params.
     */
    public static class RecommendBean {

        /**
         * These carry the same click fields as ContentItem, but the class does not extend it, so
         * code that takes a ContentItem cannot take a banner.
         */
        private String image;
        private String paramid;
        private String action;
        private String params;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getParamid() {
            return paramid;
        }

        public void setParamid(String paramid) {
            this.paramid = paramid;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
