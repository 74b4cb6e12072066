/*
 * Part of the backend stand-in (see LocalServer): the six-day forecast (seed/info.json) of a city of
 * the home seed's weather (as HomeApi.city picks it), dated from today.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

final class InfoApi {

    private static final String WEEK = "一二三四五六日";

    private InfoApi() {
    }

    static void register(LocalServer server) {
        JSONObject home = server.data("home");
        JSONObject forecasts = server.data("info").getJSONObject("forecast");

        server.on("weather/get-six-days-weather", call -> {
            String cityId = HomeApi.city(server, call);
            JSONObject w = home.getJSONObject("weather").getJSONObject(cityId);
            JSONArray days = forecasts.getJSONArray(cityId);
            if (w == null || days == null) {
                throw new LocalServer.Refusal(404, "暂无该城市的天气预报");
            }
            JSONArray forecast = new JSONArray();
            LocalDate date = LocalDate.now();
            for (int i = 0; i < days.size(); i++, date = date.plusDays(1)) {
                JSONObject day = (JSONObject) days.getJSONObject(i).clone();
                day.put("predictDate", date.toString());
                day.put("week", "周" + WEEK.charAt(date.getDayOfWeek().getValue() - 1));
                forecast.add(day);
            }
            JSONObject city = new JSONObject();
            city.put("pname", w.getString("pname"));
            city.put("name", w.getString("name"));
            JSONObject result = new JSONObject();
            result.put("city", city);
            result.put("forecast", forecast);
            return result;
        });
    }
}
