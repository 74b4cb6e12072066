/*
 * Holds one hospital's hid, name and department_id as strings; the class only stores and returns
 * what was set, and nothing here links these ids to other records.
 */
package cn.norrerix.ott.medical.bean;

/**
 * One hospital of famous-doctor/hospital.
 */
public class FamousHosEntity {

    private String hid;
    private String department_id;
    private String name;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
