/*
 * Holds the subscribe/index response in three parts: a two-level department tree, the bookable
 * days, and the hospital's name and address. DepartmentBean groups SubBeans under a parent pid and
 * pname. Each SubBean's dept_id and department_name share their names with form keys of
 * RegistrationConfirmEntity.genrateMap, as do the hospital's name and address (hospital_name,
 * hospital_address) and a day's pdate (work_date). All fields are plain holders with no defaults,
 * so a list or the hospital stays null when the response leaves it out.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of subscribe/index: a hospital's departments, the bookable days and the hospital.
 */
public class RegistrationEntity {

    /**
     * Top level of the tree; the leaf departments sit one level down, in each parent's sub list.
     */
    private List<DepartmentBean> department;
    private List<TimeSlotBean> time_slot;
    /**
     * A single object, not a list: the response describes one hospital.
     */
    private HospitalBean hospital;

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public void setDepartment(List<DepartmentBean> department) {
        this.department = department;
    }

    public List<TimeSlotBean> getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(List<TimeSlotBean> time_slot) {
        this.time_slot = time_slot;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    /**
     * A parent group; pid and pname name it and sub holds its children, which may be null if the
     * response leaves them out.
     */
    public static class DepartmentBean {

        private String pid;
        private String pname;
        private String tag;
        private List<SubBean> sub;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * Leaf department; its dept_id and department_name match the form keys that carry the
         * department of a booking.
         */
        public static class SubBean {

            private String dept_id;
            private String department_name;
            private String tag;

            public String getDept_id() {
                return dept_id;
            }

            public void setDept_id(String dept_id) {
                this.dept_id = dept_id;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }

    /**
     * One day. date and week are shown; pdate is the value sent back as work_date.
     */
    public static class TimeSlotBean {

        private String date;
        private String week;
        private String pdate;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getPdate() {
            return pdate;
        }

        public void setPdate(String pdate) {
            this.pdate = pdate;
        }
    }

    /**
     * name and address match the hospital_name and hospital_address form keys of a booking.
     */
    public static class HospitalBean {

        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
