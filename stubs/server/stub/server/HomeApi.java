/*
 * Part of the backend stand-in (see LocalServer): the home page, weather, play addresses and the
 * city list with each viewer's city history (seed/home.json). Weather asked without a city is the
 * viewer's latest chosen city, else the seed's default.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeApi {

    private HomeApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("home");
        JSONObject cities = seed.getJSONObject("cities");
        JSONObject weather = seed.getJSONObject("weather");

        server.on("index/index", call -> {
            JSONObject home = (JSONObject) seed.getJSONObject("home").clone();
            JSONObject city = weather.getJSONObject(cityOf(call.param("cityId"), cities));
            home.put("cityName", city.getString("name"));
            return home;
        });
        server.on("weather/real-time-weather", call -> {
            JSONObject w = weather.getJSONObject(city(server, call));
            JSONObject city = new JSONObject();
            city.put("pname", w.getString("pname"));
            city.put("name", w.getString("name"));
            JSONObject aqi = new JSONObject();
            aqi.put("aqi_text", w.getString("aqi_text"));
            aqi.put("value", w.getString("aqi"));
            JSONObject condition = new JSONObject();
            condition.put("temp", w.getString("temp"));
            condition.put("icon", w.getString("icon"));
            condition.put("condition", w.getString("condition"));
            condition.put("aqi", aqi);
            JSONObject result = new JSONObject();
            result.put("city", city);
            result.put("condition", condition);
            return result;
        });
        server.on("play/url", call -> {
            String id = call.param("vid").isEmpty() ? call.param("pid") : call.param("vid");
            JSONObject video = seed.getJSONObject("videos").getJSONObject(id);
            if (video == null && !call.param("vid").isEmpty()) {
                video = new JSONObject();   // an unknown living id: no such live programme
                video.put("live", true);
                video.put("state", "-1");
            } else if (video == null) {
                throw new LocalServer.Refusal(404, "视频不存在");
            }
            return video;
        });
        server.on("popular-science/areas", call -> {
            JSONObject result = new JSONObject();
            result.put("history", history(server, call));
            result.put("hot_city", cities.getJSONArray("hot_city"));
            result.put("areas", cities.getJSONArray("areas"));
            return result;
        });
        server.on("history/areas-add", call -> {
            if (call.param("aid").isEmpty()) {
                throw new LocalServer.Refusal(400, "缺少城市");
            }
            JSONArray history = history(server, call);
            for (int i = history.size() - 1; i >= 0; i--) {
                if (call.param("aid").equals(history.getJSONObject(i).getString("aid"))) {
                    history.remove(i);
                }
            }
            JSONObject city = new JSONObject();
            city.put("aid", call.param("aid"));
            city.put("aname", call.param("aname"));
            history.add(0, city);
            return new JSONObject();
        });
    }

    private static String cityOf(String cityId, JSONObject cities) {
        return cityId == null || cityId.isEmpty() ? cities.getString("default") : cityId;
    }

    /** The city of a weather call: its cityid, else the viewer's latest chosen city, else the default. */
    static String city(LocalServer server, LocalServer.Call call) {
        JSONArray history = history(server, call);
        return call.param("cityid").isEmpty() && !history.isEmpty() ? history.getJSONObject(0).getString("aid")
                : cityOf(call.param("cityid"), server.data("home").getJSONObject("cities"));
    }

    /** The city history of the viewer: the signed-in uid, else the device id. */
    private static JSONArray history(LocalServer server, LocalServer.Call call) {
        return server.list(call.uid() != null ? call.uid() : call.headers.get("did"), "areas");
    }
}
