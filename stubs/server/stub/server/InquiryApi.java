/*
 * Part of the backend stand-in (see LocalServer): the online inquiry's web socket (/inquiry/). The
 * TV joins with {type:"tv", order_code, action, dialog_id, uid, doctor_id, patient_id}: action "init"
 * opens an order with that doctor (seed/medical.json) and patient (the user's "members"), kept in
 * the user's "inquiries"; an order code joins that order. The answer carries the order and its
 * dialogue (after dialog_id when the TV reconnects); "ping" gets no answer. What the doctor's side
 * sends is the phone call "inquiry" ({order_code (default: the newest order), text, images, place}):
 * it is added to the order's dialogue and sent to every TV joined to that order.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.MedicalApi.J;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class InquiryApi {

    /** The frames the TVs have sent, in order (joins and pings). */
    private static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    /** The TVs joined to an order now, with that order. */
    private static volatile Map<WebSocket, JSONObject> joinedNow;

    private InquiryApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("medical");
        Map<String, JSONObject> orders = new ConcurrentHashMap<>();
        Map<WebSocket, JSONObject> joined = joinedNow = new ConcurrentHashMap<>();
        received.clear();
        server.onSocket("/inquiry/", new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
                if (text.equals("ping")) {
                    return;
                }
                JSONObject join;
                try {
                    join = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    socket.close(1008, "bad message");
                    return;
                }
                String uid = join.getString("uid");
                JSONObject order = orders.get(String.valueOf(join.getString("order_code")));
                if ("init".equals(join.getString("action")) && server.users.containsKey(String.valueOf(uid))) {
                    order = open(server, seed, uid, join.getString("doctor_id"), join.getString("patient_id"));
                    if (order != null) {
                        orders.put(order.getJSONObject("order_info").getString("order_code"), order);
                        server.list(uid, "inquiries").add(order);
                    }
                }
                if (order == null || !order.getString("uid").equals(uid)) {
                    socket.close(1008, "no such order");
                    return;
                }
                joined.put(socket, order);
                JSONArray dialogue = order.getJSONArray("dialogue");
                String after = join.getString("dialog_id") == null ? "" : join.getString("dialog_id");
                JSONArray since = new JSONArray();
                synchronized (dialogue) {
                    for (int i = after.isEmpty() ? 0 : Integer.parseInt(after); i < dialogue.size(); i++) {
                        since.add(dialogue.get(i));
                    }
                }
                socket.send(frame(order, since, System.identityHashCode(socket) & 0xffff));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
                joined.remove(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                joined.remove(socket);
            }
        });
        server.onPhone("inquiry", body -> {
            JSONObject order = body.getString("order_code") != null ? orders.get(body.getString("order_code")) : null;
            for (JSONObject o : orders.values()) {
                order = body.getString("order_code") == null && (order == null || o.getLongValue("opened") > order.getLongValue("opened")) ? o : order;
            }
            if (order == null) {
                throw new LocalServer.Refusal(404, "没有该问诊订单");
            }
            if (body.getString("text") == null && body.getString("images") == null) {
                throw new LocalServer.Refusal(400, "缺少消息内容");
            }
            String place = body.getString("place") == null ? "1" : body.getString("place");
            JSONArray dialogue = order.getJSONArray("dialogue");
            JSONObject item;
            synchronized (dialogue) {
                item = new J().fluentPut("id", String.valueOf(dialogue.size() + 1)).fluentPut("place", place)
                        .fluentPut("image", place.equals("1") ? order.getJSONArray("doctor").getJSONObject(0).get("doctor_head_pic")
                                : server.url() + "/static/avatar.png")
                        .fluentPut("content", new J().fluentPut("time", System.currentTimeMillis() / 1000)
                                .fluentPut("text", body.getString("text")).fluentPut("images", body.getString("images") == null ? "" : body.getString("images")));
                dialogue.add(item);
            }
            for (Map.Entry<WebSocket, JSONObject> tv : joined.entrySet()) {
                if (tv.getValue() == order) {
                    tv.getKey().send(frame(order, J.array(item), System.identityHashCode(tv.getKey()) & 0xffff));
                }
            }
            return item;
        });
    }

    /** A new order of user UID with doctor DOCTOR_ID and the member PATIENT_ID (none when empty), or null. */
    private static JSONObject open(LocalServer server, JSONObject seed, String uid, String doctorId, String patientId) {
        JSONObject doc = null;
        for (Object o : seed.getJSONArray("doctors")) {
            doc = ((JSONObject) o).getString("did").equals(doctorId) ? (JSONObject) o : doc;
        }
        if (doc == null) {
            return null;
        }
        JSONObject entity;
        try {
            entity = MedicalApi.doctor(seed.getJSONArray("hospitals"), seed.getJSONArray("departments"), doc);
        } catch (LocalServer.Refusal r) {
            return null;
        }
        JSONObject doctor = new J().fluentPut("doctor_head_pic", server.url() + "/static/doctor.png").fluentPut("doctor_name", doc.get("name"))
                .fluentPut("hospital", entity.get("hospital")).fluentPut("department", entity.get("depname")).fluentPut("work_name", doc.get("job_title"));
        JSONObject patient = null;
        for (Object o : server.list(uid, "members")) {
            JSONObject m = (JSONObject) o;
            if (String.valueOf(m.get("id")).equals(patientId)) {
                patient = new J().fluentPut("patient_head_pic", server.url() + "/static/avatar.png").fluentPut("patient_name", m.get("name"))
                        .fluentPut("sex", m.getString("sex") == null ? "" : m.get("sex")).fluentPut("age", m.getString("age") == null ? "" : m.get("age"))
                        .fluentPut("patient_history", m.getString("history") == null ? "" : m.get("history"));
            }
        }
        long now = System.nanoTime();
        return new J().fluentPut("uid", uid).fluentPut("opened", now).fluentPut("helper_url", server.url() + "/phone/inquiry")
                .fluentPut("order_info", new J().fluentPut("order_code", "WZ" + uid + Long.toString(now % 1000000000L, 36)))
                .fluentPut("doctor", J.array(doctor)).fluentPut("patient", patient)
                .fluentPut("dialogue", new JSONArray());
    }

    private static String frame(JSONObject order, JSONArray dialogue, int socketId) {
        JSONObject data = new J().fluentPut("helper_url", order.getString("helper_url"))
                .fluentPut("client_socket_id", socketId).fluentPut("order_info", order.get("order_info"))
                .fluentPut("doctor", order.get("doctor")).fluentPut("patient", order.get("patient")).fluentPut("dialogue", dialogue);
        return new J().fluentPut("data", data).toJSONString();
    }

    /** Closes every TV's inquiry socket from the server's side (a test's call). */
    public static void close() {
        for (WebSocket tv : joinedNow.keySet()) {
            tv.close(1001, "server going away");
        }
    }

    /** The frames the TVs have sent since the server started. */
    public static List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
