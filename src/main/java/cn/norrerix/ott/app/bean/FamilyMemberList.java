package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * Family video call page (member-ships/call). Callers read the public fields.
 */
public class FamilyMemberList {
    public List<MemberBean> member;
    public List<RecordBean> record;

    public static class MemberBean {
        public String name;
        public String img;
        public String qrcode;
        public String uid;
        /**
         * 0: not joined yet, qrcode is the invite; 1: can be called at uid.
         */
        public int state;
    }

    public static class RecordBean {
        public String name;
        public String img;
        public String desc;
        /**
         * 0 missed, 1 called.
         */
        public int state;
    }
}
