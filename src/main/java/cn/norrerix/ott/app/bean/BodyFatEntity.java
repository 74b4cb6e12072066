/*
 * Holds a body fat report: the measurement date, a score, result and info texts, a danger text,
 * one row per measured value, and chart points, plus the inherited ContentItem action fields. All
 * values are strings held exactly as received, with no parsing. Any field that was never set is
 * null, including both lists.
 */
package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

import java.util.List;

/**
 * Body fat data (device/match-body-fat). The ContentItem action fields drive the "buy device"
 * button.
 */
public class BodyFatEntity extends ContentItem {
    private String date;
    /**
     * The score is text, so it must be parsed before any comparison.
     */
    private String score;
    private String result;
    private String info;
    private String danger;
    /**
     * One row per measured value. It is null, not empty, when it was never set.
     */
    private List<ItemBean> list;
    private List<LineChatEntity> line_chat;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDanger() {
        return danger;
    }

    public void setDanger(String danger) {
        this.danger = danger;
    }

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public List<LineChatEntity> getLine_chat() {
        return line_chat;
    }

    public void setLine_chat(List<LineChatEntity> line_chat) {
        this.line_chat = line_chat;
    }

    /**
     * One measured value with its state text.
     */
    public static class ItemBean {
        /**
         * The measured value's label, its value and its state text are all plain strings.
         */
        private String name;
        private String value;
        private String state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
