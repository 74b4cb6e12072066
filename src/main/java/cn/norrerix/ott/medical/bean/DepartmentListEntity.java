/*
 * Holds a hospital name with its list of departments, each carrying a did, a name and an image as
 * strings; members only store and return what was set, and are null by default.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of hospital/department: the hospital name and its departments.
 */
public class DepartmentListEntity {

    private String name;
    /**
     * Null until set; the getter returns this same list rather than a copy.
     */
    private List<DepartmentBean> department;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public void setDepartment(List<DepartmentBean> department) {
        this.department = department;
    }

    public static class DepartmentBean {

        /**
         * did is a string, so ids are matched as text, not as numbers.
         */
        private String did;
        private String name;
        private String img;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
