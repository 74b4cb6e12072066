/*
 * Holds one farm product's name and its lowest and highest price, with both prices held as text.
 */
package cn.norrerix.ott.app.bean;

/**
 * One farm product price row.
 */
public class FarmProduct {
    private String name;
    private String min_price;
    private String max_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }
}
