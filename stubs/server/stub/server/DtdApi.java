/*
 * Part of the backend stand-in (see LocalServer): door-to-door care. Services, their detail images
 * and order choices come from seed/dtd.json (booking days dated from tomorrow); the order form
 * lists the user's "addresses" and "members"; ordersmain/add keeps the order in the user's "orders"
 * (type "dtd") and pays it from the balance (ShopApi's). Billing stays unpaid: with too little
 * balance the order stays unpaid (state "0") and the answer is a recharge QR.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class DtdApi {

    private DtdApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("dtd");
        server.on("todoor-service/list", call -> seed.getJSONArray("list"));
        server.on("todoor-service/detail", call -> find(seed.getJSONObject("detail"), call.param("id")));
        server.on("todoor-service/order-detail", call -> {
            JSONObject content = (JSONObject) find(seed.getJSONObject("content"), call.param("id")).clone();
            JSONArray days = new JSONArray();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < seed.getIntValue("days"); i++) {
                day.add(Calendar.DATE, 1);
                JSONObject d = new JSONObject();
                d.put("ymd", new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
                d.put("time", seed.getJSONArray("times"));
                days.add(d);
            }
            content.put("service_time", days);
            return content;
        });
        server.on("todoor-service/get-am-list", call -> {
            String uid = call.signedIn();
            JSONArray info = new JSONArray();
            for (Object o : server.list(uid, "addresses")) {
                JSONObject a = (JSONObject) o;
                info.add(obj("address_id", a.getString("id"), "name", a.getString("name"), "tel", a.getString("phone"), "address",
                        a.getString("province_name") + a.getString("city_name") + a.getString("district_name") + a.getString("address")));
            }
            JSONArray members = new JSONArray();
            for (Object o : server.list(uid, "members")) {
                JSONObject m = (JSONObject) o;
                members.add(obj("id", m.getString("id"), "relationship", m.getString("relation_name"),
                        "mobile", m.getString("name") + "  " + m.getString("mobile"), "id_card_no", m.getString("id_card_no")));
            }
            return obj("info", info, "memberList", members);
        });
        server.on("ordersmain/add", call -> {
            String uid = call.signedIn();
            JSONObject content = find(seed.getJSONObject("content"), call.param("goods_id"));
            JSONObject service = item(content.getJSONArray("service"), call.param("service_id"), "服务");
            JSONObject material = item(content.getJSONArray("material"), call.param("material_id"), "耗材包");
            item(server.list(uid, "addresses"), call.param("address_id"), "地址");
            item(server.list(uid, "members"), call.param("member_ship_id"), "成员");
            double money = service.getDoubleValue("price") + material.getDoubleValue("price");
            synchronized (server) {
                JSONArray orders = server.list(uid, "orders");
                boolean paid = ShopApi.balance(server, uid) >= money;
                JSONObject order = new JSONObject(new java.util.LinkedHashMap<>());
                order.putAll(call.params);
                order.put("order_code", "DTD" + uid + (orders.size() + 1));
                order.put("type", "dtd");
                order.put("goods_name", service.getString("service_name") + "+" + material.getString("name"));
                order.put("money", money);
                order.put("paid", paid);
                order.put("paid_money", paid ? money : 0);
                order.put("order_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(order);
                return obj("state", paid ? "1" : "0", "url", server.qr((paid ? "order:" : "recharge:") + order.getString("order_code")));
            }
        });
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject find(JSONObject map, String id) throws LocalServer.Refusal {
        if (map.getJSONObject(id) == null) {
            throw new LocalServer.Refusal(404, "服务不存在");
        }
        return map.getJSONObject(id);
    }

    private static JSONObject item(JSONArray list, String id, String what) throws LocalServer.Refusal {
        for (Object o : list) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new LocalServer.Refusal(400, "没有这个" + what);
    }

}
