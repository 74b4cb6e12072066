/*
 * Part of the backend stand-in (see LocalServer): family doctors. The institutions, teams and doctors
 * come from seed/family_doctor.json; an institution serves the district its "area" names, so the
 * index lists those whose area the chosen address contains, with their teams. Binding a phone and
 * signing a doctor happen on the phone after scanning the TV's QR: the phone calls "bind-phone"
 * {uid, phone} and "sign-doctor" {uid, doctorId}. A user's signed doctor is kept under "signs"
 * (with the consultations the TV requested), the phone on the user (seed/users.json may give one).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class FamilyDoctorApi {

    private FamilyDoctorApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("family_doctor");
        server.on("user/check-phone", call -> {
            JSONObject phone = new JSONObject();
            phone.put("phone", user(server, call.signedIn()).getString("phone"));
            return phone;
        });
        server.on("family-doctor/qr", call -> qr(server.qr(server.url() + "/phone/bind-phone?uid=" + call.signedIn())));
        server.on("family-doctor/sign-qr", call -> qr(server.qr(server.url() + "/phone/sign-doctor?uid=" + call.signedIn()
                + "&doctorId=" + doctor(seed, call.param("doctorId")).getString("doctorId") + "&teamId=" + call.param("teamId"))));
        server.on("family-doctor/index", call -> {
            JSONArray teams = new JSONArray();
            JSONArray orgs = new JSONArray();
            JSONObject index = new JSONObject();
            String address = call.param("address");
            if (address.isEmpty() && call.uid() != null) {   // none chosen: the user's default address, else the first
                for (Object o : server.list(call.uid(), "addresses")) {
                    JSONObject a = (JSONObject) o;
                    if (address.isEmpty() || "1".equals(a.getString("is_default"))) {
                        address = a.getString("province_name") + a.getString("city_name") + a.getString("district_name") + a.getString("address");
                    }
                }
                index.put("address", address);
            }
            for (Object o : seed.getJSONArray("orgs")) {
                JSONObject org = (JSONObject) o;
                if (!address.isEmpty() && address.contains(org.getString("area"))) {
                    orgs.add(pick(org, "id", "img=image", "dis", "name"));
                    teams.addAll(teamsOf(seed, org, "id"));
                }
            }
            index.put("team", teams);
            index.put("org", orgs);
            return index;
        });
        server.on("family-doctor/team-detail", call -> {
            JSONObject team = find(seed, "teams", "id", call.param("id"));
            JSONObject org = find(seed, "orgs", "id", team.getString("org"));
            JSONArray doctors = new JSONArray();
            for (Object o : seed.getJSONArray("doctors")) {
                if (team.getString("id").equals(((JSONObject) o).getString("team"))) {
                    JSONObject d = (JSONObject) ((JSONObject) o).clone();
                    d.put("org", org.getString("name"));
                    doctors.add(d);
                }
            }
            JSONObject title = new JSONObject();
            title.put("teamName", team.getString("name"));
            title.put("teamOrg", org.getString("name"));
            JSONObject detail = new JSONObject();
            detail.put("title", title);
            detail.put("doctors", doctors);
            return detail;
        });
        server.on("family-doctor/org-detail", call -> {
            JSONObject org = find(seed, "orgs", "id", call.param("id"));
            JSONObject detail = new JSONObject();
            detail.put("orgInfo", pick(org, "image", "intro", "name", "address", "tel"));
            detail.put("teamInfo", teamsOf(seed, org, "teamId"));
            return detail;
        });
        server.on("video-call/sign-doctor", call -> {
            String uid = call.signedIn();
            JSONArray signs = server.list(uid, "signs");
            JSONObject state = new JSONObject();
            state.put("state", signs.isEmpty() ? 0 : 1);
            if (signs.isEmpty()) {
                JSONObject entry = new JSONObject();
                entry.put("qrcode", server.qr(server.url() + "/phone/sign-doctor?uid=" + uid));
                JSONArray unsigned = new JSONArray();
                for (Object image : seed.getJSONArray("unsigned")) {
                    JSONObject e = (JSONObject) entry.clone();
                    e.put("image", image);
                    unsigned.add(e);
                }
                state.put("unsigned", unsigned);
            } else {
                state.put("signed", signs.getJSONObject(0));
            }
            return state.toJSONString();
        });
        server.on("video-call/subscribe-doctor", call -> {
            JSONArray signs = server.list(call.signedIn(), "signs");
            JSONObject answer = new JSONObject();
            JSONObject signed = signs.isEmpty() ? null : signs.getJSONObject(0);
            if (signed == null || !call.param("did").equals(signed.getJSONObject("doctor").getString("did"))) {
                answer.put("state", -1);
                answer.put("msg", "您未签约该医生");
            } else if (signed.getJSONArray("list").stream().anyMatch(c -> ((JSONObject) c).getIntValue("state") == 0)) {
                answer.put("state", -1);
                answer.put("msg", "已发起咨询，请等待医生确认");
            } else {
                JSONObject consult = new JSONObject();
                consult.put("launch", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                consult.put("consult", "");
                consult.put("state", 0);
                signed.getJSONArray("list").add(0, consult);
                answer.put("state", 0);
            }
            return answer;
        });
        server.onPhone("bind-phone", body -> {
            String phone = body.getString("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new LocalServer.Refusal(400, "手机号格式错误");
            }
            user(server, body.getString("uid")).put("phone", phone);
            return body;
        });
        server.onPhone("sign-doctor", body -> {
            String uid = body.getString("uid");
            if (user(server, uid).getString("phone") == null) {
                throw new LocalServer.Refusal(403, "请先绑定手机号");
            }
            JSONObject d = doctor(seed, body.getString("doctorId"));
            JSONObject org = find(seed, "orgs", "id", find(seed, "teams", "id", d.getString("team")).getString("org"));
            JSONObject doctor = new JSONObject();
            doctor.put("did", d.getIntValue("doctorId"));
            doctor.put("name", d.getString("name"));
            doctor.put("job_title", d.getString("position"));
            doctor.put("department", d.getString("department"));
            doctor.put("hospital_name", org.getString("name"));
            doctor.put("level", org.getString("level"));
            DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy.MM.dd");
            doctor.put("date_range", LocalDate.now().format(day) + "-" + LocalDate.now().plusYears(1).minusDays(1).format(day));
            JSONObject signed = new JSONObject();
            signed.put("doctor", doctor);
            signed.put("list", new JSONArray());
            JSONArray signs = server.list(uid, "signs");
            signs.clear();
            signs.add(signed);
            return signed;
        });
    }


    private static JSONObject user(LocalServer server, String uid) throws LocalServer.Refusal {
        JSONObject user = uid == null ? null : server.users.get(uid);
        if (user == null) {
            throw new LocalServer.Refusal(404, "用户不存在");
        }
        return user;
    }

    private static JSONObject qr(String url) {
        JSONObject qr = new JSONObject();
        qr.put("qr", url);
        return qr;
    }

    private static JSONObject doctor(JSONObject seed, String id) throws LocalServer.Refusal {
        return find(seed, "doctors", "doctorId", id);
    }

    private static JSONObject find(JSONObject seed, String kind, String key, String id) throws LocalServer.Refusal {
        for (Object o : seed.getJSONArray(kind)) {
            if (((JSONObject) o).getString(key).equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new LocalServer.Refusal(404, "不存在");
    }

    /** The fields NAMES of O ("to=from" renames). */
    private static JSONObject pick(JSONObject o, String... names) {
        JSONObject p = new JSONObject();
        for (String n : names) {
            String[] to = n.split("=");
            p.put(to[0], o.get(to[to.length - 1]));
        }
        return p;
    }

    /** The teams of ORG as its cards show them: the leader's head, name and rank, the address, the distance. */
    private static JSONArray teamsOf(JSONObject seed, JSONObject org, String idName) {
        JSONArray teams = new JSONArray();
        for (Object o : seed.getJSONArray("teams")) {
            JSONObject team = (JSONObject) o;
            if (org.getString("id").equals(team.getString("org"))) {
                JSONObject card = new JSONObject();
                card.put(idName, team.getString("id"));
                for (Object d : seed.getJSONArray("doctors")) {
                    JSONObject doctor = (JSONObject) d;
                    if (team.getString("id").equals(doctor.getString("team")) && "1".equals(doctor.getString("is_leader"))) {
                        card.putAll(pick(doctor, "name", "position", "gender", "avatar"));
                    }
                }
                card.put("address", org.getString("address"));
                card.put("dis", org.getString("dis"));
                teams.add(card);
            }
        }
        return teams;
    }
}
