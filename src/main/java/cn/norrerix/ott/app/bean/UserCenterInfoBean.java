/*
 * Models the profile answer in three levels: the root holds data, DataBean holds info, tag and
 * notice, and InfoBean holds the person's own fields. Every leaf is text or a list of text, and
 * nothing is parsed. Each level is null until set, so reading a name takes getData(), then
 * getInfo(), then getName(), with a null check at each step.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * The user profile page. The answer has no HttpResult envelope.
 */
public class UserCenterInfoBean {
    /**
     * The only field at the root; everything shown on the page sits beneath it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private InfoBean info;
        /**
         * Tags arrive as a list of text here, while UserHospitalEntity keeps its tags joined in
         * one string and splits them in getTagList.
         */
        private List<String> tag;
        /**
         * Single text, shown or hidden as a whole; no splitting happens here.
         */
        private String notice;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public static class InfoBean {
            private String headpic;
            private String name;
            /**
             * Text, not a number; parse it before comparing or doing arithmetic.
             */
            private String age;
            /**
             * Text with no fixed codes checked here.
             */
            private String sex;
            private String job;
            private String address;

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
