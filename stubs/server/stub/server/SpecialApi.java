/*
 * Part of the backend stand-in (see LocalServer): topic ("special") pages from seed/special.json, and
 * the topic quiz. A quiz is answered on the phone after scanning the QR the TV shows (the phone call
 * "answer": {zhuanti_id, uid, right, total, time}); each user's last answer is kept, and the ranking
 * and the share of users beaten are worked out from what is kept.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SpecialApi {

    private SpecialApi() {
    }

    static void register(LocalServer server) {
        JSONObject topics = server.data("special");
        Map<String, Map<String, JSONObject>> answers = new HashMap<>();   // topic -> uid -> answer
        server.on("special/index", call -> {
            JSONObject topic = topic(topics, call.param("paramid"));
            JSONObject info = new JSONObject();
            info.put("title", topic.getString("title"));
            info.put("bg", topic.getString("bg"));
            JSONArray rows = topic.getJSONArray("list");
            if (rows.size() > 0 && rows.getJSONObject(0).containsKey("layoutid")) {
                JSONArray list = new JSONArray();   // each row's items travel as a JSON text
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject row = (JSONObject) rows.getJSONObject(i).clone();
                    row.put("items", row.getJSONArray("items") == null ? "" : row.getJSONArray("items").toJSONString());
                    list.add(row);
                }
                rows = list;
            }
            info.put("list", rows.toJSONString());
            return info;
        });
        server.on("special/get-video-special", call -> topic(topics, call.param("paramid")));
        server.on("answer/get-record", call -> {
            String id = call.param("zhuanti_id");
            JSONObject result = new JSONObject();
            result.put("show_answer", topic(topics, id).getBooleanValue("quiz") ? 1 : 0);
            result.put("qrcode", server.qr(server.url() + "/phone/answer?zhuanti_id=" + id + "&uid=" + call.uid()));
            JSONObject mine = call.uid() == null ? null : answers.getOrDefault(id, new HashMap<>()).get(call.uid());
            result.put("rate", mine == null ? "" : Math.round(100.0 * mine.getIntValue("right") / mine.getIntValue("total")) + "%");
            if (mine != null) {
                List<JSONObject> all = new ArrayList<>(answers.get(id).values());
                long beaten = all.stream().filter(a -> better(mine, a) > 0).count();
                result.put("overstep", Math.round(100.0 * beaten / all.size()) + "%");
            }
            return result;
        });
        server.on("answer/rank", call -> {
            List<JSONObject> all = new ArrayList<>(answers.getOrDefault(call.param("zhuanti_id"), new HashMap<>()).values());
            all.sort((a, b) -> -better(a, b));
            JSONArray rank = new JSONArray();
            for (JSONObject a : all) {
                JSONObject user = server.users.get(a.getString("uid"));
                JSONObject r = new JSONObject();
                r.put("rank", rank.size() + 1);
                r.put("userName", user == null ? "用户" + a.getString("uid") : user.getString("uname"));
                r.put("headImageUrl", user == null ? "" : user.getString("pic"));
                r.put("score", a.getIntValue("right") * 100 / a.getIntValue("total"));
                r.put("time", a.getString("time"));
                rank.add(r);
            }
            return rank;
        });
        server.onPhone("answer", body -> {
            topic(topics, body.getString("zhuanti_id"));
            if (body.getIntValue("total") <= 0 || body.getIntValue("right") > body.getIntValue("total")
                    || !server.users.containsKey(body.getString("uid"))) {
                throw new LocalServer.Refusal(400, "答题数据无效");
            }
            answers.computeIfAbsent(body.getString("zhuanti_id"), t -> new HashMap<>()).put(body.getString("uid"), body);
            return body;
        });
    }

    private static JSONObject topic(JSONObject topics, String id) throws LocalServer.Refusal {
        JSONObject topic = topics.getJSONObject(id);
        if (topic == null) {
            throw new LocalServer.Refusal(404, "专题不存在");
        }
        return topic;
    }

    /** Above zero when answer A ranks above B: more right answers, then less time. */
    private static int better(JSONObject a, JSONObject b) {
        Comparator<JSONObject> c = Comparator.comparingDouble(x -> (double) x.getIntValue("right") / x.getIntValue("total"));
        c = c.thenComparing(Comparator.comparingInt((JSONObject x) -> x.getIntValue("time")).reversed());
        return c.compare(a, b);
    }
}
