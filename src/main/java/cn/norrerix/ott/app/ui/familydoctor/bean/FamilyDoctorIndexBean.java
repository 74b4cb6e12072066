/*
 * Data holder for the family doctor home screen: a list of TeamBean doctors, a list of Orgbean
 * institutions and an address string. Both nested classes have only getters and setters. All their
 * fields are strings, including gender and the distance text, so any numeric meaning is left to
 * the screen. The lists are stored as given and stay null until set.
 */
package cn.norrerix.ott.app.ui.familydoctor.bean;

import java.util.List;

/**
 * Family doctor home (family-doctor/index): teams and institutions near the address.
 */
public class FamilyDoctorIndexBean {
    /**
     * Doctor entries; null until set.
     */
    private List<TeamBean> team;
    private List<Orgbean> org;
    /**
     * When not empty, replaces the address shown.
     */
    private String address;

    public List<TeamBean> getTeam() {
        return team;
    }

    public void setTeam(List<TeamBean> team) {
        this.team = team;
    }

    public List<Orgbean> getOrg() {
        return org;
    }

    public void setOrg(List<Orgbean> org) {
        this.org = org;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * gender "1" is female; dis is the distance text.
     */
    public static class TeamBean {
        private String id;
        /**
         * A string, so checks compare text, e.g. "1".equals(gender), rather than a number.
         */
        private String gender;
        private String avatar;
        /**
         * Display text, not a number: it is shown as given and cannot be sorted numerically
         * without parsing.
         */
        private String dis;
        private String name;
        private String position;
        /**
         * Address of this doctor, separate from the bean's top-level address.
         */
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * dis is the distance text.
     */
    public static class Orgbean {
        /**
         * Kept as a string id, like TeamBean's id.
         */
        private String id;
        /**
         * Picture of the institution, in the place TeamBean uses avatar.
         */
        private String img;
        private String dis;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
