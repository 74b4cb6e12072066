/*
 * Holds the schedule returned by MedicalApi.getDoctorNewWorkDate: two lists of WorkTableCell for
 * morning and afternoon, and a list of TopCell headers that each carry a week and a day String.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

public class WorkDateList {

    /**
     * Unset lists stay null, so callers must check before iterating.
     */
    private List<WorkTableCell> morning;
    private List<WorkTableCell> afternoon;
    private List<TopCell> days;

    public List<WorkTableCell> getMorning() {
        return morning;
    }

    public void setMorning(List<WorkTableCell> morning) {
        this.morning = morning;
    }

    public List<WorkTableCell> getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(List<WorkTableCell> afternoon) {
        this.afternoon = afternoon;
    }

    public List<TopCell> getDays() {
        return days;
    }

    public void setDays(List<TopCell> days) {
        this.days = days;
    }


    /**
     * Static nested, so a TopCell can be built on its own without a WorkDateList instance.
     */
    public static class TopCell {
        private String week;
        private String day;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }


}
