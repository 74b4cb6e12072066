/*
 * Plain data holder for one product. It has six string fields, each with a getter and setter that
 * store and return the value unchanged, with no validation or conversion.
 */
package cn.norrerix.ott.market.bean;

/**
 * One product of shop/direct-selling-list. Prices and the sales count are shown as given, so
 * they stay strings.
 */
public class MarketContentEntity {

    /**
     * sid is kept as a string and never parsed.
     */
    private String sid;
    private String name;
    private String image;
    private String num;
    /**
     * Neither price is parsed, so any currency sign or formatting in them reaches callers
     * untouched, and comparing the two needs a parse first.
     */
    private String selling_price;
    private String market_price;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
