package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Medicine reminders (medicine-remind/list).
 */
public class PillReminderBean {
    private List<ListBean> list;
    private String qrcode;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * One reminder. time is "HH:mm", start_time and end_time "yyyyMMdd"; way "0" means every day.
     */
    public static class ListBean {
        private String id;
        private String member_ship_id;
        private String member_ship_name;
        private String member_guarder_id;
        private String member_guarder_name;
        private String time;
        private String start_time;
        private String end_time;
        private String way;
        private String remark;
        private List<MedicinesBean> medicines;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_ship_id() {
            return member_ship_id;
        }

        public void setMember_ship_id(String member_ship_id) {
            this.member_ship_id = member_ship_id;
        }

        public String getMember_ship_name() {
            return member_ship_name;
        }

        public void setMember_ship_name(String member_ship_name) {
            this.member_ship_name = member_ship_name;
        }

        public String getMember_guarder_id() {
            return member_guarder_id;
        }

        public void setMember_guarder_id(String member_guarder_id) {
            this.member_guarder_id = member_guarder_id;
        }

        public String getMember_guarder_name() {
            return member_guarder_name;
        }

        public void setMember_guarder_name(String member_guarder_name) {
            this.member_guarder_name = member_guarder_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<MedicinesBean> getMedicines() {
            return medicines;
        }

        public void setMedicines(List<MedicinesBean> medicines) {
            this.medicines = medicines;
        }

        public static class MedicinesBean {
            private String medicine_id;
            private String medicine_name;
            private String dose;
            private String picture;

            public String getMedicine_id() {
                return medicine_id;
            }

            public void setMedicine_id(String medicine_id) {
                this.medicine_id = medicine_id;
            }

            public String getMedicine_name() {
                return medicine_name;
            }

            public void setMedicine_name(String medicine_name) {
                this.medicine_name = medicine_name;
            }

            public String getDose() {
                return dose;
            }

            public void setDose(String dose) {
                this.dose = dose;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
