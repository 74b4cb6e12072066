/*
 * Part of the backend stand-in (see LocalServer): the user centre. Its page (seed/user.json), and
 * per signed-in user (the balance is ShopApi's): watch history ("history"), followed doctors and favourite
 * hospitals ("collect_doctor", "collect_hospital"), registrations, joined plans and bound devices.
 * The account/* and list calls answer their data as JSON text, as the app reads it.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class UserApi {

    private UserApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("user");
        server.on("community/index", call -> seed.getJSONObject("community"));
        server.on("history/index", call -> {
            JSONObject result = new JSONObject();
            String[] buckets = {"today", "week", "early"};
            for (String b : buckets) {
                result.put(b, new JSONArray());
            }
            for (Object o : server.list(call.signedIn(), "history")) {
                JSONObject e = (JSONObject) o;
                // Written entries carry the time watched; seed entries say how many days ago.
                long days = e.containsKey("time") ? (System.currentTimeMillis() - e.getLongValue("time")) / 86400000L : e.getIntValue("days");
                result.getJSONArray(buckets[days < 1 ? 0 : days < 7 ? 1 : 2]).add(e);
            }
            return result;
        });
        server.on("history/delete", call -> {
            JSONArray history = server.list(call.signedIn(), "history");
            if (call.param("his_id").equals("all")) {
                history.clear();
            } else if (!history.removeIf(e -> call.param("his_id").equals(((JSONObject) e).getString("id")))) {
                throw new LocalServer.Refusal(404, "记录不存在");
            }
            return null;
        });
        server.on("account/collect", call -> {
            int category = Integer.parseInt(call.param("category"));
            String key = category == 3 ? "collect_doctor" : category == 1 ? "collect_hospital" : "collect_video";
            String idName = category == 3 ? "did" : category == 1 ? "hid" : "vid";
            JSONArray list = server.list(call.signedIn(), key);
            String id = call.param("id");
            boolean has = list.stream().anyMatch(e -> id.equals(((JSONObject) e).getString(idName)));
            switch (call.param("do")) {
                case "0":
                    return id.isEmpty() ? list.toJSONString() : join(has);
                case "1":
                    if (!has) {
                        list.add(0, collected(server, category, id));
                    }
                    return "";
                case "2":
                    if (id.isEmpty()) {
                        list.clear();
                    } else if (!list.removeIf(e -> id.equals(((JSONObject) e).getString(idName)))) {
                        throw new LocalServer.Refusal(404, "未收藏");
                    }
                    return "";
                default:
                    throw new LocalServer.Refusal(400, "参数错误");
            }
        });
        server.on("plan/list", call -> server.list(call.signedIn(), "plans").toJSONString());
        // Every kind of device, bound (state 1) when the user's "devices" names its type.
        server.on("device/list", call -> {
            JSONArray bound = server.list(call.signedIn(), "devices");
            JSONArray devices = new JSONArray();
            for (Object o : seed.getJSONArray("devices")) {
                JSONObject d = (JSONObject) o;
                JSONObject info = new JSONObject();
                info.put("type", d.getString("type"));
                info.put("img", d.getString("img"));
                info.put("state", bound.stream().anyMatch(b -> d.getString("type").equals(((JSONObject) b).getString("type"))) ? 1 : 0);
                devices.add(info);
            }
            return devices.toJSONString();
        });
    }

    /** The signed-in user's uid; a guest is refused. */

    /** What the list shows of hospital or doctor ID (seed/medical.json); a video only by its id. */
    private static JSONObject collected(LocalServer server, int category, String id) {
        JSONObject e = new JSONObject();
        JSONObject medical = server.data("medical");
        for (Object o : medical.getJSONArray(category == 3 ? "doctors" : "hospitals")) {
            JSONObject m = (JSONObject) o;
            if (category != 2 && id.equals(m.getString(category == 3 ? "did" : "hid"))) {
                e.putAll(m);
                if (category == 3) {
                    JSONObject dep = PlanApi.find(medical.getJSONArray("departments"), "did", m.getString("depid"));
                    e.put("doctor_subject", dep.getString("name"));
                    e.put("doctor_tag", m.getString("tag"));
                    e.put("hospital_name", PlanApi.find(medical.getJSONArray("hospitals"), "hid", dep.getString("hid")).getString("name"));
                    e.put("img", server.url() + "/static/doctor.png");
                }
            }
        }
        e.put(category == 3 ? "did" : category == 1 ? "hid" : "vid", id);
        return e;
    }

    private static String join(boolean joined) {
        return "{\"join\":" + (joined ? 1 : 0) + "}";
    }
}
