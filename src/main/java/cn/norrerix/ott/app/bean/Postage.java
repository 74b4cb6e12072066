/*
 * Holds two money amounts as the strings received; nothing here parses, checks or adds them, so
 * callers convert before any arithmetic.
 */
package cn.norrerix.ott.app.bean;

/**
 * Price quote (orders/order-money).
 */
public class Postage {
    private String mail_money;
    private String fact_money;

    public String getMail_money() {
        return mail_money;
    }

    public void setMail_money(String mail_money) {
        this.mail_money = mail_money;
    }

    public String getFact_money() {
        return fact_money;
    }

    public void setFact_money(String fact_money) {
        this.fact_money = fact_money;
    }
}
