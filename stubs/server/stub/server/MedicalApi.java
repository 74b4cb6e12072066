/*
 * Part of the backend stand-in (see LocalServer): hospitals, departments, doctors, famous-doctor lists,
 * work dates and the inquiry doctor lists from seed/medical.json; a schedule ("am"/"pm") is seven
 * days from today, '1' where that half day has numbers. Bookings (medical/register*) are checked
 * against the schedule and kept in the user's "registrations". Also a minimal members list
 * (member-ships/get-member-ships-list) and favourites (account/collect) for the booking gates.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;

final class MedicalApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private MedicalApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("medical");
        JSONArray hospitals = seed.getJSONArray("hospitals");
        JSONArray departments = seed.getJSONArray("departments");
        JSONArray doctors = seed.getJSONArray("doctors");

        server.on("hospital/list", call -> {
            JSONArray list = new JSONArray();
            for (Object o : hospitals) {
                list.add(pick((JSONObject) o, "hid", "name", "tag", "img", "level", "ad"));
            }
            return obj("list", list);
        });
        server.on("hospital/detail", call -> {
            JSONObject h = find(hospitals, "hid", call.param("hid"), "医院不存在");
            JSONObject r = pick(h, "name", "level", "address", "intro", "checkup");
            r.put("img_url", h.get("img"));
            r.put("service", services(h));
            JSONArray deps = new JSONArray();
            for (JSONObject d : where(departments, "hid", h.getString("hid"))) {
                deps.add(pick(d, "did", "name").fluentPut("img", h.get("img")));
            }
            r.put("department", deps);
            JSONArray docs = new JSONArray();
            for (JSONObject d : doctors.toJavaList(JSONObject.class)) {
                if (h.getString("hid").equals(department(departments, d).getString("hid"))) {
                    docs.add(doctor(hospitals, departments, d));
                }
            }
            r.put("doctor", docs);
            return r;
        });
        server.on("hospital/detail-more", call -> {
            JSONObject h = find(hospitals, "hid", call.param("hid"), "医院不存在");
            return pick(h, "name", "img", "intro").fluentPut("img_list", J.array(h.get("img"), h.get("img"), h.get("img")));
        });
        server.on("hospital/department", call -> {
            JSONObject h = find(hospitals, "hid", call.param("hid"), "医院不存在");
            JSONArray deps = new JSONArray();
            for (JSONObject d : where(departments, "hid", h.getString("hid"))) {
                deps.add(pick(d, "did", "name").fluentPut("img", h.get("img")));
            }
            return pick(h, "name").fluentPut("department", deps);
        });
        server.on("hospital/department-detail", call -> {
            JSONObject d = find(departments, "did", call.param("did"), "科室不存在");
            JSONArray list = new JSONArray();
            for (JSONObject doc : where(doctors, "depid", d.getString("did"))) {
                list.add(doctor(hospitals, departments, doc));
            }
            return new J().fluentPut("name", find(hospitals, "hid", d.getString("hid"), "").get("name"))
                    .fluentPut("department", d.get("name")).fluentPut("intro", d.get("intro")).fluentPut("list", list);
        });
        server.on("hospital/department-category", call -> {
            JSONArray result = new JSONArray();
            for (JSONObject d : departments.toJavaList(JSONObject.class)) {
                JSONObject parent = null;
                for (Object o : result) {
                    parent = d.getString("pid").equals(((JSONObject) o).getString("did")) ? (JSONObject) o : parent;
                }
                if (parent == null) {
                    result.add(parent = new J().fluentPut("did", d.get("pid")).fluentPut("name", d.get("pname")).fluentPut("sub", new JSONArray()));
                }
                parent.getJSONArray("sub").add(new J().fluentPut("sdid", d.get("did")).fluentPut("name", d.get("name")));
            }
            return result;
        });
        server.on("hospital/department-info", call -> {
            JSONObject d = find(departments, "did", call.param("did"), "科室不存在");
            JSONObject h = find(hospitals, "hid", d.getString("hid"), "");
            return new J().fluentPut("name", h.get("name")).fluentPut("department", d.get("name")).fluentPut("hospital_address", h.get("address"));
        });
        server.on("subscribe/index", call -> {
            JSONObject h = find(hospitals, "hid", call.param("hid"), "医院不存在");
            JSONArray result = new JSONArray();
            for (JSONObject d : where(departments, "hid", h.getString("hid"))) {
                JSONObject parent = null;
                for (Object o : result) {
                    parent = d.getString("pid").equals(((JSONObject) o).getString("pid")) ? (JSONObject) o : parent;
                }
                if (parent == null) {
                    result.add(parent = pick(d, "pid", "pname").fluentPut("tag", "").fluentPut("sub", new JSONArray()));
                }
                parent.getJSONArray("sub").add(new J().fluentPut("dept_id", d.get("did")).fluentPut("department_name", d.get("name")).fluentPut("tag", ""));
            }
            return new J().fluentPut("hospital", pick(h, "name", "address")).fluentPut("department", result).fluentPut("time_slot", new JSONArray());
        });
        server.on("doctor/register-type", call -> {
            JSONObject d = find(departments, "did", call.param("did"), "科室不存在");
            JSONArray types = new JSONArray();
            if ((d.getString("am") + d.getString("pm")).contains("1")) {
                types.add(new J().fluentPut("type", "1").fluentPut("name", "普通号").fluentPut("tag", ""));
            }
            if (!where(doctors, "depid", d.getString("did")).isEmpty()) {
                types.add(new J().fluentPut("type", "2").fluentPut("name", "专家号").fluentPut("tag", ""));
            }
            return types;
        });
        server.on("doctor/expert-list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject doc : where(doctors, "depid", call.param("dept_id"))) {
                list.add(doctor(hospitals, departments, doc));
            }
            return list;
        });
        server.on("doctor/list", call -> {
            java.util.List<JSONObject> all = new java.util.ArrayList<>();
            for (JSONObject doc : doctors.toJavaList(JSONObject.class)) {   // a department, or all of them
                if (call.param("dept_id").isEmpty() || call.param("dept_id").equals(doc.getString("depid"))) {
                    all.add(doc);
                }
            }
            int size = Math.max(1, parse(call.param("pageSize"), 50));
            int from = Math.max(0, parse(call.param("pageNum"), 1) - 1) * size;
            JSONArray list = new JSONArray();
            for (JSONObject doc : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                list.add(doctor(hospitals, departments, doc));
            }
            return list;
        });
        server.on("doctor/detail", call -> {
            JSONObject doc = find(doctors, "did", call.param("did"), "医生不存在");
            JSONObject d = department(departments, doc);
            JSONObject h = find(hospitals, "hid", d.getString("hid"), "");
            JSONObject bean = pick(doc, "did", "name", "job_title", "score", "speciality").fluentPut("hospital", h.get("name"))
                    .fluentPut("hid", h.get("hid")).fluentPut("hospital_address", h.get("address"))
                    .fluentPut("department", d.get("name")).fluentPut("depid", d.get("did"));
            JSONArray recommend = new JSONArray();
            for (JSONObject other : doctors.toJavaList(JSONObject.class)) {
                if (!other.getString("did").equals(doc.getString("did")) && recommend.size() < 3) {
                    recommend.add(doctor(hospitals, departments, other));
                }
            }
            return new J().fluentPut("doctor", bean).fluentPut("service", services(doc)).fluentPut("recommend", recommend);
        });
        server.on("doctor/work-date", call -> {
            JSONObject s = schedule(doctors, departments, call.param("did"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                for (String half : new String[]{"am", "pm"}) {
                    if (open(s, half, i)) {
                        JSONArray pool = new JSONArray();
                        for (int hour = half.equals("am") ? 8 : 14; hour < (half.equals("am") ? 11 : 16); hour++) {
                            pool.add(new J().fluentPut("clinicStartTime", String.format("%02d:00", hour))
                                    .fluentPut("clinicEndTime", String.format("%02d:00", hour + 1)));
                        }
                        list.add(new J().fluentPut("date", day.toString()).fluentPut("week", WEEK[day.getDayOfWeek().ordinal()])
                                .fluentPut("work_type", half.equals("am") ? "上午" : "下午").fluentPut("money", s.get("money")).fluentPut("pool_info", pool));
                    }
                }
            }
            return list;
        });
        server.on("doctor/work-date-new", call -> {
            JSONObject s = schedule(doctors, departments, call.param("did"));
            JSONArray days = new JSONArray();
            JSONArray morning = new JSONArray();
            JSONArray afternoon = new JSONArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = LocalDate.now().plusDays(i);
                days.add(new J().fluentPut("day", day.toString().substring(5)).fluentPut("week", WEEK[day.getDayOfWeek().ordinal()]));
                for (String half : new String[]{"am", "pm"}) {
                    boolean open = open(s, half, i);
                    (half.equals("am") ? morning : afternoon).add(new J().fluentPut("name", open ? s.getString("money") + "元" : "")
                            .fluentPut("price", open ? s.get("money") : "").fluentPut("day", day.toString()).fluentPut("type", half.equals("am") ? "上午" : "下午"));
                }
            }
            return new J().fluentPut("days", days).fluentPut("morning", morning).fluentPut("afternoon", afternoon);
        });
        LocalServer.Handler book = call -> {
            if (call.uid() == null) {
                throw new LocalServer.Refusal(401, "请先登录~");
            }
            if (call.param("name").isEmpty() || call.param("id_card_no").isEmpty()) {
                throw new LocalServer.Refusal(400, "请选择就诊人~");
            }
            JSONObject s = schedule(doctors, departments, call.param("did"));
            LocalDate day;
            try {
                day = LocalDate.parse(call.param("work_date"));
            } catch (RuntimeException e) {
                throw new LocalServer.Refusal(400, "就诊日期有误~");
            }
            int i = (int) (day.toEpochDay() - LocalDate.now().toEpochDay());
            if (!open(s, call.param("work_type").equals("下午") ? "pm" : "am", i)) {
                throw new LocalServer.Refusal(400, "该时段已无号源~");
            }
            JSONArray registrations = server.list(call.uid(), "registrations");
            synchronized (registrations) {
                for (Object o : registrations) {
                    JSONObject r = (JSONObject) o;
                    if (call.param("did").equals(r.getString("did")) && day.toString().equals(r.getString("work_date"))
                            && call.param("work_type").equals(r.getString("work_type")) && call.param("id_card_no").equals(r.getString("id_card_no"))) {
                        throw new LocalServer.Refusal(400, "该就诊人已预约此号源~");
                    }
                }
                JSONObject r = new JSONObject(new java.util.LinkedHashMap<>(call.params));
                r.put("id", String.valueOf(registrations.size() + 1));
                r.put("hname", call.param("hospital_name"));
                r.put("person", call.param("name"));
                r.put("date", day + " " + call.param("work_type") + " " + call.param("start_time"));
                r.put("price", call.param("money"));
                r.put("stateText", "待就诊");
                registrations.add(r);
                return r;
            }
        };
        server.on("medical/register", book);
        server.on("medical/register-new", book);
        server.on("content/category", call -> {
            JSONArray result = new JSONArray();
            if (call.param("type").equals("inquiry_department")) {
                for (JSONObject d : departments.toJavaList(JSONObject.class)) {
                    if (!result.toString().contains("\"id\":\"" + d.getString("pid") + "\"")) {
                        result.add(new J().fluentPut("id", d.get("pid")).fluentPut("name", d.get("pname")));
                    }
                }
            }
            return result;
        });
        server.on("content/list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject doc : doctors.toJavaList(JSONObject.class)) {
                JSONObject d = department(departments, doc);
                if (d.getString("pid").equals(call.param("category_id")) && doc.getJSONArray("service").getIntValue(1) == 1) {
                    list.add(new J().fluentPut("id", doc.get("did")).fluentPut("name", doc.get("name")).fluentPut("image", doctorPic(server))
                            .fluentPut("ext", new J().fluentPut("hospital", find(hospitals, "hid", d.getString("hid"), "").get("name"))
                                    .fluentPut("department", d.get("name")).fluentPut("work_name", doc.get("job_title")).fluentPut("be_good_at", doc.get("speciality"))));
                }
            }
            return obj("list", list);
        });
        server.on("famous-doctor/department", call -> {
            JSONArray result = new JSONArray();
            for (JSONObject d : departments.toJavaList(JSONObject.class)) {
                if (!result.toString().contains("\"department_id\":\"" + d.getString("pid") + "\"")) {
                    result.add(new J().fluentPut("department_id", d.get("pid")).fluentPut("name", d.get("pname")));
                }
            }
            return result;
        });
        server.on("famous-doctor/hospital", call -> {
            JSONArray result = new JSONArray();
            for (JSONObject d : where(departments, "pid", call.param("department_id"))) {
                if (!result.toString().contains("\"hid\":\"" + d.getString("hid") + "\"")) {
                    result.add(new J().fluentPut("hid", d.get("hid")).fluentPut("department_id", d.get("pid"))
                            .fluentPut("name", find(hospitals, "hid", d.getString("hid"), "").get("name")));
                }
            }
            return result;
        });
        server.on("famous-doctor/doctor", call -> {
            JSONArray list = new JSONArray();
            String name = "";
            for (JSONObject doc : doctors.toJavaList(JSONObject.class)) {
                JSONObject d = department(departments, doc);
                if (d.getString("pid").equals(call.param("department_id")) && d.getString("hid").equals(call.param("hid"))) {
                    name = d.getString("pname");
                    StringBuilder days = new StringBuilder();
                    for (int i = 0; i < 7; i++) {
                        days.append(open(doc, "am", i) || open(doc, "pm", i) ? WEEK[LocalDate.now().plusDays(i).getDayOfWeek().ordinal()] + " " : "");
                    }
                    list.add(new J().fluentPut("doctor_id", doc.get("did")).fluentPut("name", doc.get("name"))
                            .fluentPut("hospital", find(hospitals, "hid", d.getString("hid"), "").get("name")).fluentPut("image", doctorPic(server))
                            .fluentPut("intro", doc.get("speciality")).fluentPut("service_day", days.toString().trim())
                            .fluentPut("service_time", "").fluentPut("work_name", doc.get("job_title")));
                }
            }
            return new J().fluentPut("department", name).fluentPut("list", list);
        });
    }

    /** A JSON object that is built in one expression. */
    static final class J extends JSONObject {
        J fluentPut(String key, Object value) {
            put(key, value);
            return this;
        }

        static JSONArray array(Object... items) {
            return new JSONArray(new ArrayList<>(java.util.Arrays.asList(items)));
        }
    }

    private static J obj(String key, Object value) {
        return new J().fluentPut(key, value);
    }

    private static J pick(JSONObject from, String... keys) {
        J r = new J();
        for (String k : keys) {
            r.put(k, from.get(k));
        }
        return r;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static java.util.List<JSONObject> where(JSONArray list, String key, String value) {
        java.util.List<JSONObject> r = new java.util.ArrayList<>();
        for (Object o : list) {
            if (value.equals(((JSONObject) o).getString(key))) {
                r.add((JSONObject) o);
            }
        }
        return r;
    }

    private static JSONObject find(JSONArray list, String key, String value, String missing) throws LocalServer.Refusal {
        java.util.List<JSONObject> r = where(list, key, value);
        if (r.isEmpty()) {
            throw new LocalServer.Refusal(404, missing);
        }
        return r.get(0);
    }

    private static JSONObject department(JSONArray departments, JSONObject doctor) {
        return where(departments, "did", doctor.getString("depid")).get(0);
    }

    private static JSONArray services(JSONObject o) {
        JSONArray r = new JSONArray();
        for (Object open : o.getJSONArray("service")) {
            r.add(obj("open", Integer.valueOf(1).equals(open)));
        }
        return r;
    }

    private static String doctorPic(LocalServer server) {
        return server.url() + "/static/doctor.png";
    }

    /** A doctor as the lists show one (DoctorEntity). */
    static JSONObject doctor(JSONArray hospitals, JSONArray departments, JSONObject doc) throws LocalServer.Refusal {
        JSONObject d = department(departments, doc);
        JSONObject h = find(hospitals, "hid", d.getString("hid"), "");
        return pick(doc, "did", "name", "job_title", "star", "tag").fluentPut("img", h.getString("img").replace("hospital", "doctor"))
                .fluentPut("doctor_tag", doc.get("tag")).fluentPut("hospital_tag", h.get("level")).fluentPut("hospital_level", h.get("level"))
                .fluentPut("hospital", h.get("name")).fluentPut("hospital_name", h.get("name")).fluentPut("depname", d.get("name")).fluentPut("depid", d.get("did"));
    }

    /** The schedule of a doctor, or of a department's general clinic (its did). */
    private static JSONObject schedule(JSONArray doctors, JSONArray departments, String did) throws LocalServer.Refusal {
        java.util.List<JSONObject> doc = where(doctors, "did", did);
        return doc.isEmpty() ? find(departments, "did", did, "没有该医生或科室的排班") : doc.get(0);
    }

    private static boolean open(JSONObject schedule, String half, int day) {
        String days = schedule.getString(half);
        return day >= 0 && day < days.length() && days.charAt(day) == '1';
    }
}
