/*
 * Holds one district's numeric id and its display name for the farm product board.
 */
package cn.norrerix.ott.app.bean;

/**
 * One district of the farm product board.
 */
public class DistrictInfo {
    private int id;
    private String district_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
