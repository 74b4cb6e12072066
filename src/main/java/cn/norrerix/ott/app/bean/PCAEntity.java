package cn.norrerix.ott.app.bean;

/**
 * One province, city or district (city/info); cid asks for its children.
 */
public class PCAEntity {
    private String cid;
    private String area_name;

    /**
     * The option picker shows each entry as text.
     */
    @Override
    public String toString() {
        return area_name == null ? "" : area_name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
