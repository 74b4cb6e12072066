package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * One department group of hospital/department-category. The client adds an "all departments"
 * entry with did -1 in front; the sub-departments' sdid filters doctor/list.
 */
public class DepartmentCategroyEntity {

    private String did;
    private String name;
    private List<SubBean> sub;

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

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    public static class SubBean {

        private String sdid;
        private String name;

        public String getSdid() {
            return sdid;
        }

        public void setSdid(String sdid) {
            this.sdid = sdid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
