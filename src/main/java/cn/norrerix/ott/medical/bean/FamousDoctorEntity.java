/*
 * Holds a doctor list with an optional department title. Each doctor carries an id, name,
 * hospital, image, intro, service day, service time and work name, all as strings. Members only
 * store and return what was set.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of famous-doctor/doctor. department, when set, is shown as a header row above the list.
 */
public class FamousDoctorEntity {

    private String department;
    /**
     * Null until set; the getter returns this list itself, so a header row inserted through it
     * changes this object.
     */
    private List<ListBean> list;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One doctor. The client uses doctor_id "-1" for its own header row.
     */
    public static class ListBean {

        /**
         * Compare with equals, not ==, since ids are strings; a doctor from the server with id
         * "-1" would be taken for the header row.
         */
        private String doctor_id;
        private String name;
        private String hospital;
        private String image;
        private String intro;
        /**
         * service_day and service_time are two separate strings, and neither is parsed or checked
         * here.
         */
        private String service_day;
        private String service_time;
        private String work_name;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getService_day() {
            return service_day;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getWork_name() {
            return work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }
    }
}
