/*
 * Maps the market module's product, payment and order actions to page paths, filled in a static
 * block and copied into AllModuleRouterMap after the RTC map.
 */
package cn.norrerix.ott.lib.router;

import cn.norrerix.ott.lib.bean.BaseItem;

import java.util.HashMap;

public class MarketRouterMap implements BaseItem {
    public static final String ROUTER_MODULE_NAME = "/market";
    public static final String MODULE_NAME = "market";
    public static final String ROUTER_PRODUCT_LIST = "/market/product-list";// 商品列表
    public static final String ROUTER_PRODUCT_DETAIL = "/market/product-detail";// 商品详情
    /**
     * Payment-result and order paths carry the need_login suffix; product list and detail do not.
     */
    public static final String ROUTER_PAY_SUCCESS = "/market/pay-successneed_login";// 支付成功
    public static final String ROUTER_ORDER_LIST = "/market/order-listneed_login";// 订单列表
    public static final String ROUTER_ORDER_DETAIL = "/market/order-detailneed_login";// 订单详情

    public static final HashMap<String, String> routerMap = new HashMap<String, String>();

    static {
        routerMap.put("OPEN_PRODUCT_LIST", ROUTER_PRODUCT_LIST);
        routerMap.put("OPEN_PRODUCT_DETAIL", ROUTER_PRODUCT_DETAIL);
        routerMap.put("OPEN_PAY_SUCCESS", ROUTER_PAY_SUCCESS);
        routerMap.put("OPEN_ORDER_LIST", ROUTER_ORDER_LIST);
        routerMap.put("OPEN_ORDER_DETAIL", ROUTER_ORDER_DETAIL);
    }
}
