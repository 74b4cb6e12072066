/*
 * Part of the backend stand-in (see LocalServer): popular-science videos (recommendations, menus,
 * filtered lists, hospitals per city, details with their series and recommended content) and the
 * partners' content (channel info, videos, specials, AI-inquiry index), from seed/science.json.
 * Recommended content comes from the searchable items of seed/search.json; play addresses are in
 * seed/home.json ("videos", answered by HomeApi's play/url).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ScienceApi {

    private ScienceApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("science");
        JSONArray videos = seed.getJSONArray("videos");
        JSONObject hospitals = seed.getJSONObject("hospitals");

        server.on("popular-science/recommend", call -> {
            List<JSONObject> hot = select(videos, "mid", "");
            hot.sort(Comparator.comparingInt((JSONObject v) -> -v.getIntValue("views")));
            JSONArray floor = new JSONArray();
            for (Object m : seed.getJSONArray("menus")) {
                JSONObject f = new JSONObject();
                f.put("name", ((JSONObject) m).getString("mname"));
                f.put("list", select(videos, "mid", ((JSONObject) m).getString("mid")));
                floor.add(f);
            }
            JSONObject result = new JSONObject();
            result.put("hot", hot.subList(0, Math.min(3, hot.size())));
            result.put("floor", floor);
            return result;
        });
        server.on("popular-science/menu", call -> {
            JSONArray menus = new JSONArray();
            for (Object o : seed.getJSONArray("menus")) {
                JSONObject menu = (JSONObject) ((JSONObject) o).clone();
                if (menu.containsKey("areas")) {   // the hospitals of the default city (the second area)
                    menu.put("hospital", hospitals.get(menu.getJSONArray("areas").getJSONObject(1).getString("aid")));
                }
                menus.add(menu);
            }
            return menus;
        });
        server.on("popular-science/hospital", call -> {
            JSONArray list = hospitals.getJSONArray(call.param("cid"));
            return list == null ? new JSONArray() : list;
        });
        server.on("popular-science/list", call -> {
            // Filters: menu; department, city and hospital where given ("0": any); sort 1 hot, 2 new.
            List<JSONObject> found = select(videos, "mid", call.param("mid"));
            for (String[] f : new String[][]{{"category", "cid"}, {"aid", "aid"}, {"hid", "hid"}}) {
                String want = call.param(f[0]);
                if (!want.isEmpty() && !"0".equals(want)) {
                    found.removeIf(v -> !want.equals(v.getString(f[1])));
                }
            }
            found.sort(Comparator.comparing((JSONObject v) -> "2".equals(call.param("sort"))
                    ? v.getString("issue_time") : String.format("%09d", v.getIntValue("views"))).reversed());
            return page(found, call);
        });
        server.on("popular-science/detail", call -> {
            JSONObject video = video(videos, call.param("id"));
            JSONObject content = new JSONObject();
            for (String key : new String[]{"title", "issue_time", "provider_logo", "intro", "image"}) {
                content.put(key, video.getString(key));
            }
            content.put("play_url", playUrl(server, video.getString("vid")));
            JSONObject detail = new JSONObject();
            detail.put("content", content);
            JSONArray series = new JSONArray();
            for (JSONObject v : video.containsKey("series") ? select(videos, "series", video.getString("series"))
                    : new ArrayList<JSONObject>()) {
                JSONObject entry = new JSONObject();
                for (String key : new String[]{"vid", "title", "intro", "issue_time", "image"}) {
                    entry.put(key, v.getString(key));
                }
                entry.put("duration", v.getString("tag"));
                series.add(entry);
            }
            detail.put("list", series);
            // Recommended content by its type: 3 video, 5 plan, 2/7 doctor, 1 hospital, 4 subject, 6 news.
            String[] lists = {null, "hospital", "doctor", "video", "subject", "plan", "news", "doctor"};
            JSONArray items = server.data("search").getJSONArray("items");
            for (Object id : video.getJSONArray("rec")) {
                for (Object o : items) {
                    JSONObject item = (JSONObject) o;
                    if (id.equals(item.getString("id"))) {
                        String list = lists[item.getIntValue("type")];
                        if (detail.getJSONArray(list) == null) {
                            detail.put(list, new JSONArray());
                        }
                        detail.getJSONArray(list).add(SearchApi.entity(item));
                    }
                }
            }
            return detail;
        });
        server.on("content-number/info", call -> {
            JSONObject info = (JSONObject) partner(seed, call).clone();
            info.remove("videos");
            info.remove("specials");
            return info;
        });
        server.on("content-number/video", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object vid : partner(seed, call).getJSONArray("videos")) {
                list.add(video(videos, (String) vid));
            }
            return texts(page(list, call));
        });
        server.on("content-number/special", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : partner(seed, call).getJSONArray("specials")) {
                JSONObject special = (JSONObject) ((JSONObject) o).clone();
                JSONArray cells = new JSONArray();
                for (Object vid : special.getJSONArray("list")) {
                    cells.add(video(videos, (String) vid));
                }
                special.put("list", cells);
                special.put("total", cells.size());
                list.add(special);
            }
            return texts(page(list, call));
        });
        server.on("inquiry/index", call -> seed.getJSONObject("inquiry"));
    }

    /** The videos whose field holds this value (an empty value: all). */
    private static List<JSONObject> select(JSONArray videos, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : videos) {
            if (value == null || value.isEmpty() || value.equals(((JSONObject) o).getString(field))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject video(JSONArray videos, String vid) throws LocalServer.Refusal {
        List<JSONObject> found = select(videos, "vid", vid == null || vid.isEmpty() ? "-" : vid);
        if (found.isEmpty()) {
            throw new LocalServer.Refusal(404, "视频不存在");
        }
        return found.get(0);
    }

    private static String playUrl(LocalServer server, String vid) {
        JSONObject play = server.data("home").getJSONObject("videos").getJSONObject(vid);
        return play == null ? "" : play.getString("url");
    }

    private static JSONObject partner(JSONObject seed, LocalServer.Call call) throws LocalServer.Refusal {
        JSONObject partner = seed.getJSONObject("partners").getJSONObject(call.param("cpid"));
        if (partner == null) {
            throw new LocalServer.Refusal(404, "内容号不存在");
        }
        return partner;
    }

    /** One page (pageNumber from 1, pageSize) of a list. */
    private static List<JSONObject> page(List<JSONObject> list, LocalServer.Call call) {
        int size = Math.max(1, parse(call.param("pageSize"), 60));
        int from = Math.max(0, (parse(call.param("pageNumber"), 1) - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + size)));
    }

    /** Each entry as JSON text, as the partner lists send them. */
    private static List<String> texts(List<JSONObject> list) {
        List<String> out = new ArrayList<>();
        for (JSONObject o : list) {
            out.add(o.toJSONString());
        }
        return out;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
