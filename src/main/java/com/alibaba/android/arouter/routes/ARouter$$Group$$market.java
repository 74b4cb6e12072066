/*
 * Registers five market screens in the map given to loadInto: product list and detail, order list
 * and detail, and pay success. Each is an ACTIVITY RouteMeta under the group "market", keyed by
 * its full path.
 */
package com.alibaba.android.arouter.routes;

import cn.norrerix.ott.market.ui.activity.MarketDetailAct;
import cn.norrerix.ott.market.ui.activity.MarketListAct;
import cn.norrerix.ott.market.ui.activity.MarketOrderDetailAct;
import cn.norrerix.ott.market.ui.activity.MarketOrderListAct;
import cn.norrerix.ott.market.ui.activity.MarketPaySuccessAct;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$market implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The three order and payment keys end in "need_login", while both product keys below do not.
    // A caller must use the exact form shown for each. The arguments null, -1 and -2147483648 are
    // the same on every entry.
    atlas.put("/market/order-detailneed_login", RouteMeta.build(RouteType.ACTIVITY, MarketOrderDetailAct.class, "/market/order-detailneed_login", "market", null, -1, -2147483648));
    atlas.put("/market/order-listneed_login", RouteMeta.build(RouteType.ACTIVITY, MarketOrderListAct.class, "/market/order-listneed_login", "market", null, -1, -2147483648));
    atlas.put("/market/pay-successneed_login", RouteMeta.build(RouteType.ACTIVITY, MarketPaySuccessAct.class, "/market/pay-successneed_login", "market", null, -1, -2147483648));
    atlas.put("/market/product-detail", RouteMeta.build(RouteType.ACTIVITY, MarketDetailAct.class, "/market/product-detail", "market", null, -1, -2147483648));
    atlas.put("/market/product-list", RouteMeta.build(RouteType.ACTIVITY, MarketListAct.class, "/market/product-list", "market", null, -1, -2147483648));
  }
}
