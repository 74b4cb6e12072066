/*
 * Data holder for the recommend response: a hot list of videos and a list of floors, each floor a
 * named group of videos. Both lists use the same VideoBean, so hot items and floor items can be
 * handled by the same code. VideoBean carries the server's fields plus itemTitle, which the screen
 * writes.
 */
package cn.norrerix.ott.app.ui.science.bean;

import java.util.List;

/**
 * Recommended popular science videos (popular-science/recommend).
 */
public class ScienceRecommendEntity {
    /**
     * Hot videos, not grouped.
     */
    private List<VideoBean> hot;
    /**
     * Floors in order, each with a name and its own video list.
     */
    private List<FloorBean> floor;

    public List<VideoBean> getHot() {
        return hot;
    }

    public void setHot(List<VideoBean> hot) {
        this.hot = hot;
    }

    public List<FloorBean> getFloor() {
        return floor;
    }

    public void setFloor(List<FloorBean> floor) {
        this.floor = floor;
    }

    public static class FloorBean {
        /**
         * Floor name, kept apart from the videos it heads.
         */
        private String name;
        private List<VideoBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<VideoBean> getList() {
            return list;
        }

        public void setList(List<VideoBean> list) {
            this.list = list;
        }
    }

    public static class VideoBean {
        private String image;
        private String title;
        private String vid;
        private String type;
        /**
         * Set by the screen on the first entry of each group.
         */
        private String itemTitle;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Null until the screen sets it, so only entries that begin a group carry a title.
         */
        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    }
}
