/*
 * Part of the backend stand-in (see LocalServer): the course program (seed/course.json): its home rows,
 * course lists and details, the service QR, the watch position each user reports (kept under
 * "course_history", shown by apk/history to resume and counted in apk/account), and course orders (kept
 * under "orders"). Billing is a stand-in: an order stays unpaid and the balance is insufficient; only
 * a test's own call (paid) marks an order paid, and then its course counts as bought.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class CourseApi {

    private CourseApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("course");
        JSONObject courses = seed.getJSONObject("courses");
        JSONObject goods = seed.getJSONObject("goods");
        AtomicInteger orderNo = new AtomicInteger(1000);

        server.on("apk/index", call -> seed.getJSONObject("index"));
        server.on("apk/list", call -> {
            JSONArray all = new JSONArray();
            for (String id : new TreeSet<>(courses.keySet())) {
                JSONObject c = courses.getJSONObject(id);
                if (call.param("category").isEmpty() || call.param("category").equals(c.getString("category"))) {
                    JSONObject item = new JSONObject();
                    for (String k : new String[]{"title", "sub_title1", "sub_title2", "image", "type"}) {
                        item.put(k, c.get(k));
                    }
                    item.put("vid", id);
                    item.put("action", "2".equals(c.getString("type")) ? "OPEN_COURSE_WX_DETAIL" : "OPEN_COURSE_DETAIL");
                    all.add(item);
                }
            }
            int size = (int) Math.max(1, number(call.param("pageSize"), 20)), from = (int) (Math.max(1, number(call.param("pageNumber"), 1)) - 1) * size;
            return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        });
        server.on("apk/detail", call -> {
            JSONObject course = courses.getJSONObject(call.param("id"));
            if (course == null) {
                throw new LocalServer.Refusal(404, "课程不存在");
            }
            JSONObject content = (JSONObject) course.clone();
            JSONArray lessons = (JSONArray) content.remove("lessons");
            String sid = content.getString("sid");
            int bought = call.uid() == null ? 0 : bought(server, call.uid(), sid);
            content.put("is_buy", bought > 0 ? "1" : "0");
            content.put("remain_nums", String.valueOf(bought));
            content.put("expiration_period", goods.containsKey(sid) ? goods.getJSONObject(sid).getString("expire") : "");
            content.put("uname", call.uid() == null ? "" : server.users.get(call.uid()).getString("uname"));
            content.put("qrcode", server.qr(server.url() + "/phone/coach?sid=" + sid));
            JSONObject detail = new JSONObject();
            detail.put("content", content);
            detail.put("list", lessons);
            return detail;
        });
        server.on("apk/helper", call -> {
            JSONObject helper = new JSONObject();
            helper.put("qrcode", server.qr(seed.getString("service")));
            return helper;
        });
        server.on("history/add", call -> {
            String uid = call.signedIn();
            long current = number(call.param("current"), -1), total = number(call.param("total"), -1);
            if (current < 0 || total <= 0) {
                throw new LocalServer.Refusal(400, "播放进度无效");
            }
            for (String id : courses.keySet()) {
                JSONObject course = courses.getJSONObject(id);
                for (Object o : course.getJSONArray("lessons")) {
                    JSONObject lesson = (JSONObject) o;
                    if (lesson.getString("vid").equals(call.param("subid"))) {
                        JSONObject entry = new JSONObject();
                        entry.put("kind", call.param("type"));
                        entry.put("id", id);
                        entry.put("vid", lesson.getString("vid"));
                        entry.put("type", course.getString("type"));
                        entry.put("title", lesson.getString("title"));
                        entry.put("image", lesson.getString("image_w"));
                        entry.put("duration", String.valueOf(current));
                        entry.put("progress", Math.min(100, current * 100 / total) + "%");
                        entry.put("date", java.time.LocalDate.now().toString());
                        JSONArray history = server.list(uid, "course_history");
                        synchronized (server) {
                            history.removeIf(h -> id.equals(((JSONObject) h).getString("id")) && call.param("type").equals(((JSONObject) h).getString("kind")));
                            history.add(0, entry);
                        }
                        return null;
                    }
                }
            }
            throw new LocalServer.Refusal(404, "视频不存在");
        });
        server.on("apk/history", call -> {
            JSONArray out = new JSONArray();
            for (Object h : server.list(call.signedIn(), "course_history")) {
                if ("course".equals(((JSONObject) h).getString("kind"))) {
                    out.add(h);
                }
            }
            return out;
        });
        server.on("apk/account", call -> {
            String uid = call.signedIn();
            JSONObject user = server.users.get(uid);
            TreeSet<String> days = new TreeSet<>();
            long ms = 0;
            for (Object o : server.list(uid, "course_history")) {
                JSONObject h = (JSONObject) o;
                if ("course".equals(h.getString("kind"))) {
                    days.add(h.getString("date"));
                    ms += h.getLongValue("duration");
                }
            }
            JSONObject info = new JSONObject();
            info.put("image", user.getString("pic"));
            info.put("uname", user.getString("uname"));
            info.put("days", String.valueOf(days.size()));
            info.put("minutes", String.valueOf(ms / 60000));
            info.put("calorie", String.valueOf(ms / 60000 * seed.getIntValue("kcal_per_minute")));
            JSONObject account = new JSONObject();
            account.put("info", info);
            account.put("recommend", seed.getJSONArray("recommend"));
            return account;
        });
        server.on("goods/service", call -> {
            JSONObject item = goods.getJSONObject(call.param("sid"));
            if (item == null) {
                throw new LocalServer.Refusal(404, "商品不存在");
            }
            item = (JSONObject) item.clone();
            item.put("nickname", call.uid() == null ? "" : server.users.get(call.uid()).getString("uname"));
            item.put("balance", "0.00");   // billing stand-in: no money on any account
            return item;
        });
        LocalServer.Handler recharge = server.handler("pay/prepayment");   // the shop's recharge orders
        server.on("pay/prepayment", call -> {
            if (!"3".equals(call.param("goods_type"))) {
                return recharge.handle(call);
            }
            String uid = call.signedIn();
            JSONObject item = goods.getJSONObject(call.param("gid"));
            int num = (int) number(call.param("goods_num"), 0);
            if (item == null) {
                throw new LocalServer.Refusal(404, "商品不存在");
            } else if (num < 1) {
                throw new LocalServer.Refusal(400, "购买数量无效");
            } else if ("balance".equals(call.param("type"))) {
                throw new LocalServer.Refusal(402, "余额不足");
            }
            JSONObject order = new JSONObject();
            order.put("order_code", "C" + orderNo.incrementAndGet());
            order.put("gid", item.getString("gid"));
            order.put("goods_type", "3");
            order.put("goods_num", num);
            order.put("money", String.format("%.2f", num * item.getDoubleValue("price")));
            order.put("paid", false);
            server.list(uid, "orders").add(order);
            JSONObject qr = new JSONObject();
            qr.put("url", server.qr(server.url() + "/pay?order_code=" + order.getString("order_code")));
            JSONObject result = new JSONObject();
            result.put("order_code", order.getString("order_code"));
            result.put("qrcode", new JSONArray(java.util.Collections.singletonList(qr)));
            return result;
        });
        server.on("account/orders", call -> {
            String uid = call.signedIn();
            JSONObject order = order(server, uid, call.param("order_code"));
            if (order == null) {
                throw new LocalServer.Refusal(404, "订单不存在");
            } else if (!order.getBooleanValue("paid")) {
                throw new LocalServer.Refusal(402, "订单未支付");
            }
            JSONObject status = new JSONObject();
            status.put("goods_type", order.getString("goods_type"));
            status.put("remain_nums", String.valueOf(bought(server, uid, order.getString("gid"))));
            status.put("expiration_period", goods.getJSONObject(order.getString("gid")).getString("expire"));
            status.put("uname", server.users.get(uid).getString("uname"));
            return status;
        });
    }

    /** Marks user UID's order CODE paid, as the payment service would (a test's own call). */
    public static void paid(LocalServer server, String uid, String code) {
        order(server, uid, code).put("paid", true);
    }

    private static JSONObject order(LocalServer server, String uid, String code) {
        for (Object o : server.list(uid, "orders")) {
            if (code.equals(((JSONObject) o).getString("order_code"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** How many of the goods GID user UID has paid for. */
    private static int bought(LocalServer server, String uid, String gid) {
        int n = 0;
        for (Object o : server.list(uid, "orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getBooleanValue("paid") && "3".equals(order.getString("goods_type")) && order.getString("gid").equals(gid)) {
                n += order.getIntValue("goods_num");
            }
        }
        return n;
    }


    private static long number(String s, long otherwise) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
