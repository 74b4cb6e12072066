/*
 * Holds the plan/detail response as the plan's name, its times and joins values, a list of avatar
 * image URLs and a list of description lines.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of plan/detail. img_list holds avatar URLs, intro the description lines (three are
 * shown).
 */
public class SickNessPlanEntity {

    private String name;
    /**
     * times and joins are strings, so they are kept exactly as sent and no arithmetic is done on
     * them here.
     */
    private String times;
    private String joins;
    private List<String> img_list;
    /**
     * The list can hold more or fewer than three lines; nothing here trims or pads it.
     */
    private List<String> intro;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getJoins() {
        return joins;
    }

    public void setJoins(String joins) {
        this.joins = joins;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public List<String> getIntro() {
        return intro;
    }

    public void setIntro(List<String> intro) {
        this.intro = intro;
    }
}
