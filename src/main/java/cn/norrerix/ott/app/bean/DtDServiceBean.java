/*
 * Holds one door-to-door service category: its type name and the services under it. All fields are
 * plain get/set strings and lists, held as received. A list never set stays null.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One door-to-door service category (todoor-service/list).
 */
public class DtDServiceBean {
    private String typename;
    private List<ServiceBean> service;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    /**
     * One entry in a category; id is text.
     */
    public static class ServiceBean {
        private String id;
        /**
         * Picture URL used for the list entry.
         */
        private String list_pic;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
