/*
 * Data holder for the ad list: a list of entries, each with a single image string. Nothing is
 * checked, and the list stays null until it is set.
 */
package cn.norrerix.ott.market.bean;

import java.util.List;

/**
 * Response of shop/direct-selling-ad. Only the first entry's image is shown.
 */
public class MarketADEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The image is stored and returned unchanged.
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
