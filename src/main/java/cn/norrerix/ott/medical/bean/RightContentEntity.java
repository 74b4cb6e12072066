/*
 * Holds one page of the content/list response as a list of cards, each with id, name, image and an
 * ext block of profile text (hospital, department, work name, what the doctor is good at). The
 * page has no total or next-page field, so the list's own size is the only paging signal.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of content/list for the inquiry doctor picker. A page shorter than the page size ends
 * paging.
 */
public class RightContentEntity {

    /**
     * Null and empty are not told apart here; a caller that checks the size against the page size
     * has to handle null itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String image;
        /**
         * Nested profile block with no default, so it is null when the response leaves it out and
         * its fields are read through getExt() first.
         */
        private ExtBean ext;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        public static class ExtBean {

            private String hospital;
            private String department;
            private String work_name;
            private String be_good_at;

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

            public String getBe_good_at() {
                return be_good_at;
            }

            public void setBe_good_at(String be_good_at) {
                this.be_good_at = be_good_at;
            }
        }
    }
}
