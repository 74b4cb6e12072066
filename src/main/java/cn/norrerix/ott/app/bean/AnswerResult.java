package cn.norrerix.ott.app.bean;

/**
 * Quiz result of a special (answer/get-record). rate is empty until the user has answered.
 */
public class AnswerResult {
    private String qrcode;
    private String overstep;
    private String rate;
    /**
     * 1 when the special has a quiz, so the answer button is shown.
     */
    private int show_answer;

    /**
     * True when show_answer is 1.
     */
    public boolean showAnswerButton() {
        return show_answer == 1;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getOverstep() {
        return overstep;
    }

    public void setOverstep(String overstep) {
        this.overstep = overstep;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getShow_answer() {
        return show_answer;
    }

    public void setShow_answer(int show_answer) {
        this.show_answer = show_answer;
    }
}
