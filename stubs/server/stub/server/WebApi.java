/*
 * Part of the backend stand-in (see LocalServer): the web pages' call, binding a child app's account
 * (user/bind-app) to the signed-in user; the bindings are kept per user and platform.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WebApi {

    private WebApi() {
    }

    static void register(LocalServer server) {
        Map<String, JSONObject> bindings = new ConcurrentHashMap<>();
        server.on("user/bind-app", call -> {
            if (call.uid() == null) {
                throw new LocalServer.Refusal(401, "请先登录");
            }
            if (call.param("subAppId").isEmpty() || call.param("subAppKey").isEmpty()) {
                throw new LocalServer.Refusal(400, "账号或密码不能为空");
            }
            JSONObject binding = new JSONObject();
            binding.put("uid", call.uid());
            binding.put("subPlatform", call.param("subPlatform"));
            binding.put("subAppId", call.param("subAppId"));
            bindings.put(call.uid() + "/" + call.param("subPlatform"), binding);
            return binding;
        });
    }
}
