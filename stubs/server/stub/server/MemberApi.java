/*
 * Part of the backend stand-in (see LocalServer): each user's family members and addresses (kept
 * under "members" and "addresses" by server.list), the disease tags and the province / city /
 * district tree (seed/family.json), and the first-aid call, which goes to the user's aid address.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MemberApi {

    private MemberApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("family");
        JSONObject areas = seed.getJSONObject("areas");
        JSONObject names = new JSONObject();
        for (String parent : areas.keySet()) {
            for (Object a : areas.getJSONArray(parent)) {
                names.put(((JSONObject) a).getString("cid"), ((JSONObject) a).getString("area_name"));
            }
        }

        server.on("member-ships/tags", call -> seed.getJSONArray("tags"));
        server.on("member-ships/get-member-ships-list", call -> {
            JSONArray list = new JSONArray();
            for (Object o : server.list(call.signedIn(), "members")) {
                JSONObject m = (JSONObject) ((JSONObject) o).clone();
                m.put("encryptionMobile", mask(m.getString("mobile")));
                m.put("relation_name", seed.getJSONArray("relations").getString(m.getIntValue("relationship")));
                m.put("headUrl", server.url() + "/static/avatar.png");
                if (m.getIntValue("state") == 0) {
                    m.put("qrcode", server.qr(server.url() + "/phone/invite?id=" + m.getString("id")));
                }
                list.add(m);
            }
            JSONObject result = new JSONObject();
            result.put("list", list);
            result.put("qrcode", server.qr(server.url() + "/phone/member-add?uid=" + call.uid()));
            result.put("qrcode_memberlist", server.qr(server.url() + "/phone/members?uid=" + call.uid()));
            return result;
        });
        server.on("member-ships/add-member", call -> {
            JSONArray members = server.list(call.signedIn(), "members");
            if (call.param("name").isEmpty() || call.param("mobile").isEmpty()) {
                throw new LocalServer.Refusal(400, "姓名和电话不能为空");
            }
            int relation = call.param("relationship").isEmpty() ? 0 : Integer.parseInt(call.param("relationship"));
            if (relation < 1 || relation > 6) {
                throw new LocalServer.Refusal(400, "亲属关系无效");
            }
            JSONObject m = new JSONObject();
            for (String k : new String[]{"name", "mobile", "sex", "age", "relationship", "id_card_no", "medical_no", "remarks", "diseases"}) {
                m.put(k, call.param(k));
            }
            m.put("id", nextId(members));
            m.put("state", 0);   // invited, until the member accepts on the phone
            members.add(m);
            return null;
        });
        server.on("member-ships/delete-member", call -> {
            remove(server.list(call.signedIn(), "members"), call.param("id"), "成员不存在");
            return null;
        });

        server.on("address/list", call -> {
            JSONArray list = new JSONArray();
            for (Object o : server.list(call.signedIn(), "addresses")) {
                JSONObject a = (JSONObject) ((JSONObject) o).clone();
                String[] ids = a.getString("ssq_ids").split("_");
                String[] keys = {"province_name", "city_name", "district_name"};
                for (int i = 0; i < keys.length; i++) {
                    a.put(keys[i], i < ids.length && names.containsKey(ids[i]) ? names.getString(ids[i]) : "");
                }
                a.put("encryptionMobile", mask(a.getString("phone")));
                list.add(a);
            }
            JSONObject result = new JSONObject();
            result.put("list", list);
            result.put("qrcode", server.qr(server.url() + "/phone/address-add?uid=" + call.uid()));
            result.put("qrcode_addresslist", server.qr(server.url() + "/phone/addresses?uid=" + call.uid()));
            return result;
        });
        LocalServer.Handler save = call -> {
            JSONArray addresses = server.list(call.signedIn(), "addresses");
            if (call.param("name").isEmpty() || call.param("telephone").isEmpty() || call.param("address").isEmpty()) {
                throw new LocalServer.Refusal(400, "姓名、电话和地址不能为空");
            }
            for (String cid : call.param("ssq_ids").split("_")) {
                if (!names.containsKey(cid)) {
                    throw new LocalServer.Refusal(400, "区域无效");
                }
            }
            JSONObject a = call.path.equals("address/edit") ? find(addresses, call.param("id"), "地址不存在") : new JSONObject();
            if (a.isEmpty()) {
                a.put("id", nextId(addresses));
                addresses.add(a);
            }
            a.put("name", call.param("name"));
            a.put("phone", call.param("telephone"));
            a.put("address", call.param("address"));
            a.put("ssq_ids", call.param("ssq_ids"));
            // One default address and one aid address: a new one takes the flag from the others.
            for (String flag : new String[]{"is_default", "is_aid"}) {
                if ("1".equals(call.param(flag))) {
                    for (Object o : addresses) {
                        ((JSONObject) o).put(flag, "0");
                    }
                }
                a.put(flag, "1".equals(call.param(flag)) ? "1" : "0");
            }
            return null;
        };
        server.on("address/add", save);
        server.on("address/edit", save);
        server.on("address/delete", call -> {
            remove(server.list(call.signedIn(), "addresses"), call.param("id"), "地址不存在");
            return null;
        });
        server.on("city/info", call -> {
            JSONArray children = areas.getJSONArray(call.param("cid"));
            return children == null ? new JSONArray() : children;
        });

        server.on("aid/index", call -> {
            JSONObject aid = null;
            for (Object o : server.list(call.signedIn(), "addresses")) {
                if ("1".equals(((JSONObject) o).getString("is_aid"))) {
                    aid = (JSONObject) o;
                }
            }
            if (aid == null) {
                throw new LocalServer.Refusal(400, "还未设置急救地址");
            }
            JSONObject request = new JSONObject();
            request.put("address_id", aid.getString("id"));
            request.put("time", System.currentTimeMillis());
            server.list(call.uid(), "aids").add(request);
            return null;
        });
    }


    static String nextId(JSONArray list) {
        int max = 0;
        for (Object o : list) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return String.valueOf(max + 1);
    }

    static JSONObject find(JSONArray list, String id, String missing) throws LocalServer.Refusal {
        for (Object o : list) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new LocalServer.Refusal(404, missing);
    }

    static void remove(JSONArray list, String id, String missing) throws LocalServer.Refusal {
        list.remove(find(list, id, missing));
    }

    private static String mask(String mobile) {
        return mobile == null || mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
