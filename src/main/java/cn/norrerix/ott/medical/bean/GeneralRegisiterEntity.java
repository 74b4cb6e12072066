package cn.norrerix.ott.medical.bean;

/**
 * Response of hospital/department-info for general registration: the hospital name, its address and
 * the department name.
 */
public class GeneralRegisiterEntity {

    private String name;
    private String department;
    private String hospital_address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }
}
