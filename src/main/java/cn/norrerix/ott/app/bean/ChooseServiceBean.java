/*
 * Holds the choices offered for a door-to-door order: services, materials and free time slots per
 * day. The three lists are independent, so a choice screen picks one from each and then combines
 * them itself. Prices are held as text, so any total needs parsing first. All fields are plain
 * get/set, and a list that was never set stays null.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Choices for a door-to-door order (todoor-service/order-detail).
 */
public class ChooseServiceBean {
    private List<ServiceBean> service;
    private List<MaterialBean> material;
    /**
     * One entry per day, each with that day's free slots.
     */
    private List<ServiceTimeBean> service_time;

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<MaterialBean> material) {
        this.material = material;
    }

    public List<ServiceTimeBean> getService_time() {
        return service_time;
    }

    public void setService_time(List<ServiceTimeBean> service_time) {
        this.service_time = service_time;
    }

    /**
     * price is a number as text.
     */
    public static class ServiceBean {
        private String id;
        /**
         * The display name of the service.
         */
        private String service_name;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * price is a number as text.
     */
    public static class MaterialBean {
        private String id;
        private String name;
        private String price;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * ymd is "yyyyMMdd"; time holds the free time slots of that day.
     */
    public static class ServiceTimeBean {
        /**
         * Eight digits, year then month then day, so a parse needs the pattern yyyyMMdd.
         */
        private String ymd;
        /**
         * May be empty for a fully booked day. A null list means it was never set.
         */
        private List<String> time;

        public String getYmd() {
            return ymd;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
        }

        public List<String> getTime() {
            return time;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }
    }
}
