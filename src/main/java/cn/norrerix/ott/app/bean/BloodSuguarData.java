/*
 * Holds a blood sugar report, with the same shape as the blood pressure report: today's reading,
 * per-range counts and chart points, plus the action fields inherited from ContentItem. The
 * details differ. Today's test_value is a single string rather than a list, there are three
 * buckets (low, normal, high) plus a name, and the count field in a bucket is called test_value
 * rather than test_num. All fields are plain get/set with no checks, and a field never set stays
 * null.
 */
package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

import java.util.List;

/**
 * Blood sugar data (device/plasma-glucose). The ContentItem action fields drive the "buy device"
 * button.
 */
public class BloodSuguarData extends ContentItem {
    private TodayBean today;
    private RecentBean recent;
    private List<LineChatEntity> line_chat;

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public RecentBean getRecent() {
        return recent;
    }

    public void setRecent(RecentBean recent) {
        this.recent = recent;
    }

    public List<LineChatEntity> getLine_chat() {
        return line_chat;
    }

    public void setLine_chat(List<LineChatEntity> line_chat) {
        this.line_chat = line_chat;
    }

    public static class TodayBean {
        private String date;
        /**
         * One value as text. Unlike the blood pressure reading, there is no list to index.
         */
        private String test_value;
        private String normal_value;
        private String intro;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTest_value() {
            return test_value;
        }

        public void setTest_value(String test_value) {
            this.test_value = test_value;
        }

        public String getNormal_value() {
            return normal_value;
        }

        public void setNormal_value(String normal_value) {
            this.normal_value = normal_value;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    /**
     * The buckets are low, normal and high, and each may be null.
     */
    public static class RecentBean {
        /**
         * A heading text for the range block.
         */
        private String name;
        private RangeBean low;
        private RangeBean normal;
        private RangeBean high;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public RangeBean getLow() {
            return low;
        }

        public void setLow(RangeBean low) {
            this.low = low;
        }

        public RangeBean getNormal() {
            return normal;
        }

        public void setNormal(RangeBean normal) {
            this.normal = normal;
        }

        public RangeBean getHigh() {
            return high;
        }

        public void setHigh(RangeBean high) {
            this.high = high;
        }
    }

    public static class RangeBean {
        /**
         * The number of readings in this range, as text. It shares its name with TodayBean's
         * reading value but means a count here.
         */
        private String test_value;
        private String range;

        public String getTest_value() {
            return test_value;
        }

        public void setTest_value(String test_value) {
            this.test_value = test_value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
