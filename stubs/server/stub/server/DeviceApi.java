/*
 * Part of the backend stand-in (see LocalServer): device authentication. This is a licence check
 * ("防止非法终端"), and no terminal here is licensed: every device is refused, so the app stays on
 * its splash screen.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

final class DeviceApi {

    private DeviceApi() {
    }

    static void register(LocalServer server) {
        server.on("authentication/index", call -> {
            JSONObject refused = new JSONObject();
            refused.put("success", false);
            refused.put("state", "2222");
            return refused;
        });
    }
}
