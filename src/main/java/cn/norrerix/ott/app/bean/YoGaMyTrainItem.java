/*
 * Plain data holder for the user's training plans: two lists of TranInfo entries, each with a plan
 * id, stage, word text and a nested PlanInfo holding a picture and a name. The outer type field is
 * separate from the lists, so a row built with only a type has null lists until setOn or setOver
 * is called.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * The user's plans: running (on) and finished (over). The screen also uses it for its own rows,
 * with type set.
 */
public class YoGaMyTrainItem {
    /**
     * Row kind chosen by the screen; it is 0 when the no-argument constructor is used.
     */
    private int type;
    private List<TranInfo> on;
    private List<TranInfo> over;

    public YoGaMyTrainItem() {
    }

    /**
     * Builds a row that carries only its kind; on and over stay null.
     */
    public YoGaMyTrainItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TranInfo> getOn() {
        return on;
    }

    public void setOn(List<TranInfo> on) {
        this.on = on;
    }

    public List<TranInfo> getOver() {
        return over;
    }

    public void setOver(List<TranInfo> over) {
        this.over = over;
    }

    public static class TranInfo {
        private String plan_id;
        private String stage;
        private String word;
        /**
         * Picture and name of the plan; null unless set, so read it only after checking.
         */
        private PlanInfo plan_info;

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public PlanInfo getPlan_info() {
            return plan_info;
        }

        public void setPlan_info(PlanInfo plan_info) {
            this.plan_info = plan_info;
        }

        public static class PlanInfo {
            private String pic;
            private String name;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
