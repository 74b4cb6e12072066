/*
 * Holds the user's address list together with two QR image URLs, one for adding an address on the
 * phone and one for managing the list there. Each address keeps every value as a string, including
 * the "1" or "0" flags and the joined region ids. A flag must be compared as text, for example
 * "1".equals(is_default), and ssq_ids must be split on "_". Fields never set stay null.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Address list (address/list).
 */
public class HealthAddressInfo {
    /**
     * Null, not empty, when no list was set.
     */
    private List<ListBean> list;
    /**
     * QR image for adding an address on the phone.
     */
    private String qrcode;
    /**
     * QR image for managing the addresses on the phone.
     */
    private String qrcode_addresslist;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcode_addresslist() {
        return qrcode_addresslist;
    }

    public void setQrcode_addresslist(String qrcode_addresslist) {
        this.qrcode_addresslist = qrcode_addresslist;
    }

    /**
     * One address. is_default and is_aid are "1" or "0"; ssq_ids joins the province, city and
     * district ids with "_".
     */
    public static class ListBean {
        private String id;
        private String name;
        /**
         * The phone number as received.
         */
        private String phone;
        /**
         * A second form of the mobile number, held as received. This holder does not derive it
         * from phone.
         */
        private String encryptionMobile;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        /**
         * Compare as text. If it is null, "1".equals(is_default) is false, so an address with no
         * value counts as not default.
         */
        private String is_default;
        /**
         * A "1"/"0" flag held as text, like is_default.
         */
        private String is_aid;
        /**
         * Example: "3_45_678".split("_") gives three parts: province 3, city 45 and district 678.
         */
        private String ssq_ids;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEncryptionMobile() {
            return encryptionMobile;
        }

        public void setEncryptionMobile(String encryptionMobile) {
            this.encryptionMobile = encryptionMobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_aid() {
            return is_aid;
        }

        public void setIs_aid(String is_aid) {
            this.is_aid = is_aid;
        }

        public String getSsq_ids() {
            return ssq_ids;
        }

        public void setSsq_ids(String ssq_ids) {
            this.ssq_ids = ssq_ids;
        }
    }
}
