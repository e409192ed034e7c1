package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Core module (businesslib + host): what the bootstrap and the launch flow call on the
 * main API host.
 * <ul>
 * <li>GET  /v5/user/get_conf_data — ConfigResponse (AppVersionManager.requestConfigData via
 *      CommonApiService.configData; StudyFlowApi.getConfigData). No login needed.</li>
 * <li>GET  /v5/study/my-plan — PlanInfo of the token's user (AppVersionManager.requestStudyPlan,
 *      CommonApiService.fetchMyPlan).</li>
 * <li>POST /v5/study/set-level — start_level, reset[, birthday]: sets the user's plan
 *      (LaunchActivity.initGuestUserLevel → LoginModel.submitPlan; StudyPlanApiServiceV2).</li>
 * <li>GET  /v2/member/member/book-ids — BookLockData of the user (BookLockManager at init).</li>
 * <li>POST /v2/member/member/member-unlock-cid — NewBookData of the user (BookLockManager).</li>
 * <li>POST /v5/user/report_app_launch — device info at launch (MarketAttribution.reportAppLaunch).</li>
 * </ul>
 * Sections used in the data file: config, app_update, levels, books, users, plan_defaults, launches.
 */
public final class CoreHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v5/user/get_conf_data", this::config);
        r.get("/v5/study/my-plan", this::myPlan);
        r.post("/v5/study/set-level", this::setLevel);
        r.get("/v2/member/member/book-ids", this::bookIds);
        r.post("/v2/member/member/member-unlock-cid", this::newBooks);
        r.post("/v5/user/report_app_launch", this::reportLaunch);
    }

    // ---- config -------------------------------------------------------------------------------

    /** Whether the device asks from a China IP: the data's answer, unless the start says where it is (-Dchina_ip). */
    static boolean chinaIp(DataStore data) {
        String chinaIp = System.getProperty("china_ip", "");
        return Boolean.parseBoolean(chinaIp.isEmpty() ? str(data.object("config"), "is_china_ip", "true") : chinaIp);
    }

    /**
     * The config section, plus: level_grade (level cid → grade) and androidLevelList (position,
     * name) from the levels, the settings of
     * the token's user when there is one (open_muti_device, upload_log), and updateAndroid from
     * app_update, marked "no update" (updateType 3) when the app's version is already that new.
     */
    private Envelope config(ApiRequest req) {
        JsonObject user = req.user();
        synchronized (data.lock()) {
            JsonObject conf = data.object("config").deepCopy();
            JsonObject grades = new JsonObject();
            JsonArray levelList = new JsonArray();
            int n = 0;
            for (JsonElement e : data.array("levels")) {
                JsonObject l = e.getAsJsonObject();
                grades.addProperty(String.valueOf(l.get("cid").getAsInt()), str(l, "grade", ""));
                JsonObject item = new JsonObject();
                item.addProperty("level", String.valueOf(++n));
                item.addProperty("name", str(l, "name", ""));
                levelList.add(item);
            }
            conf.addProperty("is_china_ip", chinaIp(data));
            conf.add("level_grade", grades);
            conf.add("androidLevelList", levelList);
            if (user != null) {
                JsonObject settings = obj(user, "settings");
                if (settings != null && settings.has("open_muti_device")) {
                    conf.add("open_muti_device", settings.get("open_muti_device"));
                }
                if (user.has("upload_log")) {
                    conf.add("upload_log", user.get("upload_log"));
                }
            }
            JsonObject update = data.object("app_update").deepCopy();
            if (update.size() > 0) {
                int remote = parseVersion(str(update, "remoteApiVersion", "0"));
                int app = appVersion(req);
                if (app > 0 && app >= remote) {
                    update.addProperty("updateType", 3);
                    update.addProperty("remindRate", 0);
                }
                conf.add("updateAndroid", update);
            }
            return Envelope.ok(conf);
        }
    }

    /**
     * The app version the request names: a version code (70350), or a version name "7.3.50" read
     * as 7*10000 + 3*100 + 50 = 70350, the scheme of BuildConfig.VERSION_CODE; 0 if none.
     */
    private static int appVersion(ApiRequest req) {
        String[] names = {"version_code", "versionCode", "version", "app_version", "appVersion"};
        for (String n : names) {
            String v = req.param(n);
            if (v == null || v.isEmpty()) {
                v = req.header(n);
            }
            int parsed = parseVersion(v);
            if (parsed > 0) {
                return parsed;
            }
        }
        return 0;
    }

    private static int parseVersion(String v) {
        if (v == null) {
            return 0;
        }
        String[] parts = v.trim().split("\\.");
        if (parts.length == 3 && v.trim().matches("\\d+\\.\\d+\\.\\d+")) {
            return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100
                    + Integer.parseInt(parts[2]);
        }
        String digits = v.replaceAll("[^0-9]", "");
        if (digits.isEmpty() || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits);
    }

    // ---- study plan ---------------------------------------------------------------------------

    private Envelope myPlan(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            return Envelope.ok(planInfo(user));
        }
    }

    /**
     * PlanInfo computed from the user's plan and the levels: next level, progress in the current
     * level, days to the next and to the target level at books_per_day, and beyond_people = the
     * share (percent) of the other planned users with less study time. A user without a plan (or
     * with an empty current_level) gets current_level null, which PlanInfo.hasPlan() reads as "no
     * plan".
     */
    private JsonObject planInfo(JsonObject user) {
        JsonObject plan = obj(user, "plan");
        JsonArray levels = data.array("levels");
        JsonObject out = new JsonObject();
        String current = plan == null ? "" : str(plan, "current_level", "");
        int ci = levelIndex(current);
        if (ci < 0) {
            JsonObject first = levels.size() > 0 ? levels.get(0).getAsJsonObject() : new JsonObject();
            out.add("current_level", null);
            out.addProperty("current_level_cid", 0);
            out.addProperty("next_level", str(first, "name", ""));
            out.addProperty("next_level_desc", str(first, "desc", ""));
            out.addProperty("next_level_cid", intv(first, "cid", 0));
            out.addProperty("next_level_stage_challenge", 0);
            out.addProperty("target_level", "");
            out.addProperty("target_study_day", 0);
            out.addProperty("study_day_to_next", 0);
            out.addProperty("study_process", 0.0);
            out.addProperty("books_per_day", 0);
            out.addProperty("study_week_day", 0);
            out.addProperty("study_time", 0);
            out.addProperty("beyond_people", 0.0);
            return out;
        }
        JsonObject cur = levels.get(ci).getAsJsonObject();
        JsonObject next = levels.get(Math.min(ci + 1, levels.size() - 1)).getAsJsonObject();
        int perDay = Math.max(1, intv(plan, "books_per_day", 1));
        int read = intv(plan, "books_read_in_level", 0);
        int levelBooks = Math.max(1, intv(cur, "books", 1));
        read = Math.min(read, levelBooks);
        String target = str(plan, "target_level", str(next, "name", current));
        int ti = Math.max(ci, levelIndex(target));
        int booksToTarget = levelBooks - read;
        for (int i = ci + 1; i < ti; i++) {
            booksToTarget += intv(levels.get(i).getAsJsonObject(), "books", 0);
        }
        int studyTime = intv(plan, "study_time", 0);

        out.addProperty("current_level", current);
        out.addProperty("current_level_cid", intv(cur, "cid", 0));
        out.addProperty("next_level", str(next, "name", ""));
        out.addProperty("next_level_desc", str(next, "desc", ""));
        out.addProperty("next_level_cid", intv(next, "cid", 0));
        out.addProperty("next_level_stage_challenge",
                Math.max(0, intv(cur, "stage_challenges", 0) - intv(plan, "stage_challenges_done", 0)));
        out.addProperty("target_level", str(levels.get(ti).getAsJsonObject(), "name", target));
        out.addProperty("target_study_day", ceilDiv(booksToTarget, perDay));
        out.addProperty("study_day_to_next", ceilDiv(levelBooks - read, perDay));
        out.addProperty("study_process", Math.round(read * 100.0 / levelBooks) / 100.0);
        out.addProperty("books_per_day", perDay);
        out.addProperty("study_week_day", intv(plan, "study_week_day", 0));
        out.addProperty("study_time", studyTime);
        out.addProperty("beyond_people", beyondPeople(user, studyTime));
        JsonObject rp = obj(plan, "read_plan");
        if (rp != null) {
            JsonObject readPlan = new JsonObject();
            readPlan.addProperty("book_nums", rp.has("book_nums") ? rp.get("book_nums").getAsFloat() : 0f);
            readPlan.addProperty("year", intv(rp, "year", 0));
            readPlan.addProperty("cid", intv(levels.get(ti).getAsJsonObject(), "cid", 0));
            out.add("read_plan", readPlan);
        }
        return out;
    }

    private double beyondPeople(JsonObject user, int studyTime) {
        int others = 0;
        int below = 0;
        for (JsonElement e : data.array("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject p = obj(u, "plan");
            if (u == user || p == null) {
                continue;
            }
            others++;
            if (intv(p, "study_time", 0) < studyTime) {
                below++;
            }
        }
        return others == 0 ? 0.0 : Math.round(below * 1000.0 / others) / 10.0;
    }

    /**
     * Sets the start level of the user's plan: start_level must be one of the levels; the level is
     * unlocked for the user. A new level (or reset=1) starts the level's progress from zero; a user
     * without a plan gets one from plan_defaults. birthday, when sent, is kept on the user.
     */
    private Envelope setLevel(ApiRequest req, JsonObject user) {
        String level = req.param("start_level", req.param("level", ""));
        int reset = req.intParam("reset", 0);
        synchronized (data.lock()) {
            int li = levelIndex(level);
            if (li < 0) {
                return Envelope.error(Envelope.BAD_REQUEST, "unknown level: " + level);
            }
            JsonObject plan = obj(user, "plan");
            if (plan == null) {
                JsonObject defaults = data.object("plan_defaults");
                JsonArray levels = data.array("levels");
                plan = new JsonObject();
                plan.addProperty("books_per_day", intv(defaults, "books_per_day", 1));
                plan.addProperty("study_week_day", intv(defaults, "study_week_day", 5));
                int ti = Math.min(levels.size() - 1, li + intv(defaults, "target_levels_ahead", 3));
                plan.addProperty("target_level", str(levels.get(ti).getAsJsonObject(), "name", level));
                plan.addProperty("study_time", 0);
                plan.addProperty("current_level", "");
                user.add("plan", plan);
            }
            if (reset == 1 || !level.equals(str(plan, "current_level", ""))) {
                plan.addProperty("books_read_in_level", 0);
                plan.addProperty("stage_challenges_done", 0);
            }
            plan.addProperty("current_level", level);
            if (levelIndex(str(plan, "target_level", "")) < li) {
                plan.addProperty("target_level", level);
            }
            JsonArray unlocked = arr(user, "unlocked_levels");
            if (!contains(unlocked, level)) {
                unlocked.add(level);
            }
            String birthday = req.param("birthday");
            if (birthday != null && !birthday.isEmpty()) {
                user.addProperty("birthday", birthday);
            }
            return Envelope.ok(planInfo(user));
        }
    }

    // ---- book locks ---------------------------------------------------------------------------

    /**
     * BookLockData: free = the free books; level = the books of the levels the user unlocked;
     * stage = the books unlocked one by one (unlocked_book_ids); phonics = phonics books the user
     * can read (free ones, or of an unlocked level).
     */
    private Envelope bookIds(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray unlockedLevels = arr(user, "unlocked_levels");
            JsonArray stageIds = arr(user, "unlocked_book_ids");
            JsonArray free = new JsonArray();
            JsonArray level = new JsonArray();
            JsonArray stage = new JsonArray();
            JsonArray phonics = new JsonArray();
            for (JsonElement e : data.array("books")) {
                JsonObject b = e.getAsJsonObject();
                int cid = intv(b, "cid", 0);
                boolean isFree = bool(b, "free");
                boolean inLevel = contains(unlockedLevels, str(b, "level", ""));
                if (isFree) {
                    free.add(cid);
                }
                if (inLevel) {
                    level.add(cid);
                }
                if (containsInt(stageIds, cid)) {
                    stage.add(cid);
                }
                if (bool(b, "phonics") && (isFree || inLevel)) {
                    phonics.add(cid);
                }
            }
            JsonObject out = new JsonObject();
            out.add("free", free);
            out.add("level", level);
            out.add("phonics", phonics);
            out.add("stage", stage);
            return Envelope.ok(out);
        }
    }

    /**
     * NewBookData: the books open to the user that the user has not seen yet (seen_book_ids):
     * free_book_ids, book_cids (all new ones), ai_lesson_cids (new ones with an AI lesson);
     * level = cids of the unlocked levels; stage = the unlocked single books.
     */
    private Envelope newBooks(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray unlockedLevels = arr(user, "unlocked_levels");
            JsonArray stageIds = arr(user, "unlocked_book_ids");
            JsonArray seen = arr(user, "seen_book_ids");
            JsonArray freeIds = new JsonArray();
            JsonArray bookCids = new JsonArray();
            JsonArray aiLessons = new JsonArray();
            for (JsonElement e : data.array("books")) {
                JsonObject b = e.getAsJsonObject();
                int cid = intv(b, "cid", 0);
                boolean isFree = bool(b, "free");
                boolean open = isFree || contains(unlockedLevels, str(b, "level", ""))
                        || containsInt(stageIds, cid);
                if (!open || containsInt(seen, cid)) {
                    continue;
                }
                bookCids.add(cid);
                if (isFree) {
                    freeIds.add(cid);
                }
                if (bool(b, "ai_lesson")) {
                    aiLessons.add(cid);
                }
            }
            JsonArray levelCids = new JsonArray();
            for (JsonElement e : unlockedLevels) {
                int li = levelIndex(e.getAsString());
                if (li >= 0) {
                    levelCids.add(intv(data.array("levels").get(li).getAsJsonObject(), "cid", 0));
                }
            }
            JsonObject out = new JsonObject();
            out.add("free_book_ids", freeIds);
            out.add("book_cids", bookCids);
            out.add("level", levelCids);
            out.add("stage", stageIds.deepCopy());
            out.add("ai_lesson_cids", aiLessons);
            return Envelope.ok(out);
        }
    }

    // ---- launch report ------------------------------------------------------------------------

    /**
     * Records one launch (the device info body, the user when a token is sent) in "launches" and
     * answers how often this device (android_id, else oaid) has launched.
     */
    private Envelope reportLaunch(ApiRequest req) {
        JsonObject body = req.json() != null ? req.json() : new JsonObject();
        String device = str(body, "android_id", "");
        if (device.isEmpty()) {
            device = str(body, "oaid", req.param("android_id", ""));
        }
        if (device.isEmpty()) {
            return Envelope.error(Envelope.BAD_REQUEST, "device info missing");
        }
        JsonObject user = req.user();
        synchronized (data.lock()) {
            JsonObject launch = new JsonObject();
            launch.addProperty("device", device);
            launch.addProperty("source", str(body, "source", ""));
            launch.addProperty("timestamp", req.param("timestamp", req.param("t", "")));
            if (user != null) {
                launch.add("member_id", user.get("member_id"));
            }
            JsonArray launches = data.array("launches");
            launches.add(launch);
            int count = 0;
            for (JsonElement e : launches) {
                if (device.equals(str(e.getAsJsonObject(), "device", ""))) {
                    count++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("launch_count", count);
            out.addProperty("first_launch", count == 1);
            return Envelope.ok(out);
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    private int levelIndex(String name) {
        if (name == null || name.isEmpty()) {
            return -1;
        }
        JsonArray levels = data.array("levels");
        for (int i = 0; i < levels.size(); i++) {
            if (name.equals(str(levels.get(i).getAsJsonObject(), "name", null))) {
                return i;
            }
        }
        return -1;
    }

    private static int ceilDiv(int a, int b) {
        return a <= 0 ? 0 : (a + b - 1) / b;
    }

    static String str(JsonObject o, String key, String def) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return def;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intv(JsonObject o, String key, int def) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return def;
        }
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return null;
        }
        return o.getAsJsonObject(key);
    }

    /** The array under key, created empty on the object when missing. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (!e.isJsonNull() && s.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean containsInt(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (!e.isJsonNull() && e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }
}
