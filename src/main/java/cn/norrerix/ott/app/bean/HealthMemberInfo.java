package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Family member list (member-ships/get-member-ships-list).
 */
public class HealthMemberInfo {
    private List<ListBean> list;
    /**
     * QR image for adding a member on the phone.
     */
    private String qrcode;
    /**
     * QR image for managing the members on the phone.
     */
    private String qrcode_memberlist;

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

    public String getQrcode_memberlist() {
        return qrcode_memberlist;
    }

    public void setQrcode_memberlist(String qrcode_memberlist) {
        this.qrcode_memberlist = qrcode_memberlist;
    }

    public static class ListBean {
        private String id;
        private String headUrl;
        private String name;
        private String encryptionMobile;
        private String relation_name;
        /**
         * 0 while the invite is pending; qrcode is then the invite QR.
         */
        private int state;
        private String qrcode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEncryptionMobile() {
            return encryptionMobile;
        }

        public void setEncryptionMobile(String encryptionMobile) {
            this.encryptionMobile = encryptionMobile;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
