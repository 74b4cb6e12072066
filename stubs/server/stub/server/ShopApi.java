/*
 * Part of the backend stand-in (see LocalServer): the shop's products and menus (seed/shop.json), the
 * wallet and its recharge goods, recharge orders ("recharges"), shop orders ("orders") and the delivery
 * addresses the phone adds ("addresses"). Billing is a stand-in: a recharge order stays unpaid until a
 * test marks it paid (markPaid); the balance is what paid recharges brought in less what orders took.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShopApi {

    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    private ShopApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("shop");
        JSONObject products = seed.getJSONObject("products");

        server.on("shop/direct-selling-cate", call -> seed.getJSONArray("menu"));
        server.on("shop/direct-selling-ad", call -> seed.getJSONObject("ad"));
        server.on("shop/direct-selling-list", call -> {
            JSONArray list = new JSONArray();
            for (String sid : products.keySet()) {
                if (products.getJSONObject(sid).getString("cid").equals(call.param("cid"))) {
                    list.add(item(products, sid));
                }
            }
            return list;
        });
        server.on("shop/direct-selling-detail", call -> product(products, call.param("sid")));
        server.on("shop/direct-selling-recommend", call -> {
            product(products, call.param("sid"));
            JSONArray list = new JSONArray();
            for (String sid : products.keySet()) {
                if (!sid.equals(call.param("sid"))) {
                    list.add(item(products, sid));
                }
            }
            return list;
        });
        server.on("user/payinfo", call -> {
            JSONObject info = new JSONObject();
            info.put("money", money(balance(server, call.signedIn())));
            return info;
        });
        // Can the user buy NUM of the product: the balance, the addresses (with QR codes to recharge / add one).
        server.on("user/check", call -> {
            String uid = call.signedIn();
            double price = price(product(products, call.param("product_id"))) * Math.max(1, num(call.param("num")));
            JSONArray info = new JSONArray();
            for (Object o : server.list(uid, "addresses")) {
                JSONObject a = (JSONObject) o;
                JSONObject address = new JSONObject();
                address.put("address_id", a.getString("id"));
                address.put("name", a.getString("name"));
                address.put("tel", a.getString("phone"));
                address.put("address", text(a, "province_name") + text(a, "city_name") + text(a, "district_name") + text(a, "address"));
                info.add(address);
            }
            JSONObject result = new JSONObject();
            result.put("money", state(balance(server, uid) >= price, server.qr(server.url() + "/phone/recharge?uid=" + uid)));
            result.put("address", state(!info.isEmpty(), server.qr(server.url() + "/phone/address?uid=" + uid)));
            result.put("info", info);
            return result;
        });
        server.on("goods/list", call -> seed.getJSONArray("goods"));
        // A recharge order, unpaid; what the app gets depends on how its channel pays.
        server.on("pay/prepayment", call -> {
            String uid = call.signedIn();
            JSONObject good = PlanApi.find(seed.getJSONArray("goods"), "gid", call.param("gid"));
            if (good == null) {
                throw new LocalServer.Refusal(404, "商品不存在");
            }
            JSONObject order = new JSONObject();
            order.put("order_code", "R" + SEQ.incrementAndGet());
            order.put("gid", good.getString("gid"));
            order.put("price", good.getDoubleValue("price"));
            order.put("type", call.param("type"));
            order.put("pay_status", 0);
            order.put("order_date", now());
            server.list(uid, "recharges").add(order);
            JSONObject pay = new JSONObject();
            if ("mi".equals(call.param("type")) || "huawei".equals(call.param("type"))) {
                pay.put("appid", call.headers.get("appid"));
                pay.put("order_code", order.getString("order_code"));
                pay.put("name", "余额充值" + good.getString("name"));
                pay.put("price", money(good.getDoubleValue("price")));
                pay.put("desc", pay.getString("name"));
                pay.put("extend", uid);
            } else if ("jiangsu_mobile".equals(call.headers.get("agentvendorid"))) {
                return server.url() + "/pay/h5?order_code=" + order.getString("order_code");
            } else {
                JSONArray qr = new JSONArray();
                for (String way : new String[]{"wx", "ali"}) {
                    JSONObject code = new JSONObject();
                    code.put("url", server.qr(server.url() + "/pay/" + way + "?order_code=" + order.getString("order_code")));
                    qr.add(code);
                }
                pay.put("price", good.getDoubleValue("price"));
                pay.put("qrcode", qr);
            }
            return pay.toJSONString();
        });
        server.on("orders/order-money", call -> {
            JSONObject product = product(products, call.param("product_id"));
            JSONObject postage = new JSONObject();
            postage.put("mail_money", money(product.getDoubleValue("postage")));
            postage.put("fact_money", money(total(product, num(call.param("product_num")))));
            return postage;
        });
        // A purchase paid from the balance.
        server.on("orders/create", call -> {
            String uid = call.signedIn();
            JSONObject product = product(products, call.param("gid"));
            int num = num(call.param("goods_num"));
            JSONArray orders = server.list(uid, "orders");
            if (num < 1) {
                throw new LocalServer.Refusal(0, "数量不正确");
            }
            if (PlanApi.find(server.list(uid, "addresses"), "id", call.param("address_id")) == null) {
                throw new LocalServer.Refusal(0, "请选择收货地址");
            }
            synchronized (orders) {
                double total = total(product, num);
                if (balance(server, uid) < total) {
                    throw new LocalServer.Refusal(0, "余额不足");
                }
                JSONObject order = new JSONObject();
                order.put("order_code", "M" + SEQ.incrementAndGet());
                order.put("order_date", now());
                order.put("order_status", "待发货");
                order.put("pay_status", "已支付");
                order.put("order_money", "￥" + money(total));
                order.put("money", money(total));
                order.put("paid_money", total);
                order.put("order_num", String.valueOf(num));
                order.put("goods_type", "1");
                order.put("goods_name", product.getString("name"));
                order.put("goods_image", product.getString("image"));
                order.put("address_id", call.param("address_id"));
                order.put("customer_service", server.qr(server.url() + "/service?order_code=" + order.getString("order_code")));
                orders.add(0, order);
                return order;
            }
        });
        server.on("orders/list", call -> {
            JSONArray list = new JSONArray();
            for (Object o : server.list(call.signedIn(), "orders")) {
                if ("1".equals(((JSONObject) o).getString("goods_type"))) {
                    list.add(o);
                }
            }
            return list;
        });
        server.on("orders/detail", call -> {
            JSONObject order = PlanApi.find(server.list(call.signedIn(), "orders"), "order_code", call.param("order_code"));
            if (order == null) {
                throw new LocalServer.Refusal(404, "订单不存在");
            }
            return order;
        });
        // The phone, after scanning the address QR: adds the delivery address {uid, name, phone, address}.
        server.onPhone("address", body -> {
            if (body.getString("uid") == null || body.getString("address") == null) {
                throw new LocalServer.Refusal(400, "缺少uid或地址");
            }
            JSONObject address = new JSONObject();
            address.put("id", "A" + SEQ.incrementAndGet());
            address.put("name", body.getString("name"));
            address.put("phone", body.getString("phone"));
            address.put("address", body.getString("address"));
            server.list(body.getString("uid"), "addresses").add(address);
            return address;
        });
    }

    /** Marks user UID's recharge order CODE paid, which credits its price to the balance (a test's call). */
    public static void markPaid(LocalServer server, String uid, String code) {
        PlanApi.find(server.list(uid, "recharges"), "order_code", code).put("pay_status", 1);
    }

    static double balance(LocalServer server, String uid) {
        double balance = 0;
        for (Object o : server.list(uid, "recharges")) {
            balance += ((JSONObject) o).getIntValue("pay_status") == 1 ? ((JSONObject) o).getDoubleValue("price") : 0;
        }
        for (Object o : server.list(uid, "orders")) {
            balance -= ((JSONObject) o).getDoubleValue("paid_money");
        }
        return balance;
    }


    private static JSONObject product(JSONObject products, String sid) throws LocalServer.Refusal {
        JSONObject product = products.getJSONObject(sid);
        if (product == null) {
            throw new LocalServer.Refusal(404, "商品不存在");
        }
        return product;
    }

    private static JSONObject item(JSONObject products, String sid) {
        JSONObject p = products.getJSONObject(sid);
        JSONObject item = new JSONObject();
        item.put("sid", sid);
        for (String key : new String[]{"name", "image", "num", "selling_price", "market_price"}) {
            item.put(key, p.getString(key));
        }
        return item;
    }

    private static JSONObject state(boolean ok, String url) {
        JSONObject state = new JSONObject();
        state.put("state", ok ? 1 : 0);
        state.put("url", ok ? "" : url);
        return state;
    }

    private static double price(JSONObject product) {
        return Double.parseDouble(product.getString("selling_price").replace("￥", ""));
    }

    private static double total(JSONObject product, int num) {
        return price(product) * num + product.getDoubleValue("postage");
    }

    private static int num(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static String text(JSONObject o, String key) {
        return o.getString(key) == null ? "" : o.getString(key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
