package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One page of products of a category on the old market home. The answer has no HttpResult envelope.
 */
public class MarketRightListBean {
    private List<ProgramListBean> programList;

    public List<ProgramListBean> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ProgramListBean> programList) {
        this.programList = programList;
    }

    /**
     * path is the product image.
     */
    public static class ProgramListBean {
        private String id;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
