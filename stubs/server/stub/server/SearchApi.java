/*
 * Part of the backend stand-in (see LocalServer): search. Hot words, suggestions, categories,
 * results and "guess you like" are computed from the searchable content of seed/search.json: a
 * keyword finds the items whose name (or its initials, as the on-screen keyboard types them)
 * holds it, within the types of the chosen category.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SearchApi {

    /** The search category of videos only (OPEN_SEARCH with an id searches in it). */
    static final String VIDEO = "7";

    private SearchApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("search");
        JSONArray categories = seed.getJSONArray("categories");

        server.on("search/category", call -> categories);
        // Hot words: the seed's keywords that find something in the type's category.
        server.on("search/hot", call -> words(seed, "", call.param("type")));
        // Suggestions: the keywords, then the names of the items, that the typed text finds.
        server.on("search/suggest", call -> {
            Set<String> words = new LinkedHashSet<>();
            if (!call.param("query").trim().isEmpty()) {
                words.addAll(words(seed, call.param("query").trim().toUpperCase(), call.param("type")));
                for (JSONObject item : query(seed, call)) {
                    words.add(item.getString("name"));
                }
            }
            return words;
        });
        server.on("search/search", call -> {
            List<JSONObject> found = query(seed, call);
            int size = Math.max(1, parse(call.param("pageSize"), 60));
            int from = Math.max(0, (parse(call.param("offset"), 1) - 1) * size);
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                page.add(entity(found.get(i)));
            }
            JSONObject result = new JSONObject();
            result.put("count", found.size());
            result.put("data", page);
            return result;
        });
        server.on("search/guess", call -> {
            JSONArray guess = new JSONArray();
            for (JSONObject item : find(seed, "", VIDEO)) {
                JSONObject image = new JSONObject();
                image.put("image", item.getJSONObject("ext").getString("image"));
                image.put("content", item.getString("name"));
                image.put("action", item.getString("action"));
                image.put("paramid", item.getString("paramid"));
                image.put("params", item.getString("params"));
                guess.add(image);
            }
            return guess;
        });
    }

    private static List<String> words(JSONObject seed, String typed, String cid) {
        List<String> out = new ArrayList<>();
        for (Object o : seed.getJSONArray("words")) {
            JSONObject w = (JSONObject) o;
            if ((w.getString("name").contains(typed) || w.getString("py").contains(typed))
                    && !find(seed, w.getString("name"), cid).isEmpty()) {
                out.add(w.getString("name"));
            }
        }
        return out;
    }

    /** What the call's query finds in the category of its type; an empty query finds nothing. */
    private static List<JSONObject> query(JSONObject seed, LocalServer.Call call) {
        String kw = call.param("query").trim();
        return kw.isEmpty() ? new ArrayList<JSONObject>() : find(seed, kw, call.param("type"));
    }

    /** The items of the category cid ("0" or unknown: all) whose name or initials hold the keyword. */
    static List<JSONObject> find(JSONObject seed, String keyword, String cid) {
        JSONArray types = null;
        for (Object c : seed.getJSONArray("categories")) {
            if (((JSONObject) c).getString("cid").equals(cid)) {
                types = ((JSONObject) c).getJSONArray("types");
            }
        }
        String kw = keyword.trim().toUpperCase();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : seed.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            if ((types == null || types.contains(item.getIntValue("type")))
                    && (item.getString("name").toUpperCase().contains(kw) || item.getString("py").contains(kw))) {
                found.add(item);
            }
        }
        return found;
    }

    /** A content item as the app reads it (SearchContentEntity): its ext goes as JSON text. */
    static JSONObject entity(JSONObject item) {
        JSONObject e = new JSONObject();
        for (String key : new String[]{"type", "template", "action", "paramid", "params", "corner_url"}) {
            if (item.containsKey(key)) {
                e.put(key, item.get(key));
            }
        }
        e.put("ext", item.getJSONObject("ext").toJSONString());
        return e;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
