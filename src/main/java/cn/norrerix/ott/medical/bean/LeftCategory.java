package cn.norrerix.ott.medical.bean;

/**
 * One department of content/category for the inquiry doctor picker.
 */
public class LeftCategory {

    private String id;
    private String name;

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
}
