package cn.norrerix.ott.market.bean;

/**
 * One category of shop/direct-selling-cate. cid is sent back to load the category's goods.
 */
public class MarketMenuEntity {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
