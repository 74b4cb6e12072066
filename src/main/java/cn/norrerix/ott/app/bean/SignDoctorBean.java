/*
 * Groups a signed doctor and that doctor's entry list with any unsigned entries, each of which has
 * a QR code and an image. All of it is held in public fields with no accessors, so readers must
 * handle a null signed or unsigned themselves.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

public class SignDoctorBean {

    public int state;
    public SignedBean signed;
    public List<UnsignedBean> unsigned;

    public static class SignedBean {

        public DoctorBean doctor;
        public List<ListBean> list;

        public static class DoctorBean {

            public String job_title;
            public String name;
            public String hospital_name;
            public String date_range;
            public String department;
            public String level;
            /**
             * did is an int here, while UserDoctorEntity keeps did as a String.
             */
            public int did;
        }

        public static class ListBean {
            /**
             * consult :  45
             * launch : 60
             * state : 1
             */

            public String consult;
            public String launch;
            public int state;
        }
    }

    public static class UnsignedBean {

        public String qrcode;
        public String image;
    }
}
