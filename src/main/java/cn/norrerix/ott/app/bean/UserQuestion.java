/*
 * Holds a questionnaire as nested data: sid identifies it, ask_answer lists QuestionEntity items,
 * and each item lists its Answer options. The same classes serve both the question and the reply,
 * so a change to a field affects both the data read in and the JSON sent back. Every list is null
 * until set.
 */
package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * The health questionnaire (ask/index). The screen fills a second instance with the answers and
 * sends it as JSON.
 */
public class UserQuestion {
    /**
     * Kept as text exactly as received; nothing here checks or derives it.
     */
    private String sid;
    private List<QuestionEntity> ask_answer;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<QuestionEntity> getAsk_answer() {
        return ask_answer;
    }

    public void setAsk_answer(List<QuestionEntity> ask_answer) {
        this.ask_answer = ask_answer;
    }

    /**
     * One question with its text, its id and its options.
     */
    public static class QuestionEntity {
        private String askid;
        private String ask;
        /**
         * True when only one answer may be picked.
         */
        private boolean singleSelect;
        /**
         * Null until set; iterate it only after a null check.
         */
        private List<Answer> answer;

        public String getAskid() {
            return askid;
        }

        public void setAskid(String askid) {
            this.askid = askid;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        /**
         * A boolean field defaults to false, so a question for which this is never set reports
         * that several answers may be picked.
         */
        public boolean isSingleSelect() {
            return singleSelect;
        }

        public void setSingleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;
        }

        public List<Answer> getAnswer() {
            return answer;
        }

        public void setAnswer(List<Answer> answer) {
            this.answer = answer;
        }

        /**
         * One option, with answer_id and sub_content kept as text and not checked.
         */
        public static class Answer {
            private String answer_id;
            private String sub_content;

            public String getAnswer_id() {
                return answer_id;
            }

            public void setAnswer_id(String answer_id) {
                this.answer_id = answer_id;
            }

            public String getSub_content() {
                return sub_content;
            }

            public void setSub_content(String sub_content) {
                this.sub_content = sub_content;
            }
        }
    }
}
