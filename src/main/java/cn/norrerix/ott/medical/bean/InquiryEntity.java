/*
 * Models one inquiry web-socket frame as nested beans. The frame holds a data block with a helper
 * URL, a socket id, order info, a doctor list, the patient and the dialogue messages. Each message
 * has a side, an avatar and a content block with a time, text, optional images and a display time
 * set by the client. Every member only stores and returns what was set, and nothing here merges
 * frames, so replacing or appending the dialogue is left to the caller.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * One frame of the inquiry web socket. Every frame carries data; the first one replaces the
 * dialogue list and later ones append to it.
 */
public class InquiryEntity {

    /**
     * Nothing here enforces that data is present, so readers of getData must still handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String helper_url;
        /**
         * A primitive int, so a frame without this value reads as 0 rather than null.
         */
        private int client_socket_id;
        /**
         * Null when absent; order_code is the only field inside this block.
         */
        private OrderInfoBean order_info;
        /**
         * A list rather than one object, so a reader that wants one doctor must pick an entry and
         * handle a null or empty list.
         */
        private List<DoctorBean> doctor;
        private PatientBean patient;
        /**
         * getDialogue returns this list itself, so appending a later frame's messages to it
         * changes this bean.
         */
        private List<DialogueBean> dialogue;

        public String getHelper_url() {
            return helper_url;
        }

        public void setHelper_url(String helper_url) {
            this.helper_url = helper_url;
        }

        public int getClient_socket_id() {
            return client_socket_id;
        }

        public void setClient_socket_id(int client_socket_id) {
            this.client_socket_id = client_socket_id;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public List<DoctorBean> getDoctor() {
            return doctor;
        }

        public void setDoctor(List<DoctorBean> doctor) {
            this.doctor = doctor;
        }

        public PatientBean getPatient() {
            return patient;
        }

        public void setPatient(PatientBean patient) {
            this.patient = patient;
        }

        public List<DialogueBean> getDialogue() {
            return dialogue;
        }

        public void setDialogue(List<DialogueBean> dialogue) {
            this.dialogue = dialogue;
        }

        public static class OrderInfoBean {

            private String order_code;

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }
        }

        public static class DoctorBean {

            private String doctor_head_pic;
            private String doctor_name;
            private String hospital;
            private String department;
            private String work_name;

            public String getDoctor_head_pic() {
                return doctor_head_pic;
            }

            public void setDoctor_head_pic(String doctor_head_pic) {
                this.doctor_head_pic = doctor_head_pic;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }
        }

        public static class PatientBean {

            private String patient_head_pic;
            private String patient_name;
            private String sex;
            /**
             * age and sex are text, so "30" stays a string; parse it before any arithmetic.
             */
            private String age;
            private String patient_history;

            public String getPatient_head_pic() {
                return patient_head_pic;
            }

            public void setPatient_head_pic(String patient_head_pic) {
                this.patient_head_pic = patient_head_pic;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getPatient_history() {
                return patient_history;
            }

            public void setPatient_history(String patient_history) {
                this.patient_history = patient_history;
            }
        }

        /**
         * One message. place "1" is the left (doctor) side; image is the sender's avatar.
         */
        public static class DialogueBean {

            private String id;
            /**
             * Test with "1".equals(place), which is false for null, so a missing place never
             * counts as the doctor side.
             */
            private String place;
            private String image;
            /**
             * Null when absent; the time, text and images all live in this nested block.
             */
            private ContentBean content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            /**
             * time is in epoch seconds. images, when set, is shown instead of text. formatedTime is
             * set by the client for the first message of each distinct time.
             */
            public static class ContentBean {

                /**
                 * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date,
                 * so 60 becomes 60000 ms.
                 */
                private long time;
                private String text;
                private String images;
                /**
                 * Left null on every message except the first of each distinct time, so readers
                 * must expect null on the rest.
                 */
                private String formatedTime;

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getFormatedTime() {
                    return formatedTime;
                }

                public void setFormatedTime(String formatedTime) {
                    this.formatedTime = formatedTime;
                }
            }
        }
    }
}
