/*
 * Part of the backend stand-in (see LocalServer): video calls between the TV and family members'
 * phones. The server hands out channels and tokens, keeps each user's call records, tells the TV
 * of a call's state by push (rtcState), and rings the TV by push when a phone calls it. What a
 * member's phone does is a phone call on the server: "call" {uid, to} calls the TV of user TO,
 * "call-state" {channel, state} answers ("1"), refuses ("2"), misses ("0") or hangs up ("3") a call.
 * The members a user can call are that user's "video_members" (seed/users.json).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class VideoCallApi {

    private VideoCallApi() {
    }

    static void register(LocalServer server) {
        Map<String, JSONObject> calls = new ConcurrentHashMap<>();   // channel -> {from, to, state}
        AtomicInteger channels = new AtomicInteger(100);
        server.on("member-ships/call", call -> {
            String uid = call.signedIn();
            JSONArray members = new JSONArray();
            for (Object o : server.list(uid, "video_members")) {
                JSONObject m = (JSONObject) ((JSONObject) o).clone();
                if (m.getIntValue("state") == 0) {
                    m.put("qrcode", server.qr(server.url() + "/phone/invite?uid=" + uid + "&name=" + m.getString("name")));
                }
                members.add(m);
            }
            JSONObject result = new JSONObject();
            result.put("member", members);
            result.put("record", server.list(uid, "calls"));
            return result;
        });
        server.on("video-call/token", call -> {
            String uid = call.signedIn();
            String callee = call.param("callid");
            JSONObject token = new JSONObject();
            boolean busy = busy(calls, callee);
            token.put("state", busy ? 1 : 0);
            if (!busy) {
                JSONObject member = member(server, uid, callee);
                String channel = "ch" + channels.incrementAndGet();
                calls.put(channel, call(uid, callee, "4"));
                token.put("uid", callee);
                token.put("username", member.getString("name"));
                token.put("pic", member.getString("img"));
                token.put("channel_name", channel);
                token.put("appid", "local-rtc");
                token.put("token", UUID.randomUUID().toString());
                record(server, uid, member, "呼出", 0);
            }
            return token;
        });
        server.on("video-call/state", call -> {
            String uid = call.signedIn();
            JSONObject c = calls.get(call.param("channel"));
            if (c == null) {
                throw new LocalServer.Refusal(404, "通话不存在");
            }
            c.put("state", call.param("state"));
            if ("1".equals(call.param("state"))) {   // the TV answered a phone's call
                record(server, uid, member(server, uid, c.getString("from")), "呼入", 1);
            } else if ("2".equals(call.param("state"))) {
                record(server, uid, member(server, uid, c.getString("from")), "呼入", 0);
            }
            return null;
        });
        server.onPhone("call", body -> {
            String from = body.getString("uid");
            String to = body.getString("to");
            if (busy(calls, from) || busy(calls, to)) {
                throw new LocalServer.Refusal(409, "对方正忙");
            }
            String channel = "ch" + channels.incrementAndGet();
            calls.put(channel, call(from, to, "4"));
            RtcCloud.join(channel, Integer.parseInt(from));
            JSONObject member = member(server, to, from);
            JSONObject ring = new JSONObject();
            ring.put("appid", "local-rtc");
            ring.put("channel_name", channel);
            ring.put("token", UUID.randomUUID().toString());
            ring.put("uid", from);
            ring.put("username", member.getString("name"));
            ring.put("pic", member.getString("img"));
            if (server.users.containsKey(to)) {     // the TV that user TO signed in on rings
                server.push(ring.toJSONString());
            }
            return ring;
        });
        server.onPhone("call-state", body -> {
            JSONObject c = calls.get(body.getString("channel"));
            if (c == null) {
                throw new LocalServer.Refusal(404, "通话不存在");
            }
            String state = body.getString("state");
            c.put("state", state);
            if ("1".equals(state)) {
                RtcCloud.join(body.getString("channel"), Integer.parseInt(c.getString("to")));
                JSONObject record = server.list(c.getString("from"), "calls").getJSONObject(0);
                record.put("state", 1);
            }
            JSONObject push = new JSONObject();
            push.put("channelName", body.getString("channel"));
            push.put("rtcState", state);
            server.push(push.toJSONString());
            return push;
        });
    }


    private static JSONObject call(String from, String to, String state) {
        JSONObject c = new JSONObject();
        c.put("from", from);
        c.put("to", to);
        c.put("state", state);
        return c;
    }

    /** In a call that is ringing, or going on (both still in its channel). */
    private static boolean busy(Map<String, JSONObject> calls, String uid) {
        return calls.entrySet().stream().anyMatch(e -> (uid.equals(e.getValue().getString("from")) || uid.equals(e.getValue().getString("to")))
                && ("4".equals(e.getValue().getString("state")) || "1".equals(e.getValue().getString("state")) && RtcCloud.members(e.getKey()).size() > 1));
    }

    /** User UID's member with that uid (or a plain entry for a caller the user has not added). */
    private static JSONObject member(LocalServer server, String uid, String memberUid) {
        for (Object o : server.list(uid, "video_members")) {
            if (memberUid.equals(((JSONObject) o).getString("uid"))) {
                return (JSONObject) o;
            }
        }
        JSONObject m = new JSONObject();
        m.put("name", "用户" + memberUid);
        m.put("img", "");
        return m;
    }

    private static void record(LocalServer server, String uid, JSONObject member, String desc, int state) {
        JSONObject r = new JSONObject();
        r.put("name", member.getString("name"));
        r.put("img", member.getString("img"));
        r.put("desc", desc);
        r.put("state", state);
        server.list(uid, "calls").add(0, r);
    }
}
