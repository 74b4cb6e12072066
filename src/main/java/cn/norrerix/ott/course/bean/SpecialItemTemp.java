package cn.norrerix.ott.course.bean;

import java.util.List;

/**
 * Response of apk/index: the page title and its rows.
 */
public class SpecialItemTemp {

    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row as sent by the server. cid and layoutid are integers sent as strings; items is
     * a real JSON array of ImageItem.
     */
    public static class ListBean {

        private String cid;
        private String layoutid;
        private String name;
        private List<ImageItem> items;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getLayoutid() {
            return layoutid;
        }

        public void setLayoutid(String layoutid) {
            this.layoutid = layoutid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ImageItem> getItems() {
            return items;
        }

        public void setItems(List<ImageItem> items) {
            this.items = items;
        }
    }
}
