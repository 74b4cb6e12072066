/*
 * Holds eight response fields as strings, each with a plain getter and setter. Nothing here
 * converts or validates a value, so a key missing from the response simply stays null. Field names
 * keep the response's underscores, as in market_price, and the accessor names follow them.
 */
package cn.norrerix.ott.course.bean;

/**
 * Response of goods/service: the goods being bought and the buyer's balance. price must be a
 * numeric string, because the page parses it to compute the total.
 */
public class CourseBuyBean {

    private String gid;
    private String name;
    private String image;
    private String nickname;
    private String expire;
    /**
     * Stored as text with no check here, so a null or non-numeric value is passed on unchanged to
     * whatever parses it.
     */
    private String price;
    private String market_price;
    /**
     * Also plain text; any arithmetic with it needs a numeric parse by the caller, which must cope
     * with null.
     */
    private String balance;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
