/*
 * Data holder for one doctor team: a TitleBean with the team and organisation names, and a list of
 * DoctorsBean members. Every member field is a string, flags included, so leader and gender tests
 * compare text. There is no logic beyond getters and setters, and unset fields are null.
 */
package cn.norrerix.ott.app.ui.familydoctor.bean;

import java.util.List;

/**
 * A family doctor team (family-doctor/team-detail).
 */
public class TeamDetailBean {
    /**
     * Heading data for the team; null until set.
     */
    private TitleBean title;
    /**
     * Members in the order given; nothing here moves the leader to the front.
     */
    private List<DoctorsBean> doctors;

    public TitleBean getTitle() {
        return title;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public List<DoctorsBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorsBean> doctors) {
        this.doctors = doctors;
    }

    /**
     * Holds only two strings, teamName and teamOrg.
     */
    public static class TitleBean {
        private String teamName;
        /**
         * Organisation name as text, not an id.
         */
        private String teamOrg;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamOrg() {
            return teamOrg;
        }

        public void setTeamOrg(String teamOrg) {
            this.teamOrg = teamOrg;
        }
    }

    /**
     * gender "1" is female; is_leader "1" marks the team leader.
     */
    public static class DoctorsBean {
        /**
         * Doctor id as text; named doctorId, unlike the teamId of HospitalDetailBean.TeamInfoBean.
         */
        private String doctorId;
        private String name;
        private String position;
        /**
         * Organisation of this doctor, held apart from TitleBean's teamOrg.
         */
        private String org;
        private String gender;
        private String avatar;
        /**
         * A string, not a boolean, so whoever reads it must handle null and unexpected values.
         */
        private String is_leader;
        /**
         * Introduction, indications and schedule are free text with no format enforced here.
         */
        private String introduction;
        private String indications;
        private String schedule;

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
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

        public String getOrg() {
            return org;
        }

        public void setOrg(String org) {
            this.org = org;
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

        public String getIs_leader() {
            return is_leader;
        }

        public void setIs_leader(String is_leader) {
            this.is_leader = is_leader;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIndications() {
            return indications;
        }

        public void setIndications(String indications) {
            this.indications = indications;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }
    }
}
