/*
 * Holds a door-to-door order as it is put together on the client: the service id, the chosen date
 * and time, the total price, and the chosen lines. Because it is passed as JSON between screens,
 * it must hold only plain text and lists. Every value is a string, so prices and counts are parsed
 * by whoever does arithmetic. Fields never set stay null.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * The door-to-door order being put together on the client; passed as JSON from the choose screen to
 * the confirm screen.
 */
public class DtdOrderInfo {
    private String dtdId;
    /**
     * Held as text in whatever form the choose screen writes it.
     */
    private String dateTime;
    /**
     * A sum worked out on the client and held as text. This holder does not recompute it when the
     * lines change.
     */
    private String totalPrice;
    /**
     * The chosen service first, then the chosen material.
     */
    private List<DtdSubInfo> dtdSubInfoList;

    public String getDtdId() {
        return dtdId;
    }

    public void setDtdId(String dtdId) {
        this.dtdId = dtdId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<DtdSubInfo> getDtdSubInfoList() {
        return dtdSubInfoList;
    }

    public void setDtdSubInfoList(List<DtdSubInfo> dtdSubInfoList) {
        this.dtdSubInfoList = dtdSubInfoList;
    }

    /**
     * One chosen line, service or material. Count and price are both text.
     */
    public static class DtdSubInfo {
        private String id;
        private String name;
        private String price;
        /**
         * A quantity as text, for example "2". It must be parsed before being multiplied by price.
         */
        private String count;
        private String detail;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
