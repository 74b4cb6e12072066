/*
 * Part of the backend stand-in (see LocalServer): user sign-in, a sign-in service that can't be had
 * here. The login web socket (/login/) takes the TV's login cipher (Base64 of the device JSON with a
 * digit put in at index 4) and answers with the QR image to scan; the phone's confirmation (the
 * phone call "login", with the WeChat user's JSON) sends that user, with a token this server gives,
 * to the TV that waits. The operator's sign-in (user/login-third) takes the operator's token.
 * Users of seed/users.json are known; a new uid has not answered the questionnaire yet (is_ask 0).
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class LoginApi {

    /** The TV waiting on the login socket (the last one that sent its cipher), and its device. */
    private static volatile WebSocket waiting;
    private static volatile JSONObject device;

    private LoginApi() {
    }

    static void register(LocalServer server) {
        waiting = null;
        server.onSocket("/login/", new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                String cipher = text.length() > 4 ? text.substring(0, 4) + text.substring(5) : "";
                try {
                    device = JSON.parseObject(new String(Base64.getMimeDecoder().decode(cipher), StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    socket.close(1008, "bad cipher");
                    return;
                }
                waiting = socket;
                JSONObject qr = new JSONObject();
                qr.put("wxlogin", server.qr(server.url() + "/phone/login?did=" + device.getString("did")));
                socket.send(qr.toJSONString());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
                onClosed(socket, code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (socket == waiting) {
                    waiting = null;
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                onClosed(socket, 0, "");
            }
        });
        server.onPhone("login", body -> {
            WebSocket tv = waiting;
            if (tv == null) {
                throw new LocalServer.Refusal(404, "no TV is waiting for a login");
            }
            if (body.getString("uid") == null) {
                throw new LocalServer.Refusal(400, "缺少uid");
            }
            JSONObject user = signIn(server, body.getString("uid"), body);
            tv.send(user.toJSONString());
            return user;
        });
        server.on("user/login-third", call -> {
            if (call.param("token").isEmpty()) {
                throw new LocalServer.Refusal(401, "token无效");
            }
            // One user per operator account: the operator's token names the account.
            return signIn(server, "9" + Math.abs(call.param("token").hashCode() % 100000), new JSONObject());
        });
        server.on("user/logoutnew", call -> {
            JSONObject user = call.uid() == null ? null : server.users.get(call.uid());
            if (user != null) {
                user.remove("token");
            }
            return null;
        });
    }

    /** The user UID (known from the seed data or new), with a new token; fields of the phone's JSON win. */
    private static JSONObject signIn(LocalServer server, String uid, JSONObject given) {
        JSONObject user = server.users.get(uid);
        if (user == null) {
            user = server.data("users").getJSONObject(uid);
            user = user == null ? new JSONObject() : (JSONObject) user.clone();
            user.put("uid", Long.parseLong(uid));
            user.putIfAbsent("uname", "用户" + uid);
            user.putIfAbsent("is_ask", 0);
        }
        user.putAll(given);
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        server.users.put(uid, user);
        return user;
    }

    /** A frame sent as the login socket's server would send it (a test's call). */
    public static void send(String frame) {
        waiting.send(frame);
    }

    /** Closes the login socket from the server's side (a test's call). */
    public static void close() {
        waiting.close(1001, "server going away");
    }
}
