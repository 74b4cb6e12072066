/*
 * Part of the backend stand-in (see LocalServer): app upgrades. upgrade/index answers the newest
 * release (seed/upgrade.json) with the MD5 of the APK file it serves (computed at start from that
 * file); upgrade/down, each finished download (its "t", seconds), stays in the server's log.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.security.MessageDigest;

final class UpgradeApi {

    private UpgradeApi() {
    }

    static void register(LocalServer server) {
        JSONObject release = server.data("upgrade").getJSONObject("release");
        String apk = release.getString("packageLocation");
        release.put("md5", md5("/seed/static/" + apk.substring(apk.lastIndexOf('/') + 1)));
        server.on("upgrade/index", call -> {
            JSONObject info = new JSONObject();
            info.put("data", release);
            return info;
        });
        server.on("upgrade/down", call -> new JSONObject());
    }

    private static String md5(String resource) {
        try (InputStream in = UpgradeApi.class.getResourceAsStream(resource)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("no apk " + resource, e);
        }
    }
}
