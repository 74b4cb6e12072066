/*
 * Data holder for a product's detail. It holds six plain string fields plus two lists of image
 * holders, one for the carousel and one for the detail images. Each getter returns the stored
 * reference itself, not a copy, so changes to a returned list are visible in the entity.
 */
package cn.norrerix.ott.market.bean;

import java.util.List;

/**
 * Response of shop/direct-selling-detail. selling_price may start with the full-width yuan sign,
 * which callers strip themselves. corner is the optional tag text in front of the name.
 */
public class MarketDetailEntity {

    private String name;
    private String selling_price;
    private String market_price;
    private String extend;
    private String num;
    private String corner;
    /**
     * Both lists keep the order they were set in and stay null until set, so indexing them needs a
     * null and size check.
     */
    private List<CarouselListBean> carousel_list;
    private List<DetailListBean> detail_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The raw text is returned, with any leading yuan sign still in place.
     */
    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    /**
     * The same list object is returned, not a copy.
     */
    public List<CarouselListBean> getCarousel_list() {
        return carousel_list;
    }

    public void setCarousel_list(List<CarouselListBean> carousel_list) {
        this.carousel_list = carousel_list;
    }

    public List<DetailListBean> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<DetailListBean> detail_list) {
        this.detail_list = detail_list;
    }

    /**
     * One image of the carousel at the top.
     */
    public static class CarouselListBean {

        /**
         * The image string is stored and returned as it was set.
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One image of the long detail list.
     */
    public static class DetailListBean {

        /**
         * The image string is stored and returned unchanged.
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
