/*
 * Holds the three text fields of a clickable item; each is null until set and is stored and
 * returned unchanged.
 */
package cn.norrerix.ott.lib.bean;

/**
 * 可点击的内容项：点击时按 action 找路由跳转，paramid 作为目标页的 id，params 作为 actionParam
 * （见 ActionManager.startAction）。各种列表项 bean 继承它。
 */
public class ContentItem {

    private String paramid;
    private String action;
    private String params;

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
