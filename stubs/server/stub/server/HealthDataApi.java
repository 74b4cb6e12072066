/*
 * Part of the backend stand-in (see LocalServer): health data from the signed-in user's bound
 * devices. The readings (oldest first) are the user's "glucose", "pressure", "sleep" and "bodyfat"
 * (seed/users.json); each answer is built from them: the last reading, counts by range and the
 * trend chart, with the device's "buy device" action (seed/user.json). No readings: no data.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HealthDataApi {

    private HealthDataApi() {
    }

    static void register(LocalServer server) {
        JSONArray devices = server.data("user").getJSONArray("devices");
        server.on("device/plasma-glucose", call -> {
            JSONArray r = readings(server, call, "glucose");
            JSONObject last = r.getJSONObject(r.size() - 1);
            float v = last.getFloatValue("value");
            JSONObject a = answer(devices, 0, chart("血糖变化趋势", r, "血糖(mmol/L)", "value"));
            a.put("today", obj("date", last.getString("date"), "test_value", last.getString("value"),
                    "normal_value", "正常范围: 3.9-6.1 mmol/L", "intro", v < 3.9f ? "血糖偏低，请及时补充糖分" : v > 6.1f ? "血糖偏高，请控制饮食" : "血糖正常，请继续保持"));
            int[] n = new int[3];
            for (Object o : r) {
                float x = ((JSONObject) o).getFloatValue("value");
                n[x < 3.9f ? 0 : x > 6.1f ? 2 : 1]++;
            }
            a.put("recent", obj("name", "最近" + r.size() + "次血糖", "low", obj("test_value", n[0] + "次", "range", "偏低\\n<3.9"),
                    "normal", obj("test_value", n[1] + "次", "range", "正常\\n3.9-6.1"), "high", obj("test_value", n[2] + "次", "range", "偏高\\n>6.1")));
            return a;
        });
        server.on("device/blood-pressure", call -> {
            JSONArray r = readings(server, call, "pressure");
            JSONObject last = r.getJSONObject(r.size() - 1);
            JSONObject a = answer(devices, 1, chart("血压变化趋势", r, "收缩压", "high", "舒张压", "low"));
            int[] n = new int[4];
            for (Object o : r) {
                n[level((JSONObject) o)]++;
            }
            String[] intro = {"血压正常，请继续保持", "血压正常偏高，请注意休息", "血压偏高，请遵医嘱服药", "血压过高，请尽快就医"};
            a.put("today", obj("date", last.getString("date"), "test_value", new JSONArray(java.util.Arrays.asList(last.getString("rate"),
                    last.getString("high") + "/" + last.getString("low"))), "normal_value", "正常范围: 90-139/60-89 mmHg", "intro", intro[level(last)]));
            a.put("recent", obj("normal", obj("test_num", n[0] + "次", "range", "正常\\n<120/80"), "normal_high", obj("test_num", n[1] + "次", "range", "正常高值\\n120-139/80-89"),
                    "high_blood_pressure", obj("test_num", n[2] + "次", "range", "高血压\\n140-179/90-109"), "danger_blood_pressure", obj("test_num", n[3] + "次", "range", "危险\\n≥180/110")));
            return a;
        });
        server.on("device/isleep", call -> {
            JSONArray r = readings(server, call, "sleep");
            JSONObject last = r.getJSONObject(r.size() - 1);
            JSONObject a = answer(devices, 2, chart("睡眠时长(分钟)", r, "深睡", "deep", "浅睡", "light"));
            a.getJSONArray("line_chat").add(chart("心率(次/分)", r, "心率", "rate"));
            a.getJSONArray("line_chat").add(chart("呼吸(次/分)", r, "呼吸", "breathe"));
            a.put("date", last.getString("date"));
            a.put("heart_rate", last.getIntValue("rate"));
            a.put("breathe_rate", last.getIntValue("breathe"));
            a.put("info", "深睡" + last.getString("deep") + "分钟，浅睡" + last.getString("light") + "分钟");
            return a;
        });
        server.on("device/match-body-fat", call -> {
            JSONArray r = readings(server, call, "bodyfat");
            JSONObject last = r.getJSONObject(r.size() - 1);
            JSONObject a = answer(devices, 3, chart("体重与体脂率趋势", r, "体重(kg)", "weight", "体脂率(%)", "fat"));
            int score = last.getIntValue("score");
            a.put("date", last.getString("date"));
            a.put("score", String.valueOf(score));
            a.put("result", score >= 80 ? "健康" : score >= 60 ? "亚健康" : "不健康");
            a.put("info", score >= 80 ? "身体成分均衡，请继续保持" : "建议控制饮食，加强锻炼");
            JSONArray items = last.getJSONArray("items");
            StringBuilder danger = new StringBuilder();
            for (Object o : items) {
                if (!"标准".equals(((JSONObject) o).getString("state"))) {
                    danger.append(danger.length() == 0 ? "注意: " : "，").append(((JSONObject) o).getString("name")).append(((JSONObject) o).getString("state"));
                }
            }
            a.put("danger", danger.toString());
            a.put("list", items);
            return a;
        });
    }

    private static JSONArray readings(LocalServer server, LocalServer.Call call, String key) throws LocalServer.Refusal {
        JSONArray r = server.list(call.signedIn(), key);
        if (r.isEmpty()) {
            throw new LocalServer.Refusal(404, "暂无数据");
        }
        return r;
    }

    /** 0 normal, 1 normal-high, 2 high, 3 dangerous blood pressure. */
    private static int level(JSONObject p) {
        int high = p.getIntValue("high");
        int low = p.getIntValue("low");
        return high >= 180 || low >= 110 ? 3 : high >= 140 || low >= 90 ? 2 : high >= 120 || low >= 80 ? 1 : 0;
    }

    /** An answer with the buy action of device kind I and the chart list. */
    private static JSONObject answer(JSONArray devices, int i, JSONObject chart) {
        JSONObject device = devices.getJSONObject(i);
        JSONObject a = obj("action", device.getString("action"), "paramid", device.getString("paramid"), "params", device.getString("params"));
        a.put("line_chat", new JSONArray());
        a.getJSONArray("line_chat").add(chart);
        return a;
    }

    /** A LineChatEntity: one line per (name, field) pair over the readings, their dates on the x axis. */
    private static JSONObject chart(String name, JSONArray readings, String... lines) {
        JSONArray ls = new JSONArray();
        JSONArray dates = new JSONArray();
        for (int i = 0; i < lines.length; i += 2) {
            JSONArray values = new JSONArray();
            for (Object o : readings) {
                values.add(((JSONObject) o).getString(lines[i + 1]));
            }
            ls.add(obj("name", lines[i], "line", values));
        }
        for (Object o : readings) {
            dates.add(((JSONObject) o).getString("date"));
        }
        return obj("name", name, "lines", ls, "xAxisNames", dates);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
