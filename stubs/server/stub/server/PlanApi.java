/*
 * Part of the backend stand-in (see LocalServer): the health questionnaire and the plans it
 * recommends, the chronic-disease plans and their daily tasks (seed/plans.json). What a user answers
 * is kept under "answers", the plans a user joins under "plans", with the days, tasks and coins done.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

final class PlanApi {

    private PlanApi() {
    }

    static void register(LocalServer server) {
        JSONObject seed = server.data("plans");
        JSONObject plans = seed.getJSONObject("plans");

        server.on("ask/index", call -> seed.getJSONObject("ask"));
        server.on("account/answer-ask", call -> {
            String uid = call.signedIn();
            JSONObject answer;
            try {
                answer = JSON.parseObject(call.param("answer"));
            } catch (RuntimeException e) {
                answer = null;
            }
            if (answer == null || answer.getJSONArray("ask_answer") == null || answer.getJSONArray("ask_answer").isEmpty()) {
                throw new LocalServer.Refusal(400, "没有答案");
            }
            // The plans the chosen answers point to, in answer order; none: the default plan.
            JSONArray reco = new JSONArray();
            for (Object a : answer.getJSONArray("ask_answer")) {
                for (Object chosen : ((JSONObject) a).getJSONArray("answer")) {
                    String pid = pidOf(seed, ((JSONObject) chosen).getString("answer_id"));
                    if (pid != null && !reco.contains(pid)) {
                        reco.add(pid);
                    }
                }
            }
            if (reco.isEmpty()) {
                reco.add(seed.getString("default_plan"));
            }
            server.list(uid, "answers").add(answer);
            server.users.get(uid).put("is_ask", 1);
            JSONArray result = new JSONArray();
            for (Object pid : reco) {
                JSONObject plan = new JSONObject();
                plan.put("pid", pid);
                plan.put("name", plans.getJSONObject((String) pid).getString("name"));
                plan.put("info", plans.getJSONObject((String) pid).getString("info"));
                result.add(plan);
            }
            return result;
        });
        // do 0 asks (one id: joined or not; no id: the whole list), 1 joins, 2 leaves; category 1 plans, 2 registrations.
        server.on("account/service", call -> {
            JSONArray list = server.list(call.signedIn(), "2".equals(call.param("category")) ? "registrations" : "plans");
            String id = call.param("id");
            if ("1".equals(call.param("category")) && !id.isEmpty()) {
                plan(plans, id);
            }
            synchronized (list) {
                JSONObject entry = find(list, "1".equals(call.param("category")) ? "pid" : "id", id);
                if ("0".equals(call.param("do"))) {
                    if (id.isEmpty()) {
                        return list.toJSONString();
                    }
                    JSONObject join = new JSONObject();
                    join.put("join", entry == null ? 0 : 1);
                    return join.toJSONString();
                } else if ("1".equals(call.param("do")) && "1".equals(call.param("category"))) {
                    JSONObject plan = plans.getJSONObject(id);
                    if (entry == null) {
                        entry = new JSONObject();
                        entry.put("pid", id);
                        entry.put("name", plan.getString("name"));
                        entry.put("people_num", plan.getString("joins"));
                        entry.put("state", 2);
                        entry.put("plan_days", plan.getIntValue("days"));
                        entry.put("current_days", 0);
                        entry.put("gold_total", 0);
                        entry.put("days", new JSONArray());
                        entry.put("done", new JSONObject());
                        list.add(entry);
                    }
                } else if ("2".equals(call.param("do"))) {
                    list.remove(entry);
                } else {
                    throw new LocalServer.Refusal(400, "不支持的操作");
                }
                return "";
            }
        });
        server.on("subject/list", call -> {
            JSONArray top = new JSONArray();
            for (Object pid : seed.getJSONObject("subject").getJSONArray("top")) {
                JSONObject item = new JSONObject();
                item.put("pid", pid);
                item.put("img", plans.getJSONObject((String) pid).getString("img"));
                top.add(item);
            }
            JSONObject result = new JSONObject();
            result.put("top", top);
            result.put("bottom", seed.getJSONObject("subject").getJSONArray("bottom"));
            return result;
        });
        server.on("plan/detail", call -> {
            JSONObject plan = plan(plans, call.param("pid"));
            JSONObject result = new JSONObject();
            result.put("name", plan.getString("name"));
            result.put("times", plan.getIntValue("days") + "天");
            result.put("joins", plan.getString("joins"));
            result.put("intro", plan.getJSONArray("intro"));
            // The avatars of the users who have joined it.
            JSONArray avatars = new JSONArray();
            for (String uid : server.users.keySet()) {
                if (find(server.list(uid, "plans"), "pid", call.param("pid")) != null) {
                    avatars.add(server.users.get(uid).getString("pic"));
                }
            }
            result.put("img_list", avatars);
            return result;
        });
        server.on("account/plan-task", call -> {
            JSONObject plan = plan(plans, call.param("pid"));
            JSONObject entry = joined(server, call);
            String today = LocalDate.now().toString();
            JSONArray tasks = new JSONArray();
            for (Object t : plan.getJSONArray("task")) {
                JSONObject task = (JSONObject) ((JSONObject) t).clone();
                JSONArray done = entry.getJSONObject("done").getJSONArray(task.getString("tid"));
                task.put("days", done == null ? 0 : done.size());
                task.put("state", done != null && done.contains(today) ? 1 : 0);
                tasks.add(task);
            }
            JSONArray mileposts = new JSONArray();
            for (Object m : plan.getJSONArray("milepost")) {
                JSONObject mile = (JSONObject) ((JSONObject) m).clone();
                mile.put("state", entry.getJSONObject("done").containsKey(mile.getString("tid")) ? 1 : 0);
                mileposts.add(mile);
            }
            JSONObject daily = new JSONObject();
            daily.put("gold_total", entry.getIntValue("gold_total"));
            daily.put("current_days", entry.getIntValue("current_days"));
            daily.put("days_total", plan.getIntValue("days"));
            daily.put("milepost", mileposts);
            JSONObject result = new JSONObject();
            result.put("name", plan.getString("name"));
            result.put("daily", daily);
            result.put("task", tasks);
            return result;
        });
        // A task is done once a day; the first task of a day counts the day; a milepost pays once it is reached.
        server.on("account/task-complete", call -> {
            JSONObject plan = plan(plans, call.param("pid"));
            JSONObject entry = joined(server, call);
            String tid = call.param("tid");
            String today = LocalDate.now().toString();
            synchronized (entry) {
                JSONObject item = find(plan.getJSONArray("task"), "tid", tid);
                JSONObject mile = find(plan.getJSONArray("milepost"), "tid", tid);
                JSONObject done = entry.getJSONObject("done");
                if (item != null) {
                    if (done.getJSONArray(tid) != null && done.getJSONArray(tid).contains(today)) {
                        throw new LocalServer.Refusal(400, "当天任务您已完成~");
                    }
                    done.computeIfAbsent(tid, k -> new JSONArray());
                    done.getJSONArray(tid).add(today);
                    if (!entry.getJSONArray("days").contains(today)) {
                        entry.getJSONArray("days").add(today);
                        entry.put("current_days", entry.getJSONArray("days").size());
                    }
                } else if (mile != null) {
                    if (done.containsKey(tid) || entry.getIntValue("current_days") < mile.getIntValue("day_num")) {
                        throw new LocalServer.Refusal(400, "已领取或还未到领取时间~");
                    }
                    done.put(tid, new JSONArray());
                    item = mile;
                } else {
                    throw new LocalServer.Refusal(404, "任务不存在");
                }
                entry.put("gold_total", entry.getIntValue("gold_total") + item.getIntValue("gold"));
            }
            return "";
        });
    }


    private static JSONObject plan(JSONObject plans, String pid) throws LocalServer.Refusal {
        JSONObject plan = plans.getJSONObject(pid);
        if (plan == null) {
            throw new LocalServer.Refusal(404, "计划不存在");
        }
        return plan;
    }

    private static JSONObject joined(LocalServer server, LocalServer.Call call) throws LocalServer.Refusal {
        JSONObject entry = find(server.list(call.signedIn(), "plans"), "pid", call.param("pid"));
        if (entry == null) {
            throw new LocalServer.Refusal(403, "您还未加入该计划");
        }
        return entry;
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static String pidOf(JSONObject seed, String answerId) {
        for (Object q : seed.getJSONObject("ask").getJSONArray("ask_answer")) {
            JSONObject a = find(((JSONObject) q).getJSONArray("answer"), "answer_id", String.valueOf(answerId));
            if (a != null) {
                return a.getString("pid");
            }
        }
        return null;
    }
}
