package cn.norrerix.ott.app.bean;

/**
 * A plan recommended after the questionnaire (account/answer-ask); a literal "\\n" in info marks a
 * break.
 */
public class RecoPlanEntity {
    private String pid;
    private String name;
    private String info;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
