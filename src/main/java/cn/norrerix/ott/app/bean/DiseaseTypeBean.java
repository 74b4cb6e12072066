package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One disease category with its diseases (member-ships/tags).
 */
public class DiseaseTypeBean {
    private String cname;
    private List<ListBean> list;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One disease. The screens also use it as a category title row, with only cname set.
     */
    public static class ListBean {
        private String tid;
        private String tname;
        private String cname;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
