/*
 * Stand-in for the app's backend (epg, user, pay, stat and upgrade hosts), which can't be had here:
 * one small server on 127.0.0.1, built on okhttp's MockWebServer. It answers the calls the app makes
 * (see the Api classes beside it) from state that starts from the seed data files (seed/*.json) and
 * changes with what the app writes. Paths are /<host>/v<ver>/<call>, e.g. /epg/v10/index/index, as
 * HealthApplication maps every host onto this server when "ott.server" is set.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class LocalServer {

    /** Envelope code of a successful call (HttpCallBack.SUCCESS_CODE). */
    public static final int OK = 200;

    /** One call the app makes. */
    public interface Handler {
        Object handle(Call call) throws Refusal;
    }

    /** A refusal the app receives as an envelope with this code and msg. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a phone does on the server after scanning a QR the TV shows (the start command's phone: step). */
    public interface PhoneCall {
        Object handle(JSONObject body) throws Refusal;
    }

    /** A call as the server sees it: host, path, clear parameters and headers. */
    public class Call {
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Call(String host, String path, Map<String, String> params, Map<String, String> headers) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The signed-in user's id; a guest is refused. */
        public String signedIn() throws Refusal {
            if (uid() == null) {
                throw new Refusal(401, "请先登录");
            }
            return uid();
        }

        /** The signed-in user's id from the uid/token headers (a token this server gave), or null for a guest. */
        public String uid() {
            String uid = headers.get("uid");
            JSONObject user = uid == null ? null : users.get(uid);
            return user != null && user.getString("token") != null && user.getString("token").equals(headers.get("token")) ? uid : null;
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, PhoneCall> phoneCalls = new HashMap<>();
    private final Map<String, okhttp3.WebSocketListener> sockets = new HashMap<>();
    /** The users who have signed in, by uid, with the token the server gave them. */
    final Map<String, JSONObject> users = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, JSONObject> stores = new HashMap<>();
    private final java.util.Queue<String> pushes = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private final Map<String, JSONObject> data = new HashMap<>();
    /** Files the app has uploaded (multipart file parts), by name. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final List<JSONObject> stats = Collections.synchronizedList(new ArrayList<JSONObject>());
    private String base;
    private volatile Map<String, String> lastHeaders = new HashMap<>();

    public LocalServer() {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public LocalServer start() throws IOException {
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + web.getPort();
        DeviceApi.register(this);
        HomeApi.register(this);
        StatApi.register(this);
        LoginApi.register(this);
        SpecialApi.register(this);
        VideoCallApi.register(this);
        InfoApi.register(this);
        UpgradeApi.register(this);
        ScienceApi.register(this);
        SearchApi.register(this);
        PlanApi.register(this);
        ShopApi.register(this);
        MemberApi.register(this);
        ReminderApi.register(this);
        UserApi.register(this);
        HealthDataApi.register(this);
        MedicalApi.register(this);
        InquiryApi.register(this);
        DtdApi.register(this);
        FamilyDoctorApi.register(this);
        CourseApi.register(this);
        WebApi.register(this);
        return this;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** The value of the app's "ott.server" setting for this server. */
    public String url() {
        return base;
    }

    /** Every call seen so far, as "host/path {params}". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The page-statistics records the app has posted (stat/bury), decrypted. */
    public List<JSONObject> stats() {
        return stats;
    }

    /** The request headers of the latest call (e.g. the app's "jid"), names in lower case. */
    public Map<String, String> headers() {
        return lastHeaders;
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The handler of a call registered so far (null if none). */
    Handler handler(String path) {
        return handlers.get(path);
    }

    /**
     * What user UID has written under KEY (members, addresses, registrations, orders...), kept while the
     * server runs; it starts from that user's KEY in seed/users.json, or empty.
     */
    public synchronized com.alibaba.fastjson.JSONArray list(String uid, String key) {
        JSONObject store = stores.computeIfAbsent(uid, u -> new JSONObject());
        com.alibaba.fastjson.JSONArray list = store.getJSONArray(key);
        if (list == null) {
            JSONObject seed = data("users").getJSONObject(uid);
            list = seed != null && seed.getJSONArray(key) != null ? (com.alibaba.fastjson.JSONArray) seed.getJSONArray(key).clone()
                    : new com.alibaba.fastjson.JSONArray();
            store.put(key, list);
        }
        return list;
    }

    /** A push message to the TV: the push service hands it on (the host delivers it to the app). */
    public void push(String json) {
        log.add("push " + json);
        pushes.add(json);
    }

    /** The next push message not yet delivered, or null. */
    public String nextPush() {
        return pushes.poll();
    }

    /** A web socket the app opens at this path (e.g. "/login/"); one listener serves every connection. */
    public void onSocket(String path, okhttp3.WebSocketListener listener) {
        sockets.put(path, listener);
    }

    public void onPhone(String name, PhoneCall call) {
        phoneCalls.put(name, call);
    }

    /** Does what a phone does after scanning the TV's QR code: the call NAME with its JSON body. */
    public Object phone(String name, String json) throws Refusal {
        log.add("phone/" + name + " " + (json.isEmpty() ? "{}" : json));
        PhoneCall call = phoneCalls.get(name);
        if (call == null) {
            throw new Refusal(404, "no such phone call: " + name);
        }
        return call.handle(json.isEmpty() ? new JSONObject() : JSON.parseObject(json));
    }

    /** An image of a QR code holding TEXT, at this server (what the app shows for a phone to scan). */
    public String qr(String text) {
        try {
            return base + "/qr.png?text=" + java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seed document (seed/NAME.json), loaded once; "{server}" in it stands for this server's url. */
    public synchronized JSONObject data(String name) {
        JSONObject doc = data.get(name);
        if (doc == null) {
            try (InputStream in = LocalServer.class.getResourceAsStream("/seed/" + name + ".json")) {
                String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{server}", base);
                doc = JSON.parseObject(text);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("no seed data " + name, e);
            }
            data.put(name, doc);
        }
        return doc;
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        if (sockets.containsKey(path)) {
            log.add("socket " + path);
            return new MockResponse().withWebSocketUpgrade(sockets.get(path));
        }
        if (path.equals("/qr.png")) {
            return qrImage(decode(request.getRequestUrl().queryParameter("text")));
        }
        if (path.startsWith("/static/")) {
            return staticFile(path.substring("/static/".length()));
        }
        String[] parts = path.split("/", 4);   // "", host, v<ver>, call
        if (parts.length < 4) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, String> headers = new HashMap<>();
        for (String name : request.getHeaders().names()) {
            headers.put(name.toLowerCase(), request.getHeader(name));
        }
        lastHeaders = headers;
        Map<String, String> params = new LinkedHashMap<>();
        String type = request.getHeader("Content-Type");
        String failure = type != null && type.startsWith("multipart/form-data") ? readParts(request, type, params)
                : readParams(request, headers.get("appid"), params);
        String call = parts[1] + "/" + parts[3];
        JSONObject envelope = new JSONObject();
        Handler handler = handlers.get(parts[3]);
        Call c = new Call(parts[1], parts[3], params, headers);
        log.add(call + " " + JSON.toJSONString(params) + (c.uid() == null ? "" : " uid " + c.uid()));
        if (failure != null) {
            envelope.put("code", 400);
            envelope.put("msg", failure);
        } else if (handler == null) {
            envelope.put("code", 404);
            envelope.put("msg", "no such call: " + parts[3]);
        } else {
            try {
                Object result = handler.handle(c);
                envelope.put("code", OK);
                envelope.put("msg", "");
                envelope.put("data", result);
            } catch (Refusal r) {
                envelope.put("code", r.code);
                envelope.put("msg", r.getMessage());
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(envelope.toJSONString());
    }

    /** Form fields in clear: the encrypted field "d" is decrypted, its values URL-decoded. */
    private static String readParams(RecordedRequest request, String appId, Map<String, String> params) {
        String body = request.getBody().readUtf8();
        if (body.isEmpty() || request.getHeader("Content-Type") == null
                || !request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded")) {
            return null;
        }
        try {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            String d = form.remove("d");
            params.putAll(form);
            if (d != null) {
                if (d.isEmpty()) {
                    return "empty d";
                }
                JSONObject clear = JSON.parseObject(Crypto.decrypt(d, appId));
                for (String key : clear.keySet()) {
                    params.put(decode(key), decode(clear.getString(key)));
                }
            }
            return null;
        } catch (Exception e) {
            return "unreadable d: " + e;
        }
    }

    /**
     * Parts of a multipart form (sent in clear): text parts as parameters; a file part is kept and
     * its parameter is the file's address at this server (/static/upload-N-name).
     */
    private String readParts(RecordedRequest request, String type, Map<String, String> params) {
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);   // one char a byte
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) {
                continue;
            }
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(3) == null) {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            } else {
                String file = "upload-" + uploads.size() + "-" + name.group(3);
                uploads.put(file, value);
                params.put(name.group(1), base + "/static/" + file);
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private MockResponse staticFile(String name) {
        if (uploads.containsKey(name)) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(uploads.get(name)));
        }
        try (InputStream in = LocalServer.class.getResourceAsStream("/seed/static/" + name)) {
            if (in == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream")
                    .setBody(new Buffer().write(readAll(in)));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static MockResponse qrImage(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
