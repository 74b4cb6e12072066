/*
 * Holds the member-ships list; each ListBean stores one member's text fields, and toString makes a
 * member show as its name.
 */
package cn.norrerix.ott.lib.bean;

import java.util.List;

/**
 * 家庭成员列表（member-ships 接口的 data）
 */
public class UserMembers {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String mobile;
        private String id_card_no;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * The accessor keeps the underscore, so the bean property is named id_card_no.
         */
        public String getId_card_no() {
            return id_card_no;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        /** The member pickers (option pickers) show each member by name. */
        @Override
        public String toString() {
            // Returns name as it is, so a member without a name yields null here.
            return name;
        }
    }
}
