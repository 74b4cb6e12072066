/*
 * Holds the account/plan-task response: the plan name, a DailyBean with the gold total, day
 * progress and milestone rewards, and the list of daily TaskBeans. The counters are ints, so any
 * the response leaves out read as 0 rather than null. Both Mile and TaskBean carry a state code in
 * which only 1 is given a meaning. TaskBean.getDoneText is the only logic here: it turns a task's
 * state into the text of its card.
 */
package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of account/plan-task: the plan's progress (daily) and its daily tasks.
 */
public class SickNessPlanTaskEntity {

    private String name;
    private DailyBean daily;
    private List<TaskBean> task;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DailyBean getDaily() {
        return daily;
    }

    public void setDaily(DailyBean daily) {
        this.daily = daily;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * Progress counters. days_total must not be 0, the page divides by it.
     */
    public static class DailyBean {

        /**
         * Plain ints, so a counter missing from the response reads as 0.
         */
        private int gold_total;
        private int current_days;
        private int days_total;
        /**
         * Milestones in the order the response lists them; each names the day it falls on and its
         * gold.
         */
        private List<Mile> milepost;

        public int getGold_total() {
            return gold_total;
        }

        public void setGold_total(int gold_total) {
            this.gold_total = gold_total;
        }

        public int getCurrent_days() {
            return current_days;
        }

        public void setCurrent_days(int current_days) {
            this.current_days = current_days;
        }

        public int getDays_total() {
            return days_total;
        }

        public void setDays_total(int days_total) {
            this.days_total = days_total;
        }

        public List<Mile> getMilepost() {
            return milepost;
        }

        public void setMilepost(List<Mile> milepost) {
            this.milepost = milepost;
        }

        /**
         * One milestone reward. state 1 means claimed (or not reached yet).
         */
        public static class Mile {

            private int day_num;
            /**
             * Only the value 1 is given a meaning in the comment above; the code here does not
             * compare it to anything.
             */
            private int state;
            private String tid;
            private int gold;

            public int getDay_num() {
                return day_num;
            }

            public void setDay_num(int day_num) {
                this.day_num = day_num;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }
        }
    }

    /**
     * One daily task. state 1 means done today; days counts the days it was done.
     */
    public static class TaskBean {

        private String tid;
        private int gold;
        /**
         * Compared to exactly 1 in getDoneText; 0 and every other code count as not done.
         */
        private int state;
        /**
         * Kept apart from state, so a task can be not done today and still have days above 0.
         */
        private int days;
        private String img;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Status text for the task card, from state.
         */
        public String getDoneText() {
            // Only state 1 gives "今日已完成"; any other value, 0 included, gives "去完成", e.g. state 2
            // reads as not done.
            return state == 1 ? "今日已完成" : "去完成";
        }
    }
}
