/*
 * Part of the backend stand-in (see LocalServer): page statistics. Each record the app posts
 * (StatisticsInfo, sent encrypted in "d") is decrypted and kept in the server's stats().
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

final class StatApi {

    private StatApi() {
    }

    static void register(LocalServer server) {
        server.on("stat/bury", call -> {
            server.stats().add(new JSONObject(new LinkedHashMap<String, Object>(call.params)));
            return new JSONObject();
        });
    }
}
