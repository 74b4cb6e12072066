package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Home page (index/index) and user center (community/index): the menu and the content rows.
 */
public class HomePage {
    private String cityName;
    private List<Menu> menu;
    private List<ContentItem> menuList;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

    public List<ContentItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<ContentItem> menuList) {
        this.menuList = menuList;
    }

    /**
     * One menu entry; cid ties it to the content rows.
     */
    public static class Menu {
        private int cid;
        private String name;
        /**
         * 0 shows name as text, anything else shows img.
         */
        private int type;
        private String img;
        private String img_focus;
        private String img_unfocus;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_focus() {
            return img_focus;
        }

        public void setImg_focus(String img_focus) {
            this.img_focus = img_focus;
        }

        public String getImg_unfocus() {
            return img_unfocus;
        }

        public void setImg_unfocus(String img_unfocus) {
            this.img_unfocus = img_unfocus;
        }
    }

    /**
     * One content row. layoutid selects the row holder.
     */
    public static class ContentItem {
        private int cid;
        private int layoutid;
        /**
         * Title rows: 0 shows name as text, anything else shows img.
         */
        private int type;
        private String name;
        private String img;
        /**
         * True for the rows that menu entries scroll to, in menu order.
         */
        private boolean index;
        /**
         * A JSON array as text; each holder parses it into its own item class.
         */
        private String items;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getLayoutid() {
            return layoutid;
        }

        public void setLayoutid(int layoutid) {
            this.layoutid = layoutid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isIndex() {
            return index;
        }

        public void setIndex(boolean index) {
            this.index = index;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }
    }
}
