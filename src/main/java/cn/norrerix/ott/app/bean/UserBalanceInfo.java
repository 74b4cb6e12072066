/*
 * One money field kept as text, so formatting or parsing the balance is left to the caller.
 */
package cn.norrerix.ott.app.bean;

/**
 * Wallet balance (user/payinfo).
 */
public class UserBalanceInfo {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
