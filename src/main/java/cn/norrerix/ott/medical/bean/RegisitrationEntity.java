package cn.norrerix.ott.medical.bean;

/**
 * A row of the registration menus, filled by the client from hospitals, departments, registration
 * types or doctors. id is whatever the row stands for; tag and job_title are optional small text.
 */
public class RegisitrationEntity {

    private String id;
    private String name;
    private String tag;
    private String job_title;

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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }
}
