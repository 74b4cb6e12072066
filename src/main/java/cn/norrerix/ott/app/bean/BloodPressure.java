/*
 * Holds a blood pressure report: today's reading, counts of readings per pressure range, and chart
 * points, alongside the action fields inherited from ContentItem. Each nested type is a plain
 * holder with a getter and a setter per field and no checks. A field that was never set is null,
 * so callers must test today, recent and each range before they read into them.
 */
package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

import java.util.List;

/**
 * Blood pressure data (device/blood-pressure). The ContentItem action fields drive the "buy device"
 * button.
 */
public class BloodPressure extends ContentItem {
    /**
     * Null when no reading for today was set.
     */
    private TodayBean today;
    /**
     * Four range buckets, from normal up to dangerous.
     */
    private RecentBean recent;
    /**
     * Chart points. This holder does not read them.
     */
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

    /**
     * Today's reading and its reference text.
     */
    public static class TodayBean {
        private String date;
        /**
         * Reference text for a normal reading, held as received.
         */
        private String normal_value;
        private String intro;
        /**
         * Two values: [0] the heart rate (an int as text), [1] the pressure such as "120/80".
         */
        private List<String> test_value;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        /**
         * Reading index 1 needs at least two entries. A shorter list makes get(1) throw
         * IndexOutOfBoundsException, and the pressure text such as "120/80" still has to be split
         * on "/" to get its two numbers.
         */
        public List<String> getTest_value() {
            return test_value;
        }

        public void setTest_value(List<String> test_value) {
            this.test_value = test_value;
        }
    }

    /**
     * Any of the four buckets may be null if it was never set.
     */
    public static class RecentBean {
        private RangeBean normal;
        private RangeBean normal_high;
        private RangeBean high_blood_pressure;
        private RangeBean danger_blood_pressure;

        public RangeBean getNormal() {
            return normal;
        }

        public void setNormal(RangeBean normal) {
            this.normal = normal;
        }

        public RangeBean getNormal_high() {
            return normal_high;
        }

        public void setNormal_high(RangeBean normal_high) {
            this.normal_high = normal_high;
        }

        public RangeBean getHigh_blood_pressure() {
            return high_blood_pressure;
        }

        public void setHigh_blood_pressure(RangeBean high_blood_pressure) {
            this.high_blood_pressure = high_blood_pressure;
        }

        public RangeBean getDanger_blood_pressure() {
            return danger_blood_pressure;
        }

        public void setDanger_blood_pressure(RangeBean danger_blood_pressure) {
            this.danger_blood_pressure = danger_blood_pressure;
        }
    }

    /**
     * How many readings fell into one range; a literal "\\n" in range marks a line break.
     */
    public static class RangeBean {
        /**
         * The count of readings, held as text, so it must be parsed before any arithmetic.
         */
        private String test_num;
        private String range;

        public String getTest_num() {
            return test_num;
        }

        public void setTest_num(String test_num) {
            this.test_num = test_num;
        }

        /**
         * Returned raw: the two characters backslash and n are not turned into a line break here,
         * so display code must replace them itself.
         */
        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
