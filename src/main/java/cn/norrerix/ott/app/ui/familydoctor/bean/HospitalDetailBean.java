/*
 * Data holder for one institution's detail: an OrgInfoBean with image, intro, name, address and
 * phone text, and a list of TeamInfoBean doctor entries. Every leaf field is a string with a plain
 * getter and setter and no checks; the object and the list are stored as given and stay null until
 * set.
 */
package cn.norrerix.ott.app.ui.familydoctor.bean;

import java.util.List;

/**
 * A family doctor institution (family-doctor/org-detail).
 */
public class HospitalDetailBean {
    /**
     * Single institution record; null until set.
     */
    private OrgInfoBean orgInfo;
    /**
     * One entry per team doctor, kept in the order given.
     */
    private List<TeamInfoBean> teamInfo;

    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(OrgInfoBean orgInfo) {
        this.orgInfo = orgInfo;
    }

    public List<TeamInfoBean> getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(List<TeamInfoBean> teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * Institution fields only; the team list sits beside it on the outer class.
     */
    public static class OrgInfoBean {
        private String image;
        private String intro;
        private String name;
        private String address;
        /**
         * Phone number kept as text, so leading zeros and symbols are kept.
         */
        private String tel;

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * gender "1" is female.
     */
    public static class TeamInfoBean {
        /**
         * Named teamId, not id as in FamilyDoctorIndexBean.TeamBean, so the two team types have
         * different getter names.
         */
        private String teamId;
        private String gender;
        private String avatar;
        private String name;
        private String position;
        /**
         * Address of this doctor entry, separate from OrgInfoBean's address.
         */
        private String address;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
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
}
