/*
 * Holds the result of the balance and address check: two state flags, each paired with a QR image
 * URL, plus the lists of delivery addresses and family members. Getters return the stored objects
 * and lists themselves, and setters keep the references they are given, so a caller that changes a
 * returned list changes this object. Nothing is validated or defaulted. A field that was never set
 * stays null.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Balance and address check before an order (user/check), also the address and member lists of a
 * door-to-door order (todoor-service/get-am-list).
 */
public class BalanceInfo {
    /**
     * Whether the balance is enough; when it is not, its url is the recharge QR.
     */
    private StateBean money;
    /**
     * Whether an address exists; when it does not, its url is the QR for adding one.
     */
    private StateBean address;
    private List<InfoBean> info;
    /**
     * Null unless the data carried a member list, as in the door-to-door case.
     */
    private List<MemberListBean> memberList;

    public StateBean getMoney() {
        return money;
    }

    public void setMoney(StateBean money) {
        this.money = money;
    }

    public StateBean getAddress() {
        return address;
    }

    public void setAddress(StateBean address) {
        this.address = address;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * state 1 means OK; otherwise url is the QR image to show (recharge or add an address).
     */
    public static class StateBean {
        /**
         * An int with no value set is 0, which is not 1, so the missing case counts as not OK and
         * url is the one to show.
         */
        private int state;
        private String url;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One delivery address.
     */
    public static class InfoBean {
        /**
         * The id is kept as text, not as a number.
         */
        private String address_id;
        private String name;
        private String tel;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One family member who can receive the service.
     */
    public static class MemberListBean {
        private String id;
        private String relationship;
        private String mobile;
        /**
         * An identity card number, held as text exactly as received.
         */
        private String id_card_no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }
    }
}
