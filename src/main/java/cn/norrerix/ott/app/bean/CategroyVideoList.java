/*
 * Holds a video special: a title, a background, a menu of categories and the videos for each
 * category. Menu entries and video groups are linked only by equal cid strings, so finding a
 * category's videos means searching menuList for the matching cid. No map or index is kept. All
 * fields are plain get/set, and a field that was never set stays null.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Video special with a category menu (special/get-video-special).
 */
public class CategroyVideoList {
    private String title;
    private String background;
    private List<Menu> menu;
    /**
     * ContentItem here resolves to the nested class below, not the library ContentItem that other
     * beans extend, because this file does not import that one.
     */
    private List<ContentItem> menuList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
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

    public static class Menu {
        /**
         * Matched against ContentItem.cid by string equality.
         */
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The videos of one menu entry (same cid).
     */
    public static class ContentItem {
        /**
         * The same value as the Menu.cid this group belongs to. Groups with no matching menu entry
         * are never reached through the menu.
         */
        private String cid;
        private List<Item> items;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        /**
         * One video; cid is copied from its ContentItem by the screen.
         */
        public static class Item {
            /**
             * Null until copied in from the parent group, because the item itself may not carry
             * it.
             */
            private String cid;
            private String name;
            private String image;
            private String url;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
