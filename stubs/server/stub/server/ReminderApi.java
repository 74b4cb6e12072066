/*
 * Part of the backend stand-in (see LocalServer): each user's pill reminders (kept under
 * "reminders" by server.list), for a member and a guarder of the user's "members"; add and edit
 * come as multipart forms with the medicine photos.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ReminderApi {

    private ReminderApi() {
    }

    static void register(LocalServer server) {
        server.on("medicine-remind/list", call -> {
            JSONArray members = server.list(call.signedIn(), "members");
            JSONArray list = new JSONArray();
            for (Object o : server.list(call.uid(), "reminders")) {
                JSONObject r = (JSONObject) ((JSONObject) o).clone();
                r.put("member_ship_name", name(members, r.getString("member_ship_id")));
                r.put("member_guarder_name", name(members, r.getString("member_guarder_id")));
                list.add(r);
            }
            JSONObject result = new JSONObject();
            result.put("list", list);
            result.put("qrcode", server.qr(server.url() + "/phone/medicine-remind?uid=" + call.uid()));
            return result;
        });
        LocalServer.Handler save = call -> {
            JSONArray members = server.list(call.signedIn(), "members");
            JSONArray reminders = server.list(call.uid(), "reminders");
            for (String k : new String[]{"medicine_user", "medicine_guarder"}) {
                MemberApi.find(members, call.param(k), "成员不存在");
            }
            if (!call.param("time").matches("\\d\\d:\\d\\d")) {
                throw new LocalServer.Refusal(400, "用药时间无效");
            }
            if ("1".equals(call.param("frequency")) && (!call.param("start_time").matches("\\d{8}")
                    || call.param("end_time").compareTo(call.param("start_time")) < 0)) {
                throw new LocalServer.Refusal(400, "用药日期无效");
            }
            JSONObject r = call.path.endsWith("/edit") ? MemberApi.find(reminders, call.param("id"), "提醒不存在") : new JSONObject();
            r.putIfAbsent("id", MemberApi.nextId(reminders));
            JSONArray old = r.containsKey("medicines") ? r.getJSONArray("medicines") : new JSONArray();
            JSONArray medicines = new JSONArray();
            for (int i = 0; call.params.containsKey("list[" + i + "][medicine_name]"); i++) {
                String row = "list[" + i + "][";
                JSONObject m = new JSONObject();
                String id = call.param(row + "medicine_id]");
                for (Object o : old) {
                    if (id.equals(((JSONObject) o).getString("medicine_id"))) {
                        m.put("picture", ((JSONObject) o).getString("picture"));   // kept unless a new photo comes
                    }
                }
                m.put("medicine_id", id.isEmpty() ? r.getString("id") + "-" + i : id);
                m.put("medicine_name", call.param(row + "medicine_name]"));
                m.put("dose", call.param(row + "medicine_value]"));
                if (call.params.containsKey(row + "medicine_image]")) {
                    m.put("picture", call.param(row + "medicine_image]"));
                }
                medicines.add(m);
            }
            if (medicines.isEmpty()) {
                throw new LocalServer.Refusal(400, "没有药品");
            }
            if (!reminders.contains(r)) {
                reminders.add(r);
            }
            r.put("member_ship_id", call.param("medicine_user"));
            r.put("member_guarder_id", call.param("medicine_guarder"));
            r.put("time", call.param("time"));
            r.put("way", call.param("frequency"));
            r.put("start_time", call.param("start_time"));
            r.put("end_time", call.param("end_time"));
            r.put("remark", call.param("msg"));
            r.put("medicines", medicines);
            return null;
        };
        server.on("medicine-remind/add", save);
        server.on("medicine-remind/edit", save);
        server.on("medicine-remind/delete", call -> {
            JSONArray reminders = server.list(call.signedIn(), "reminders");
            if ("all".equals(call.param("main_id"))) {
                reminders.clear();
            } else {
                MemberApi.remove(reminders, call.param("main_id"), "提醒不存在");
            }
            return null;
        });
    }

    private static String name(JSONArray members, String id) {
        for (Object o : members) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }
}
