/*
 * Holds watch history as three separate lists, today, week and early, each of WatchHistoryBean
 * entries. The lists arrive already split, so nothing here sorts entries or moves them between
 * lists, and any of them may be null until set.
 */
package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

import java.util.List;

/**
 * Watch history grouped by age (history/index).
 */
public class WatchHistory {
    /**
     * Null until set; check it before iterating, as with week and early.
     */
    private List<WatchHistoryBean> today;
    private List<WatchHistoryBean> week;
    private List<WatchHistoryBean> early;

    public List<WatchHistoryBean> getToday() {
        return today;
    }

    public void setToday(List<WatchHistoryBean> today) {
        this.today = today;
    }

    public List<WatchHistoryBean> getWeek() {
        return week;
    }

    public void setWeek(List<WatchHistoryBean> week) {
        this.week = week;
    }

    public List<WatchHistoryBean> getEarly() {
        return early;
    }

    public void setEarly(List<WatchHistoryBean> early) {
        this.early = early;
    }

    /**
     * One watched item; the ContentItem fields say what a click opens. The screen adds title rows
     * with type "title" and sets dateType itself.
     */
    public static class WatchHistoryBean extends ContentItem {
        private String id;
        private String name;
        private String image;
        /**
         * Percent watched; 100 means finished.
         */
        private int progress;
        /**
         * Text compared against "title" for the added rows, so compare it with equals rather than
         * ==.
         */
        private String type;
        /**
         * Not filled from the answer; null until setDateType is called.
         */
        private String dateType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * An int defaults to 0, so a progress that was never set reads the same as a progress of
         * 0.
         */
        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }
    }
}
