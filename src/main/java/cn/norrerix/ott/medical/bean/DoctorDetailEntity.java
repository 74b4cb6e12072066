/*
 * Holds one doctor's detail response in three parts: the doctor, a positional list of service
 * switches and a list of recommended doctors. Nothing here checks the list sizes or their order,
 * so callers depend on the server for the three service entries and must guard their own index
 * reads. All members store and return values exactly as set.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of doctor/detail. service must hold three entries, in this order: registration, text
 * consultation, video consultation. recommend holds up to three other doctors.
 */
public class DoctorDetailEntity {

    private DoctorBean doctor;
    /**
     * Indexes 0, 1 and 2 map to the three services; with a shorter list, get(2) throws
     * IndexOutOfBoundsException.
     */
    private List<ServiceBean> service;
    /**
     * Items are DoctorEntity, the same type that HospitalDetailEntity uses for its doctor list.
     */
    private List<DoctorEntity> recommend;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public List<DoctorEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<DoctorEntity> recommend) {
        this.recommend = recommend;
    }

    /**
     * The doctor. score is a decimal string, parsed for the rating bar.
     */
    public static class DoctorBean {

        private String did;
        private String name;
        private String job_title;
        private String hospital;
        private String hid;
        private String hospital_address;
        private String department;
        private String depid;
        /**
         * Kept as text, so a value such as "4.5" must be turned into a number first; a null or
         * non-numeric value gives no number.
         */
        private String score;
        private String speciality;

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

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getHospital_address() {
            return hospital_address;
        }

        public void setHospital_address(String hospital_address) {
            this.hospital_address = hospital_address;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepid() {
            return depid;
        }

        public void setDepid(String depid) {
            this.depid = depid;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }
    }

    /**
     * One service switch. The list is read by position, and open tells whether that service is
     * offered.
     */
    public static class ServiceBean {

        /**
         * A primitive, so a flag missing from the data reads as false, and the service then counts
         * as not offered.
         */
        private boolean open;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
