/*
 * One page-visit record for usage statistics, holding the previous page, entry time, time spent,
 * current page, actions taken, next page and exit time. All of these are strings except the action
 * list.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

public class StatisticsInfo {
    private String up_page;//上一页
    private String in_time;//进入时间
    /**
     * Time spent is stored as given. Nothing here derives it from in_time and out_time.
     */
    private String deplay_time;//停留时间
    private String current_name;//当前页面
    /**
     * The action list is held by reference, so adding to the list returned by getOperate changes
     * this record. It is null until set.
     */
    private List<String> operate;//操作
    private String go_page;//去向
    private String out_time;//退出时间

    public String getUp_page() {
        return up_page;
    }

    public void setUp_page(String up_page) {
        this.up_page = up_page;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getDeplay_time() {
        return deplay_time;
    }

    public void setDeplay_time(String deplay_time) {
        this.deplay_time = deplay_time;
    }

    public String getCurrent_name() {
        return current_name;
    }

    public void setCurrent_name(String current_name) {
        this.current_name = current_name;
    }

    public List<String> getOperate() {
        return operate;
    }

    public void setOperate(List<String> operate) {
        this.operate = operate;
    }

    public String getGo_page() {
        return go_page;
    }

    public void setGo_page(String go_page) {
        this.go_page = go_page;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

}
