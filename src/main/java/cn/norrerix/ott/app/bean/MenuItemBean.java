package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One page of short videos of a menu. The answer has no HttpResult envelope.
 */
public class MenuItemBean {
    private List<ProgramListEntity> programList;

    public List<ProgramListEntity> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ProgramListEntity> programList) {
        this.programList = programList;
    }

    /**
     * path is the video URL; current the position to resume at, in ms.
     */
    public static class ProgramListEntity {
        private String id;
        private String name;
        private String path;
        private long current;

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

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
        }
    }
}
