/*
 * Holds the recommended-video answer as one list of ProgramListBean entries, each carrying id,
 * name, select and action as text. The list is null until setProgramList is called, so check it
 * before iterating.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Recommended videos. The answer has no HttpResult envelope.
 */
public class RecBean {
    private List<ProgramListBean> programList;

    public List<ProgramListBean> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ProgramListBean> programList) {
        this.programList = programList;
    }

    /**
     * action names the screen a click opens.
     */
    public static class ProgramListBean {
        private String id;
        private String name;
        /**
         * Kept as text as received; no flag or number is derived from it here.
         */
        private String select;
        /**
         * Plain text with no check against a fixed set of values.
         */
        private String action;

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

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
