/*
 * Holds one work day of a doctor: its date, weekday and work type as text, the fee as a string,
 * and the list of time slots for that day. Each slot keeps only a start time and an end time, both
 * as strings.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * One work day of doctor/work-date, with its bookable time slots in pool_info.
 */
public class DoctorWorkDateEntity {

    private String date;
    private String week;
    private String work_type;
    /**
     * A string, so any sum or comparison of fees needs parsing first.
     */
    private String money;
    /**
     * Null until set; callers must handle both a null list and an empty one.
     */
    private List<PoolInfoBean> pool_info;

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

    public String getWork_type() {
        return work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<PoolInfoBean> getPool_info() {
        return pool_info;
    }

    public void setPool_info(List<PoolInfoBean> pool_info) {
        this.pool_info = pool_info;
    }

    public static class PoolInfoBean {

        /**
         * Start and end are separate strings, and nothing here checks that the start comes before
         * the end.
         */
        private String clinicStartTime;
        private String clinicEndTime;

        public String getClinicStartTime() {
            return clinicStartTime;
        }

        public void setClinicStartTime(String clinicStartTime) {
            this.clinicStartTime = clinicStartTime;
        }

        public String getClinicEndTime() {
            return clinicEndTime;
        }

        public void setClinicEndTime(String clinicEndTime) {
            this.clinicEndTime = clinicEndTime;
        }
    }
}
