/*
 * A plan entry for the user, holding an id, a name, the participant count as a string, a state
 * code, total and elapsed days, and one line chart, each with plain accessors.
 */
package cn.norrerix.ott.app.bean;

public class UserPlanItemEntity {
    private String pid;
    private String name;
    private String people_num;
    private int state; //0 未开始 1 已结束 2进行中 3未参加 这个不在计划内
    private int plan_days;
    /**
     * Nothing ties current_days to plan_days. A caller working out progress as current_days /
     * plan_days must guard against plan_days being 0, its default, because int division by zero
     * throws ArithmeticException.
     */
    private int current_days;
    /**
     * This is a single LineChatEntity, whereas SleepDataEntity holds a list of them.
     */
    private LineChatEntity line_chat;


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPlan_days() {
        return plan_days;
    }

    public void setPlan_days(int plan_days) {
        this.plan_days = plan_days;
    }

    public int getCurrent_days() {
        return current_days;
    }

    public void setCurrent_days(int current_days) {
        this.current_days = current_days;
    }

    public LineChatEntity getLine_chat() {
        return line_chat;
    }

    public void setLine_chat(LineChatEntity line_chat) {
        this.line_chat = line_chat;
    }
}
