package com.garrora.server.handlers;

import static com.garrora.server.handlers.CoreHandler.intv;
import static com.garrora.server.handlers.CoreHandler.obj;
import static com.garrora.server.handlers.CoreHandler.str;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * The home's panels, beside HomeHandler: the daily tasks, the check-in activity, the
 * award message, the VIP expiring and coupon views, Unity's configuration and the shop's icon.
 * <ul>
 * <li>POST /v5/user_task/task_list — uid: the user's tasks of today (user_tasks), each with today's
 *      progress (task_progress), state 2 once done; the plan task (create_type 1) only for a member
 *      with a plan, its target the plan's books a day.</li>
 * <li>POST /v5/task/task_send — task_condition_id: counts one step of today's tasks of that
 *      condition; a task that reaches its target is done and its coins are added (coin_logs).</li>
 * <li>POST /v5/user_task/task_msg — uid: the tasks done and not announced yet, now announced.</li>
 * <li>GET /v5/activity/get_clock_activity_list — the check-in activities running now
 *      (clock_activities), each with the user's days checked (clock_activity_days): days done,
 *      today's day number, today's check-in task (status 4 once checked today).</li>
 * <li>GET /v5/activity/get_popup_list — the running check-in activities' popups, each told once to a
 *      member (clock_activity_popups): the finish popup (type 2, its days in ext_content) once the
 *      member has checked clock_day days; the start popup (type 1) for an activity with a popup_img
 *      that the member has not joined.</li>
 * <li>GET /v2/member/member/vip-float-window — the renewal reminder (vip_renew) for a member whose
 *      VIP days left are 1 to remind_days; else no data.</li>
 * <li>GET /v1/coupon/coupon/time-coupon — the member's time coupon (time_coupons): given at the first
 *      ask, valid valid_days from then; seconds and days left, or no coupon once it ended.</li>
 * <li>GET /platform-config/v1/config/values, /tests — channel, device_id: Unity's package config of the
 *      channel (unity_platform.configs, else default) and its tests, each with the device's draw
 *      (rand, from the device id and the test's key); bare bodies, as the app parses them.</li>
 * <li>GET /v2/pay/product/get-shop-ex-name, /v2/api/api/get-shop-icon — activity_ab: the shop's
 *      experiment names and the shop icon of the group (shop_icons), with the store's notice picture
 *      (agreement_pic, placeholder art).</li>
 * <li>POST /v6/study/record — has_read_record: whether the member has read a book (a reading report,
 *      a read or quiz report, a lesson passed); the home locks its 磨耳朵 and 自然拼读 entries until then.</li>
 * <li>GET /v2/home/home/course-entrance — entrance: the 小学重难点 course (the app asks for members only), when the
 *      plan's level is course_entrance.from_level or above.</li>
 * <li>POST /v5/user_task/task_report — behavior_id: counts one step of today's tasks of that behaviour,
 *      as task_send does for a condition.</li>
 * <li>POST /v5/study/touch_wash_report, /v5/study/report_common, /v5/user/report_user_behavior — the
 *      app's reports (home's A/B group, time on a page, a behaviour), kept with the user in
 *      wash_reports, common_reports, behavior_reports.</li>
 * </ul>
 * Sections (data/home.json): user_tasks, task_progress, clock_activities, clock_activity_days,
 * vip_renew, time_coupons, unity_platform, shop_experiments, shop_icons; users (core), coin_logs;
 * read: reports (usercenter.json), book_reports (quiz.json), study_results (studyflow's).
 */
public final class HomeTasksHandler implements ModuleHandler {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/user_task/task_list", this::taskList);
        r.post("/v5/task/task_send", this::taskSend);
        r.post("/v5/user_task/task_msg", this::taskMsg);
        r.get("/v5/activity/get_clock_activity_list", this::clockActivities);
        r.get("/v5/activity/get_popup_list", this::clockActivityPopups);
        r.get("/v2/member/member/vip-float-window", this::vipFloatWindow);
        r.get("/v1/coupon/coupon/time-coupon", this::timeCoupon);
        r.get("/platform-config/v1/config/values", this::unityConfig);
        r.get("/platform-config/v1/config/tests", this::unityTests);
        r.get("/v2/pay/product/get-shop-ex-name", (req, user) -> Envelope.ok(data.object("shop_experiments")));
        r.get("/v2/api/api/get-shop-icon", this::shopIcon);
        r.post("/v6/study/record", this::studyRecord);
        r.get("/v2/home/home/course-entrance", this::courseEntrance);
        r.post("/v5/user_task/task_report", (req, user) -> step(user, "behavior_id", req.intParam("behavior_id", 0)));
        r.post("/v5/study/touch_wash_report", (req, user) -> keep("wash_reports", req, user));
        r.post("/v5/study/report_common", (req, user) -> keep("common_reports", req, user));
        r.post("/v5/user/report_user_behavior", req -> keep("behavior_reports", req, req.user()));
    }

    /** Whether the member has read a book: a reading report, a read or quiz report, or a lesson passed. */
    private Envelope studyRecord(ApiRequest req, JsonObject user) {
        boolean read = false;
        synchronized (data.lock()) {
            for (String[] s : new String[][] {{"reports", "member_id"}, {"book_reports", "uid"}, {"study_results", "uid"}}) {
                for (JsonElement e : data.array(s[0])) {
                    read |= str(e.getAsJsonObject(), s[1], "").equals(String.valueOf(uid(user)));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("has_read_record", read);
        return Envelope.ok(out);
    }

    private Envelope courseEntrance(ApiRequest req, JsonObject user) {
        boolean open = false;
        synchronized (data.lock()) {
            String from = str(data.object("course_entrance"), "from_level", "");
            String level = str(obj(user, "plan"), "current_level", "");
            int fi = -1;
            int li = -1;
            JsonArray levels = data.array("levels");
            for (int i = 0; i < levels.size(); i++) {
                String name = str(levels.get(i).getAsJsonObject(), "name", "");
                fi = name.equals(from) ? i : fi;
                li = name.equals(level) ? i : li;
            }
            open = fi >= 0 && li >= fi;
        }
        JsonObject out = new JsonObject();
        out.addProperty("entrance", open);
        return Envelope.ok(out);
    }

    /** A report kept as sent, with the member who sent it (none before sign-in). */
    private Envelope keep(String section, ApiRequest req, JsonObject user) {
        JsonObject r = req.json() != null ? req.json().deepCopy() : new JsonObject();
        if (user != null) {
            r.add("member_id", user.get("member_id"));
        }
        synchronized (data.lock()) {
            data.array(section).add(r);
        }
        return Envelope.ok(new JsonObject());
    }

    private static long today() {
        return Long.parseLong(LocalDate.now(ZONE).format(DAY));
    }

    private static long uid(JsonObject user) {
        return user.get("member_id").getAsLong();
    }

    /** The tasks the user has today: all but the plan task, which a member with a plan has. */
    private JsonArray tasksOf(JsonObject user) {
        JsonObject plan = obj(user, "plan");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.array("user_tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (intv(t, "create_type", 0) == 1) {
                if (plan == null) {
                    continue;
                }
                int books = intv(plan, "books_per_day", 1);
                t.addProperty("task_arrive_num", books);
                t.addProperty("task_name", String.format(str(t, "task_name", "%d"), books));
            }
            out.add(t);
        }
        return out;
    }

    /** Today's progress of a user's task, created when asked to. */
    private JsonObject progress(long uid, int taskId, boolean create) {
        for (JsonElement e : data.array("task_progress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("uid").getAsLong() == uid && intv(p, "task_id", 0) == taskId && p.get("date").getAsLong() == today()) {
                return p;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid);
        p.addProperty("task_id", taskId);
        p.addProperty("date", today());
        p.addProperty("num", 0);
        p.addProperty("announced", false);
        data.array("task_progress").add(p);
        return p;
    }

    private Envelope taskList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : tasksOf(user)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject p = progress(uid(user), intv(t, "id", 0), false);
                int arrive = intv(t, "task_arrive_num", 1);
                int done = Math.min(arrive, intv(p, "num", 0));
                JsonObject item = new JsonObject();
                item.addProperty("id", intv(t, "id", 0));
                item.addProperty("behavior_id", intv(t, "behavior_id", 0));
                item.addProperty("create_type", intv(t, "create_type", 2));
                item.addProperty("task_type", intv(t, "task_type", 1));
                item.addProperty("task_name", str(t, "task_name", ""));
                item.addProperty("coin_reward", intv(t, "coin_reward", 0));
                item.addProperty("task_arrive_num", arrive);
                item.addProperty("task_finish_num", done);
                item.addProperty("task_condition_finish_num", done);
                item.addProperty("state", done >= arrive ? 2 : 1);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return Envelope.ok(out);
        }
    }

    private Envelope taskSend(ApiRequest req, JsonObject user) {
        return step(user, "condition_id", req.intParam("task_condition_id", 0));
    }

    /** One step of today's tasks whose key (condition_id, behavior_id) has the value. */
    private Envelope step(JsonObject user, String key, int value) {
        synchronized (data.lock()) {
            for (JsonElement e : tasksOf(user)) {
                JsonObject t = e.getAsJsonObject();
                if (intv(t, key, -1) != value) {
                    continue;
                }
                JsonObject p = progress(uid(user), intv(t, "id", 0), true);
                int arrive = intv(t, "task_arrive_num", 1);
                if (intv(p, "num", 0) >= arrive) {
                    continue;
                }
                p.addProperty("num", intv(p, "num", 0) + 1);
                if (intv(p, "num", 0) >= arrive) {
                    JsonObject l = new JsonObject();
                    l.addProperty("uid", uid(user));
                    l.addProperty("time", System.currentTimeMillis() / 1000);
                    l.addProperty("score", intv(t, "coin_reward", 0));
                    l.addProperty("msg", str(t, "task_name", ""));
                    data.array("coin_logs").add(l);
                }
            }
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope taskMsg(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : tasksOf(user)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject p = progress(uid(user), intv(t, "id", 0), false);
                if (p == null || p.get("announced").getAsBoolean() || intv(p, "num", 0) < intv(t, "task_arrive_num", 1)) {
                    continue;
                }
                p.addProperty("announced", true);
                JsonObject item = new JsonObject();
                item.addProperty("id", intv(t, "id", 0));
                item.addProperty("behavior_id", intv(t, "behavior_id", 0));
                item.addProperty("task_name", str(t, "task_name", ""));
                item.addProperty("task_type", intv(t, "task_type", 1));
                item.addProperty("task_finish_num", intv(p, "num", 0));
                item.addProperty("coin_reward", intv(t, "coin_reward", 0));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return Envelope.ok(out);
        }
    }

    private Envelope clockActivityPopups(ApiRequest req, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.array("clock_activities")) {
                JsonObject a = e.getAsJsonObject();
                if (!running(a, now)) {
                    continue;
                }
                JsonObject item = activityItem(a, uid(user));
                int id = intv(item, "id", 0);
                int done = intv(item, "done_day", 0);
                int type = done >= intv(item, "clock_day", 0) ? 2 : done == 0 && !str(a, "popup_img", "").isEmpty() ? 1 : 0;
                if (type == 0 || toldPopup(uid(user), id, type)) {
                    continue;
                }
                JsonObject told = new JsonObject();
                told.addProperty("uid", uid(user));
                told.addProperty("activity_id", id);
                told.addProperty("popup_type", type);
                data.array("clock_activity_popups").add(told);
                JsonObject info = new JsonObject();
                for (String k : new String[] {"clock_day", "done_day", "total_day"}) {
                    info.add(k, item.get(k));
                }
                JsonObject pop = new JsonObject();
                pop.addProperty("activity_id", id);
                pop.add("activity_name", item.get("name"));
                pop.addProperty("ext_content", info.toString());
                pop.addProperty("popup_img", str(a, "popup_img", ""));
                pop.addProperty("popup_type", type);
                pop.add("priority", item.get("priority"));
                list.add(pop);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Envelope.ok(body);
        }
    }

    private boolean toldPopup(long uid, int activityId, int type) {
        for (JsonElement e : data.array("clock_activity_popups")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("uid").getAsLong() == uid && intv(t, "activity_id", 0) == activityId && intv(t, "popup_type", 0) == type) {
                return true;
            }
        }
        return false;
    }

    private static boolean running(JsonObject activity, long now) {
        return now >= activity.get("start_time").getAsLong() && now < activity.get("end_time").getAsLong();
    }

    /** A check-in activity as the user sees it: its days, the days the user checked (done_day), today's day number. */
    private JsonObject activityItem(JsonObject a, long uid) {
        int id = intv(a, "id", 0);
        int done = 0;
        boolean checkedToday = false;
        for (JsonElement d : data.array("clock_activity_days")) {
            JsonObject c = d.getAsJsonObject();
            if (c.get("uid").getAsLong() == uid && intv(c, "activity_id", 0) == id) {
                done++;
                checkedToday |= c.get("date").getAsLong() == today();
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("activity_id", id);
        for (String k : new String[] {"name", "desc_pic", "rule_pic", "toast_pic"}) {
            item.addProperty(k, str(a, k, ""));
        }
        item.addProperty("end_time", a.get("end_time").getAsLong());
        item.addProperty("total_day", (int) ((a.get("end_time").getAsLong() - a.get("start_time").getAsLong()) / 86400));
        item.addProperty("clock_day", intv(a, "clock_day", 0));
        item.add("reward_conf", a.has("reward_conf") ? a.getAsJsonArray("reward_conf") : new JsonArray());
        // Today is the day after the days checked before it.
        item.addProperty("today_condition", checkedToday ? done : done + 1);
        item.addProperty("done_day", done);
        item.addProperty("priority", intv(a, "priority", 0));
        return item;
    }

    private Envelope clockActivities(ApiRequest req, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            JsonObject clockTask = null;
            int firstDone = 0;
            for (JsonElement e : data.array("clock_activities")) {
                JsonObject a = e.getAsJsonObject();
                if (!running(a, now)) {
                    continue;
                }
                JsonObject item = activityItem(a, uid(user));
                int done = intv(item, "done_day", 0);
                int todayCondition = intv(item, "today_condition", 0);
                boolean checkedToday = todayCondition == done;
                list.add(item);
                if (clockTask == null) {
                    firstDone = done;
                    clockTask = new JsonObject();
                    clockTask.addProperty("status", checkedToday ? 4 : 1);
                    clockTask.addProperty("coin_num", intv(a, "coin_num", 0));
                    for (JsonElement rc : item.getAsJsonArray("reward_conf")) {
                        if (intv(rc.getAsJsonObject(), "day_condition", 0) == todayCondition) {
                            clockTask.add("reward", rc);
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("now_time", now);
            out.add("clock_task", clockTask);
            out.add("clock_activity", list.isEmpty() ? null : list.get(0));
            out.add("clock_activity_list", list);
            out.addProperty("done_day", firstDone);
            return Envelope.ok(out);
        }
    }

    private Envelope vipFloatWindow(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject renew = data.object("vip_renew");
            int left = intv(user, "vip_left_days", 0);
            if (left <= 0 || left > intv(renew, "remind_days", 0)) {
                return Envelope.ok(null);
            }
            JsonObject out = new JsonObject();
            out.addProperty("vip_left_days", left);
            out.addProperty("content", String.format(str(renew, "content", "%d"), left));
            out.addProperty("button", str(renew, "button", ""));
            out.addProperty("toto_pic", str(renew, "toto_pic", ""));
            return Envelope.ok(out);
        }
    }

    private Envelope timeCoupon(ApiRequest req, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (data.lock()) {
            JsonObject out = new JsonObject();
            for (JsonElement e : data.array("time_coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("member_id").getAsLong() != uid(user)) {
                    continue;
                }
                if (!c.has("create_time")) {
                    // The coupon is the member's from the first time the home asks for it.
                    c.addProperty("create_time", now);
                }
                long end = c.get("create_time").getAsLong() + intv(c, "valid_days", 0) * 86400L;
                if (now >= end) {
                    continue;
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("left_time_second", end - now);
                coupon.addProperty("create_time", c.get("create_time").getAsLong());
                coupon.addProperty("end_time", end);
                coupon.addProperty("type", intv(c, "type", 0));
                coupon.addProperty("gain_way", intv(c, "gain_way", 0));
                coupon.addProperty("left_time_day", (int) ((end - now + 86399) / 86400));
                coupon.addProperty("home_pop_img", str(c, "home_pop_img", ""));
                out.addProperty("banner_img", str(c, "banner_img", ""));
                out.add("coupon", coupon);
                break;
            }
            return Envelope.ok(out);
        }
    }

    private Envelope unityConfig(ApiRequest req) {
        synchronized (data.lock()) {
            JsonObject configs = data.object("unity_platform").getAsJsonObject("configs");
            String channel = req.param("channel", "");
            JsonObject c = (configs.has(channel) ? configs.getAsJsonObject(channel) : configs.getAsJsonObject("default")).deepCopy();
            c.addProperty("channel", channel);
            c.addProperty("platfromName", req.param("platform", "android"));
            return Envelope.raw(c);
        }
    }

    private Envelope unityTests(ApiRequest req) {
        String device = req.param("device_id", "");
        synchronized (data.lock()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.object("unity_platform").getAsJsonArray("tests")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                // Each device draws once a test, the same draw every time it asks.
                int h = (device + "/" + str(t, "key", "")).hashCode() & 0x7fffffff;
                t.addProperty("rand", (h % 10000) / 10000.0);
                out.add(t);
            }
            return Envelope.raw(out);
        }
    }

    private Envelope shopIcon(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject icons = data.object("shop_icons");
            String group = String.valueOf(req.intParam("activity_ab", 0));
            JsonObject out = new JsonObject();
            out.add("shop_entrance_icon_v2", icons.has(group) ? icons.get(group) : icons.get("0"));
            out.add("shop_agreement_pic", icons.get("agreement_pic"));
            return Envelope.ok(out);
        }
    }
}
