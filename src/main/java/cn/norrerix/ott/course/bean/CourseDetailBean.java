/*
 * Models one detail response as a course object plus a list of lesson objects, both nested static
 * classes with plain accessors. Every leaf value is a String, including flags, counts and
 * durations, so any comparison or arithmetic needs equals() or a parse. Fields missing from the
 * response stay null, and nothing here supplies defaults.
 */
package cn.norrerix.ott.course.bean;

import java.util.List;

/**
 * Response of apk/detail: the course itself (content) and its lessons (list).
 */
public class CourseDetailBean {

    /**
     * Starts as null and stays null unless it is set, so callers must check it before reading
     * course fields.
     */
    private ContentBean content;
    /**
     * getList() returns this same list, not a copy, so changes made through it change the bean.
     */
    private List<ListBean> list;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The course. is_vip "1" with is_buy "0" means it is locked until paid.
     */
    public static class ContentBean {

        private String title;
        /**
         * Five separate description fields instead of a list; adding a sixth line means adding
         * another field with its getter and setter.
         */
        private String des_01;
        private String des_02;
        private String des_03;
        private String des_04;
        private String des_05;
        private String image;
        private String play_url;
        /**
         * is_vip and is_buy are strings, so checks must use equals("1"); a missing key leaves
         * null, which equals neither "1" nor "0".
         */
        private String is_vip;
        private String is_buy;
        private String sid;
        private String qrcode;
        private String uname;
        /**
         * Text like every other field; using it as a count requires parsing it, and null or an
         * empty string fails Integer.parseInt.
         */
        private String remain_nums;
        private String expiration_period;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes_01() {
            return des_01;
        }

        public void setDes_01(String des_01) {
            this.des_01 = des_01;
        }

        public String getDes_02() {
            return des_02;
        }

        public void setDes_02(String des_02) {
            this.des_02 = des_02;
        }

        public String getDes_03() {
            return des_03;
        }

        public void setDes_03(String des_03) {
            this.des_03 = des_03;
        }

        public String getDes_04() {
            return des_04;
        }

        public void setDes_04(String des_04) {
            this.des_04 = des_04;
        }

        public String getDes_05() {
            return des_05;
        }

        public void setDes_05(String des_05) {
            this.des_05 = des_05;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getRemain_nums() {
            return remain_nums;
        }

        public void setRemain_nums(String remain_nums) {
            this.remain_nums = remain_nums;
        }

        public String getExpiration_period() {
            return expiration_period;
        }

        public void setExpiration_period(String expiration_period) {
            this.expiration_period = expiration_period;
        }
    }

    /**
     * One lesson. duration is in seconds, as a numeric string.
     */
    public static class ListBean {

        /**
         * Each lesson carries both an id and its own play_url; nothing here links the two or
         * checks that either is present.
         */
        private String vid;
        private String title;
        private String play_url;
        /**
         * A per-lesson flag kept apart from the course's is_vip, so the two can be checked
         * separately; it is also a string and needs equals().
         */
        private String is_vip;
        private String image_w;
        private String num;
        /**
         * Example: "95" must be parsed to 95 before it can be shown as 1:35; null or an empty
         * string makes Integer.parseInt throw.
         */
        private String duration;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getImage_w() {
            return image_w;
        }

        public void setImage_w(String image_w) {
            this.image_w = image_w;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
