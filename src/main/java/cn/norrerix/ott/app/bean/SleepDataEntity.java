/*
 * A sleep record extending ContentItem that holds a date string, heart and breathing rates, an
 * info text and the points of a line chart, each with a plain getter and setter.
 */
package cn.norrerix.ott.app.bean;

import cn.norrerix.ott.lib.bean.ContentItem;

import java.util.List;

public class SleepDataEntity extends ContentItem {
    private String date;
    private int heart_rate;
    /**
     * Both rates are ints that read 0 when never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int breathe_rate;
    private String info;
    /**
     * getLine_chat returns this same list, so changes the caller makes to it show up here. It is
     * null until set.
     */
    private List<LineChatEntity> line_chat;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public int getBreathe_rate() {
        return breathe_rate;
    }

    public void setBreathe_rate(int breathe_rate) {
        this.breathe_rate = breathe_rate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<LineChatEntity> getLine_chat() {
        return line_chat;
    }

    public void setLine_chat(List<LineChatEntity> line_chat) {
        this.line_chat = line_chat;
    }
}
