/*
 * Plain data holder for one training plan: a numeric id, a name, a picture and description text,
 * each read and written through its own getter and setter with no checks; unset fields keep Java
 * defaults (id 0, strings null).
 */
package cn.norrerix.ott.app.bean;

/**
 * One training plan.
 */
public class YoGaPlanItem {
    private int id;
    private String name;
    private String pic;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
