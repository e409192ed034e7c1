package com.garrora.server.handlers;

import static com.garrora.server.handlers.CoreHandler.intv;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Home and daily: the coins that the server keeps per user, as a bill and a ranking.
 * <ul>
 * <li>GET /v5/user/score_log — uid, month (yyyy-MM, default the latest month with coins),
 *      score_type: the user's coin entries of that month, newest first, each with the balance
 *      left after it, and the month before that has entries (next_month).</li>
 * <li>GET /v5/rank/score_side — uid: the user's total and this week's coins and places.</li>
 * <li>GET /v5/rank/list — uid, rank_type, time_type (2 this week, 4 this month, 3 all), size: the
 *      users ordered by the coins earned in that time.</li>
 * <li>POST /v5/challenges/getChallengeListByCid — cid (a level's id, as in book-config-map and levels): the
 *      level map of the user's plan, the lessons of study_next at that level (levelDesc) in order; each done
 *      lesson (study_results) is passed (2), the others not done (1, the app reads the first of them),
 *      those after the first not done locked; the level's games (map_games, type 2, a Unity game by
 *      sceneType and theme) after their lesson, locked while a lesson before them is not done. isLastRead marks the book of
 *      StudyFlowHandler's set_recently_read.</li>
 * <li>POST /live_streaming/v1/live_list — uid: the live rooms (live_rooms), each with its state
 *      at the server's time (live_status 1 while on air, left_time to the start; a room with repeat_seconds
 *      answers its session of that time, its first one moved on by whole repeats) and whether the
 *      user booked it (scheduled), and a viewing token for the user.</li>
 * <li>POST /live_streaming/v1/schedule — uid, room_id, action (1 books, else cancels), kept in
 *      live_schedules.</li>
 * <li>GET /v5/clock/get_plan_info — the config of the user's check-in plan; for a user with
 *      none, has_plan false and the calendar plan still open to join.</li>
 * <li>POST /v5/clock/submit_user_plan — plan_detail_id, days (weekdays, 0 for Sunday), study_num (books
 *      a day): the user joins that open calendar plan; the plan's days are then its dates on those weekdays.</li>
 * <li>GET /v5/clock/get_user_plan_info — the user's plan days (yyyyMMdd): status 2 for a day the user
 *      checked in (clock_days), 1 for a past or today's day not done, 0 after today; is_take once its
 *      reward is taken; task_text at the books a day the user joined with (task_text, else task_text_books);
 *      the user's free repairs and how many users checked in on each day.</li>
 * <li>POST /v5/clock/repair_sign — date: checks in a past plan day with one of the user's free repairs.</li>
 * <li>POST /v5/clock/buy_repair_times — times: free repairs bought with the plan's repair_score coins each.</li>
 * <li>POST /v5/clock/take_reward — date or is_final: takes a checked day's reward (its coins) or the
 *      final prize once every day is checked.</li>
 * <li>GET /v5/clock/history_list — the user's plans.</li>
 * <li>GET /v2/home/home/conf — the home's config: the activity hub's banners (home_banners) in their
 *      priority order.</li>
 * <li>POST /v5/clock/submit_seven_clock — starts the seven-day plan for the user today.</li>
 * <li>POST /v5/clock/repair_direct — date: checks in a past plan day and takes its reward (the seven-day
 *      page's repair, offered on each past day not taken); also a checked day whose reward is not taken.</li>
 * <li>POST /v5/clock/popup — uid: the member's check-ins (days, the run up to today); no popup is due
 *      (need_toast false): the app keeps no feed plan (FeedPlanStatusManager.getFeedPlan is null).</li>
 * </ul>
 * Sections used: users and levels (core), live_rooms, live_schedules (data/home.json), coin_logs (data/home.json: uid, time in seconds, score, msg),
 * clock_plans, clock_users, clock_days, home_banners, map_games (data/home.json), study_next and study_results (data/studyflow.json).
 */
public final class HomeHandler implements ModuleHandler {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v5/user/score_log", this::scoreLog);
        r.get("/v5/rank/score_side", this::scoreSide);
        r.get("/v5/rank/list", this::rankList);
        r.post("/v5/challenges/getChallengeListByCid", this::challengeList);
        r.post("/live_streaming/v1/live_list", this::liveList);
        r.post("/live_streaming/v1/schedule", this::schedule);
        r.get("/v5/clock/get_plan_info", this::planInfo);
        r.get("/v5/clock/get_user_plan_info", this::userPlanInfo);
        r.post("/v5/clock/repair_sign", (req, user) -> checkInPast(req, user, false));
        r.post("/v5/clock/repair_direct", (req, user) -> checkInPast(req, user, true));
        r.post("/v5/clock/buy_repair_times", this::buyRepairTimes);
        r.post("/v5/clock/take_reward", this::takeReward);
        r.get("/v5/clock/history_list", this::historyList);
        r.post("/v5/clock/submit_seven_clock", this::submitSeven);
        r.post("/v5/clock/submit_user_plan", this::submitUserPlan);
        r.post("/v5/clock/popup", this::clockPopup);
        r.get("/v2/home/home/conf", this::homeConf);
        r.post("/explore_team/v1/get_simple_team_info", this::teamInfo);
    }

    /** The explore team that holds the asked member (uid), with its size; none gives an empty id. */
    private Envelope teamInfo(ApiRequest req, JsonObject user) {
        long uid = req.intParam("uid", 0);
        synchronized (data.lock()) {
            JsonObject out = new JsonObject();
            out.addProperty("team_id", "");
            out.addProperty("team_member_count", 0);
            for (JsonElement e : data.array("explore_teams")) {
                JsonArray members = e.getAsJsonObject().getAsJsonArray("members");
                for (JsonElement m : members) {
                    if (m.getAsLong() == uid) {
                        out.addProperty("team_id", e.getAsJsonObject().get("team_id").getAsString());
                        out.addProperty("team_member_count", members.size());
                    }
                }
            }
            return Envelope.ok(out);
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private JsonObject clockUser(long uid) {
        for (JsonElement e : data.array("clock_users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject planOf(JsonObject cu) {
        for (JsonElement e : data.array("clock_plans")) {
            if (cu != null && e.getAsJsonObject().get("id").getAsInt() == intv(cu, "plan_id", 0)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean seven(JsonObject plan) {
        return intv(plan, "plan_type", 0) == 15;
    }

    /** The plan's days in order: seven from the user's start, or start_time to end_time less rest days. */
    private static List<LocalDate> planDays(JsonObject plan, JsonObject cu) {
        List<LocalDate> out = new ArrayList<>();
        if (seven(plan)) {
            LocalDate start = LocalDate.parse(String.valueOf(intv(cu, "seven_start", 0)), DAY);
            for (int i = 0; i < 7; i++) {
                out.add(start.plusDays(i));
            }
            return out;
        }
        java.util.Set<Integer> rest = new java.util.HashSet<>();
        for (JsonElement e : plan.getAsJsonArray("rest_weekdays")) {
            rest.add(e.getAsInt());
        }
        if (cu != null && cu.has("days")) {
            // The weekdays the user chose (0 Sunday, 1 Monday ... 6 Saturday); the others are rest days.
            rest.clear();
            for (int w = 1; w <= 7; w++) {
                rest.add(w);
            }
            for (JsonElement e : cu.getAsJsonArray("days")) {
                rest.remove(e.getAsInt() == 0 ? 7 : e.getAsInt());
            }
        }
        LocalDate end = java.time.Instant.ofEpochSecond(plan.get("end_time").getAsLong() - 1).atZone(ZONE).toLocalDate();
        LocalDate start = java.time.Instant.ofEpochSecond(plan.get("start_time").getAsLong()).atZone(ZONE).toLocalDate();
        if (cu != null && cu.has("joined")) {
            // A plan joined after its start counts from the day it was joined.
            start = LocalDate.parse(cu.get("joined").getAsString(), DAY);
        }
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            if (!rest.contains(d.getDayOfWeek().getValue())) {
                out.add(d);
            }
        }
        return out;
    }

    private static long dayValue(LocalDate d) {
        return Long.parseLong(d.format(DAY));
    }

    /** The user's check-in of a day (yyyyMMdd), or null. */
    private JsonObject checkedDay(long uid, long date) {
        for (JsonElement e : data.array("clock_days")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsLong() == uid && c.get("date").getAsLong() == date) {
                return c;
            }
        }
        return null;
    }

    private Envelope clockPopup(ApiRequest req, JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        synchronized (data.lock()) {
            int total = 0;
            for (JsonElement e : data.array("clock_days")) {
                total += e.getAsJsonObject().get("uid").getAsLong() == uid ? 1 : 0;
            }
            LocalDate d = LocalDate.now(ZONE);
            boolean today = checkedDay(uid, dayValue(d)) != null;
            int run = 0;
            for (d = today ? d : d.minusDays(1); checkedDay(uid, dayValue(d)) != null; d = d.minusDays(1)) {
                run++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("date", dayValue(LocalDate.now(ZONE)));
            out.addProperty("total_num", total);
            out.addProperty("continue_num", run);
            out.addProperty("status", today ? 1 : 0);
            out.addProperty("need_toast", false);
            return Envelope.ok(out);
        }
    }

    private Envelope planInfo(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject cu = clockUser(user.get("member_id").getAsLong());
            JsonObject plan = cu == null ? openPlan() : planOf(cu);
            JsonObject out = plan == null ? new JsonObject() : plan.deepCopy();
            out.addProperty("has_plan", cu != null && plan != null);
            out.addProperty("now_time", System.currentTimeMillis() / 1000);
            if (plan != null && seven(plan)) {
                List<LocalDate> days = planDays(plan, cu);
                out.addProperty("start_time", days.get(0).atStartOfDay(ZONE).toEpochSecond());
                out.addProperty("end_time", days.get(6).plusDays(1).atStartOfDay(ZONE).toEpochSecond());
            }
            int joined = 0;
            for (JsonElement e : data.array("clock_users")) {
                joined += plan != null && intv(e.getAsJsonObject(), "plan_id", 0) == plan.get("id").getAsInt() ? 1 : 0;
            }
            out.addProperty("join_num", joined);
            return Envelope.ok(out);
        }
    }

    private JsonObject dayItem(long uid, LocalDate d, JsonObject plan, JsonObject cu, JsonObject reward) {
        long date = dayValue(d);
        JsonObject c = checkedDay(uid, date);
        int users = 0;
        for (JsonElement e : data.array("clock_days")) {
            users += e.getAsJsonObject().get("date").getAsLong() == date ? 1 : 0;
        }
        JsonObject item = new JsonObject();
        item.addProperty("date", date);
        item.addProperty("status", c != null ? 2 : d.isAfter(LocalDate.now(ZONE)) ? 0 : 1);
        item.addProperty("is_take", c != null && c.get("is_take").getAsBoolean());
        item.addProperty("done_num", c != null ? 1 : 0);
        item.addProperty("user_num", users);
        // The task at the books a day the user's plan was made with (submit_user_plan's study_num).
        int books = intv(cu, "books_per_day", 1);
        item.addProperty("task_text", books == 1 ? str(plan, "task_text", "")
                : String.format(java.util.Locale.ROOT, str(plan, "task_text_books", "%d"), books));
        item.add("reward", reward);
        return item;
    }

    private Envelope userPlanInfo(ApiRequest req, JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        synchronized (data.lock()) {
            JsonObject cu = clockUser(uid);
            JsonObject plan = planOf(cu);
            if (plan == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no plan");
            }
            List<LocalDate> days = planDays(plan, cu);
            JsonArray list = new JsonArray();
            JsonArray boxes = new JsonArray();
            int studied = 0;
            for (int i = 0; i < days.size(); i++) {
                JsonObject item = dayItem(uid, days.get(i), plan, cu, plan.getAsJsonObject("reward"));
                studied += item.get("status").getAsInt() == 2 ? 1 : 0;
                list.add(item);
                JsonObject box = seven(plan) ? plan.getAsJsonObject("box_days").getAsJsonObject(String.valueOf(i + 1)) : null;
                if (box != null) {
                    boxes.add(dayItem(uid, days.get(i), plan, cu, box));
                }
            }
            int fewer = 0;
            int others = 0;
            for (JsonElement e : data.array("clock_users")) {
                long other = e.getAsJsonObject().get("uid").getAsLong();
                if (other != uid && intv(e.getAsJsonObject(), "plan_id", 0) == plan.get("id").getAsInt()) {
                    others++;
                    int n = 0;
                    for (LocalDate d : planDays(plan, e.getAsJsonObject())) {
                        n += checkedDay(other, dayValue(d)) != null ? 1 : 0;
                    }
                    fewer += n < studied ? 1 : 0;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", plan.get("id").getAsInt());
            out.addProperty("study_num", studied);
            out.addProperty("repair_num", intv(cu, "repair_num", 0));
            out.addProperty("now_time", System.currentTimeMillis() / 1000);
            out.addProperty("plan_type", intv(plan, "plan_type", 0));
            out.addProperty("today_share_num", 0);
            out.addProperty("beat_percent", String.valueOf(others == 0 ? 100 : fewer * 100 / others));
            out.add("plan_list", list);
            out.add("seven_clock_reward", boxes);
            return Envelope.ok(out);
        }
    }

    /** A check-in of a past plan day: with a free repair (repair_sign), or taken at once (repair_direct, seven-day plan). */
    private Envelope checkInPast(ApiRequest req, JsonObject user, boolean direct) {
        long uid = user.get("member_id").getAsLong();
        long date = req.intParam("date", 0);
        synchronized (data.lock()) {
            JsonObject cu = clockUser(uid);
            JsonObject plan = planOf(cu);
            boolean planDay = false;
            if (plan != null) {
                for (LocalDate d : planDays(plan, cu)) {
                    planDay |= dayValue(d) == date && d.isBefore(LocalDate.now(ZONE));
                }
            }
            JsonObject c = checkedDay(uid, date);
            // A missed day as each page reads the days: for the calendar's repair one not checked in (its
            // status), for the seven-day page's direct repair one whose reward is not taken (its is_take).
            if (!planDay || c != null && (!direct || c.get("is_take").getAsBoolean())) {
                return Envelope.error(400, "not a missed day of the plan");
            }
            if (!direct) {
                if (intv(cu, "repair_num", 0) <= 0) {
                    return Envelope.error(400, "no repair left");
                }
                cu.addProperty("repair_num", intv(cu, "repair_num", 0) - 1);
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("uid", uid);
                c.addProperty("date", date);
                data.array("clock_days").add(c);
            }
            c.addProperty("is_take", direct);
            if (direct) {
                // Taken as take_reward takes a day's reward.
                addCoins(uid, intv(plan.getAsJsonObject("reward"), "reward_num", 0), "Check-in");
            }
            return Envelope.ok(new JsonObject());
        }
    }

    private void addCoins(long uid, int score, String msg) {
        JsonObject l = new JsonObject();
        l.addProperty("uid", uid);
        l.addProperty("time", System.currentTimeMillis() / 1000);
        l.addProperty("score", score);
        l.addProperty("msg", msg);
        data.array("coin_logs").add(l);
    }

    private Envelope buyRepairTimes(ApiRequest req, JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        int times = req.intParam("times", 1);
        synchronized (data.lock()) {
            JsonObject cu = clockUser(uid);
            JsonObject plan = planOf(cu);
            if (plan == null || times <= 0) {
                return Envelope.error(400, "no plan");
            }
            int cost = intv(plan, "repair_score", 0) * times;
            if (balance(data, uid) < cost) {
                return Envelope.error(400, "not enough coins");
            }
            addCoins(uid, -cost, "Repair check-in");
            cu.addProperty("repair_num", intv(cu, "repair_num", 0) + times);
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope takeReward(ApiRequest req, JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        synchronized (data.lock()) {
            JsonObject cu = clockUser(uid);
            JsonObject plan = planOf(cu);
            if (plan == null) {
                return Envelope.error(Envelope.BAD_REQUEST, "no plan");
            }
            if ("true".equals(req.param("is_final"))) {
                for (LocalDate d : planDays(plan, cu)) {
                    if (checkedDay(uid, dayValue(d)) == null) {
                        return Envelope.error(Envelope.BAD_REQUEST, "plan not done");
                    }
                }
                if (cu.has("final_taken")) {
                    return Envelope.error(Envelope.BAD_REQUEST, "taken");
                }
                cu.addProperty("final_taken", true);
                return Envelope.ok(new JsonObject());
            }
            JsonObject c = checkedDay(uid, req.intParam("date", 0));
            if (c == null || c.get("is_take").getAsBoolean()) {
                return Envelope.error(Envelope.BAD_REQUEST, "nothing to take");
            }
            c.addProperty("is_take", true);
            addCoins(uid, intv(plan.getAsJsonObject("reward"), "reward_num", 0), "Check-in");
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope historyList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject cu = clockUser(user.get("member_id").getAsLong());
            JsonObject plan = planOf(cu);
            JsonArray list = new JsonArray();
            if (plan != null && !seven(plan)) {
                long now = System.currentTimeMillis() / 1000;
                JsonObject b = new JsonObject();
                b.addProperty("id", plan.get("id").getAsInt());
                b.addProperty("start_time", plan.get("start_time").getAsLong());
                // The plan's last day (its stored end is the midnight after it), as the history shows it.
                b.addProperty("end_time", plan.get("end_time").getAsLong() - 1);
                b.addProperty("plan_name", str(plan, "plan_name", ""));
                b.addProperty("final_reward_name", str(plan, "final_text", ""));
                b.addProperty("is_take", cu.has("final_taken"));
                b.addProperty("can_take", false);
                b.addProperty("reward_type", intv(plan.getAsJsonObject("reward"), "reward_type", 0));
                b.addProperty("reward_img", str(plan, "final_url", ""));
                b.addProperty("is_online", now < plan.get("end_time").getAsLong());
                list.add(b);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return Envelope.ok(out);
        }
    }

    /** The calendar plan a user without a plan may join: the first one not ended yet. */
    private JsonObject openPlan() {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.array("clock_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (!seven(p) && now < p.get("end_time").getAsLong()) {
                return p;
            }
        }
        return null;
    }

    private Envelope submitUserPlan(ApiRequest req, JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        JsonObject body = req.json();
        JsonArray days = body.has("days") && body.get("days").isJsonArray() ? body.getAsJsonArray("days") : new JsonArray();
        int books = intv(body, "study_num", 0);
        synchronized (data.lock()) {
            JsonObject plan = openPlan();
            if (plan == null || plan.get("id").getAsInt() != intv(body, "plan_detail_id", 0)) {
                return Envelope.error(Envelope.BAD_REQUEST, "no such plan to join");
            }
            java.util.Set<Integer> weekdays = new java.util.TreeSet<>();
            for (JsonElement d : days) {
                if (d.getAsInt() < 0 || d.getAsInt() > 6) {
                    return Envelope.error(Envelope.BAD_REQUEST, "bad weekday");
                }
                weekdays.add(d.getAsInt());
            }
            if (weekdays.isEmpty() || books <= 0) {
                return Envelope.error(Envelope.BAD_REQUEST, "days and study_num needed");
            }
            JsonObject cu = clockUser(uid);
            if (cu == null) {
                cu = new JsonObject();
                cu.addProperty("uid", uid);
                cu.addProperty("repair_num", 0);
                data.array("clock_users").add(cu);
            }
            cu.addProperty("plan_id", plan.get("id").getAsInt());
            JsonArray chosen = new JsonArray();
            weekdays.forEach(chosen::add);
            cu.add("days", chosen);
            cu.addProperty("books_per_day", books);
            LocalDate today = LocalDate.now(ZONE);
            LocalDate planStart = java.time.Instant.ofEpochSecond(plan.get("start_time").getAsLong()).atZone(ZONE).toLocalDate();
            cu.addProperty("joined", (today.isAfter(planStart) ? today : planStart).format(DAY));
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope homeConf(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement e : data.array("home_banners")) {
                banners.add(e.getAsJsonObject());
            }
            banners.sort((a, b) -> Integer.compare(intv(a, "priority", 0), intv(b, "priority", 0)));
            JsonArray pics = new JsonArray();
            banners.forEach(pics::add);
            JsonObject banner = new JsonObject();
            banner.addProperty("show", pics.size() > 0 ? 1 : 0);
            banner.add("banner_pic", pics);
            JsonObject out = new JsonObject();
            out.add("banner", banner);
            return Envelope.ok(out);
        }
    }

    private Envelope submitSeven(ApiRequest req, JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        synchronized (data.lock()) {
            if (clockUser(uid) == null) {
                for (JsonElement e : data.array("clock_plans")) {
                    if (seven(e.getAsJsonObject())) {
                        JsonObject cu = new JsonObject();
                        cu.addProperty("uid", uid);
                        cu.addProperty("plan_id", e.getAsJsonObject().get("id").getAsInt());
                        cu.addProperty("repair_num", 0);
                        cu.addProperty("seven_start", dayValue(LocalDate.now(ZONE)));
                        data.array("clock_users").add(cu);
                        break;
                    }
                }
            }
            return Envelope.ok(new JsonObject());
        }
    }

    private boolean scheduled(String uid, int room) {
        for (JsonElement e : data.array("live_schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uid").getAsString().equals(uid) && s.get("room_id").getAsInt() == room) {
                return true;
            }
        }
        return false;
    }

    private Envelope liveList(ApiRequest req, JsonObject user) {
        String uid = user.get("member_id").getAsString();
        long now = System.currentTimeMillis() / 1000;
        synchronized (data.lock()) {
            JsonArray rooms = new JsonArray();
            for (JsonElement e : data.array("live_rooms")) {
                JsonObject room = e.getAsJsonObject().deepCopy();
                long start = room.get("start_time").getAsLong();
                long end = room.get("end_time").getAsLong();
                long every = intv(room, "repeat_seconds", 0);
                if (every > 0 && now >= start) {
                    // A room that comes again: its session of the time asked (or the next one).
                    long k = (now - start) / every;
                    start += k * every;
                    end += k * every;
                    room.addProperty("start_time", start);
                    room.addProperty("end_time", end);
                    room.remove("repeat_seconds");
                }
                room.addProperty("live_status", start <= now && now < end ? 1 : 0);
                room.addProperty("left_time", Math.max(0, start - now));
                room.addProperty("scheduled", scheduled(uid, room.get("id").getAsInt()) ? 1 : 0);
                rooms.add(room);
            }
            JsonObject res = new JsonObject();
            res.add("live_rooms", rooms);
            res.addProperty("timestamp", now);
            res.addProperty("expire_time", now + 7200);
            res.addProperty("token", "live-" + uid + "-" + now);
            return Envelope.ok(res);
        }
    }

    private Envelope schedule(ApiRequest req, JsonObject user) {
        String uid = user.get("member_id").getAsString();
        int room = req.intParam("room_id", 0);
        synchronized (data.lock()) {
            JsonArray list = data.array("live_schedules");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject s = list.get(i).getAsJsonObject();
                if (s.get("uid").getAsString().equals(uid) && s.get("room_id").getAsInt() == room) {
                    list.remove(i);
                }
            }
            if (req.intParam("action", 0) == 1) {
                JsonObject s = new JsonObject();
                s.addProperty("uid", uid);
                s.addProperty("room_id", room);
                list.add(s);
            }
        }
        return Envelope.ok(new JsonObject());
    }

    private Envelope challengeList(ApiRequest req, JsonObject user) {
        int cid = req.intParam("cid", 0);
        String uid = user.get("member_id").getAsString();
        synchronized (data.lock()) {
            java.util.Set<Integer> done = new java.util.HashSet<>();
            for (JsonElement e : data.array("study_results")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("uid") && r.get("uid").getAsString().equals(uid) && r.has("challenges_id")) {
                    done.add(r.get("challenges_id").getAsInt());
                }
            }
            String level = "";
            for (JsonElement e : data.array("levels")) {
                if (intv(e.getAsJsonObject(), "cid", 0) == cid) {
                    level = str(e.getAsJsonObject(), "name", "");
                }
            }
            JsonArray challenges = new JsonArray();
            boolean reading = false;
            int lessons = 0;
            addGames(challenges, level, 0, reading);
            for (JsonElement e : data.array("study_next")) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "levelDesc", "").equalsIgnoreCase(level)) {
                    continue;
                }
                int id = b.get("challengeId").getAsInt();
                // Done 2, else 1 (the app makes the first of those the one to read); the ones after it are locked.
                int status = done.contains(id) ? 2 : 1;
                boolean locked = status == 1 && reading;
                reading |= status == 1;
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("bookId", intv(b, "id", 0));
                c.addProperty("name", str(b, "pictureBookName", ""));
                c.addProperty("coverUrl", str(b, "pictureBookCover", ""));
                c.addProperty("bookUrl", str(b, "zip", ""));
                c.addProperty("type", 1);
                c.addProperty("status", status);
                c.addProperty("isVip", intv(b, "isVip", 0));
                c.addProperty("isLock", locked);
                c.addProperty("isLastRead", intv(b, "id", 0) == StudyFlowHandler.lastRead(data, uid) ? 1 : 0);
                challenges.add(c);
                lessons++;
                addGames(challenges, level, id, reading);
            }
            JsonObject res = new JsonObject();
            res.add("challenges", challenges);
            res.addProperty("number", lessons);
            return Envelope.ok(res);
        }
    }

    /** The level's games placed after the lesson (0: first in the level), locked while a lesson before is not done. */
    private void addGames(JsonArray challenges, String level, int after, boolean lessonNotDone) {
        for (JsonElement e : data.array("map_games")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "level", "").equalsIgnoreCase(level) || intv(g, "after", 0) != after) {
                continue;
            }
            boolean first = true;
            for (JsonElement c : challenges) {
                first &= intv(c.getAsJsonObject(), "type", 0) != 2;
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", intv(g, "id", 0));
            c.addProperty("name", str(g, "name", ""));
            c.addProperty("type", 2);
            c.addProperty("status", 1);
            c.addProperty("sceneType", intv(g, "sceneType", 0));
            c.addProperty("theme", intv(g, "theme", 0));
            c.addProperty("isLock", lessonNotDone);
            c.addProperty("isFirstGame", first);
            challenges.add(c);
        }
    }

    private List<JsonObject> logsOf(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.array("coin_logs")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("uid").getAsLong() == uid) {
                out.add(l);
            }
        }
        out.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return out;
    }

    private static String monthOf(JsonObject log) {
        return java.time.Instant.ofEpochSecond(log.get("time").getAsLong()).atZone(ZONE).format(MONTH);
    }

    private Envelope scoreLog(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            List<JsonObject> logs = logsOf(user.get("member_id").getAsLong());
            String month = req.param("month", "");
            if (month.isEmpty() && !logs.isEmpty()) {
                month = monthOf(logs.get(logs.size() - 1));
            }
            JsonArray list = new JsonArray();
            String nextMonth = "";
            int balance = 0;
            for (JsonObject l : logs) {
                balance += intv(l, "score", 0);
                String m = monthOf(l);
                if (m.equals(month)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("create_time", l.get("time").getAsLong());
                    if (l.has("extra")) {
                        item.addProperty("extra", str(l, "extra", ""));
                    }
                    item.addProperty("left_score", balance);
                    item.addProperty("msg", str(l, "msg", ""));
                    item.addProperty("score", intv(l, "score", 0));
                    item.addProperty("score_type", req.intParam("score_type", 1));
                    list.add(item);
                } else if (m.compareTo(month) < 0) {
                    nextMonth = m;
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("list", newestFirst);
            out.addProperty("next_month", nextMonth);
            return Envelope.ok(out);
        }
    }

    /** The coins a user has (the member info's score_v5, the home header's count). */
    static int balance(DataStore data, long uid) {
        int sum = 0;
        for (JsonElement e : data.array("coin_logs")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("uid").getAsLong() == uid) {
                sum += intv(l, "score", 0);
            }
        }
        return sum;
    }

    /** Coins of a user earned since the given time (seconds), all of them for 0; coins spent are not counted. */
    private int coins(long uid, long since) {
        int sum = 0;
        for (JsonObject l : logsOf(uid)) {
            if (l.get("time").getAsLong() >= since && intv(l, "score", 0) > 0) {
                sum += intv(l, "score", 0);
            }
        }
        return sum;
    }

    private static long startOf(int timeType) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate from;
        if (timeType == 2) {
            from = today.minusDays(today.getDayOfWeek().getValue() - 1);
        } else if (timeType == 4) {
            from = today.withDayOfMonth(1);
        } else {
            return 0;
        }
        return from.atStartOfDay(ZONE).toEpochSecond();
    }

    /** The users ordered by their coins since the time, most first. */
    private List<JsonObject> ranking(long since) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.array("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            long uid = u.get("member_id").getAsLong();
            item.addProperty("id", uid);
            item.addProperty("uid", uid);
            item.addProperty("name", str(u, "baby_name", ""));
            item.addProperty("head_img", str(u, "head_img", ""));
            item.addProperty("rank_value", coins(uid, since));
            out.add(item);
        }
        out.sort((a, b) -> Integer.compare(b.get("rank_value").getAsInt(), a.get("rank_value").getAsInt()));
        return out;
    }

    private static int placeOf(List<JsonObject> ranking, long uid) {
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).get("uid").getAsLong() == uid) {
                return i + 1;
            }
        }
        return 0;
    }

    private Envelope scoreSide(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            long uid = user.get("member_id").getAsLong();
            JsonObject out = new JsonObject();
            out.addProperty("uid", uid);
            out.addProperty("name", str(user, "baby_name", ""));
            out.addProperty("head_img", str(user, "head_img", ""));
            out.addProperty("total_score_num", coins(uid, 0));
            out.addProperty("total_rank", placeOf(ranking(0), uid));
            out.addProperty("week_score_num", coins(uid, startOf(2)));
            out.addProperty("week_rank", placeOf(ranking(startOf(2)), uid));
            return Envelope.ok(out);
        }
    }

    private Envelope rankList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int timeType = req.intParam("time_type", 3);
            int size = req.intParam("size", 100);
            List<JsonObject> ranking = ranking(startOf(timeType));
            JsonArray list = new JsonArray();
            for (int i = 0; i < ranking.size() && i < size; i++) {
                JsonObject item = ranking.get(i);
                item.addProperty("extra", "");
                item.addProperty("is_praised", false);
                item.addProperty("praise_num", 0);
                item.addProperty("rank_type", req.intParam("rank_type", 1));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("best_data", new JsonObject());
            out.add("list", list);
            return Envelope.ok(out);
        }
    }
}
