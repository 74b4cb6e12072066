/*
 * Holds a hospital page: name, level, address, intro and media URLs, three service switches, and
 * lists of departments, doctors and checkups. Nested beans hold each list item's fields, and all
 * members only store and return what was set. The ServiceBean here is its own type, distinct from
 * DoctorDetailEntity.ServiceBean, so a list of one cannot be assigned to a field of the other.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of hospital/detail. When video_url is empty, img_url is shown instead of the video.
 * service must hold three entries, read by position.
 */
public class HospitalDetailEntity {

    private String name;
    private String level;
    private String address;
    private String intro;
    /**
     * Only one of video_url and img_url is shown at a time, and nothing here checks that either is
     * set.
     */
    private String video_url;
    private String img_url;
    /**
     * Entries are told apart by position, not by content; with fewer than three entries, get(2)
     * throws IndexOutOfBoundsException.
     */
    private List<ServiceBean> service;
    private List<DepartmentBean> department;
    /**
     * Items are DoctorEntity, the same type that DoctorDetailEntity uses for its recommend list.
     */
    private List<DoctorEntity> doctor;
    private List<CheckupBean> checkup;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public void setDepartment(List<DepartmentBean> department) {
        this.department = department;
    }

    public List<DoctorEntity> getDoctor() {
        return doctor;
    }

    public void setDoctor(List<DoctorEntity> doctor) {
        this.doctor = doctor;
    }

    public List<CheckupBean> getCheckup() {
        return checkup;
    }

    public void setCheckup(List<CheckupBean> checkup) {
        this.checkup = checkup;
    }

    public static class CheckupBean {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DepartmentBean {

        /**
         * did is a string id, held next to the department's name and image.
         */
        private String did;
        private String img;
        private String name;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
