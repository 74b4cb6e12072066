/*
 * Holds one department's department_id and name as strings, with plain getters and setters that
 * return null until set.
 */
package cn.norrerix.ott.medical.bean;

/**
 * One department of famous-doctor/department.
 */
public class FamousDepEntity {

    private String department_id;
    private String name;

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
