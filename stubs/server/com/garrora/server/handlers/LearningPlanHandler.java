package com.garrora.server.handlers;

import static com.garrora.server.handlers.CoreHandler.arr;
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

/**
 * Learning plan module: the level list, the plan's level and time calculations and the read
 * plan (StudyPlanApiServiceV2, LearningService). /v5/study/set-level and /v5/study/my-plan are the
 * core's (CoreHandler).
 * <ul>
 * <li>POST /v5/challenges/getBookCidList — LevelListInfo: every level with its details and the
 *      user's books read in it.</li>
 * <li>GET  /v5/study/calculate-level-list — year, current_cid, week_days: the levels after the
 *      current one; the furthest one the books of those years reach is recommended.</li>
 * <li>GET  /v5/study/calculate-book-nums — year, cid, current_cid, week_days: books a reading day
 *      to reach the level cid in those years.</li>
 * <li>POST /v5/study/set-read-plan — cid, year, book_nums, remind_time, read_week_days: kept as the
 *      user's read plan; the level becomes the target.</li>
 * <li>POST /v5/study/get-read-plan — the read plan, the levels from the current to the target one
 *      with their days and books, and what was read.</li>
 * <li>POST /v2/member/member/get-user-test-level — the user's level test (report, tries left) and what the
 *      test is (level_test.content).</li>
 * <li>GET  /v2/pay/product/recent-orders — the latest orders of other families.</li>
 * </ul>
 * Sections used: levels (core), plan_defaults (core), users (core), level_details, level_test,
 * orders (data/learningplan.json).
 */
public final class LearningPlanHandler implements ModuleHandler {

    private static final int WEEKS_A_YEAR = 52;

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/challenges/getBookCidList", this::levelList);
        r.get("/v5/study/calculate-level-list", this::calculateLevelList);
        r.get("/v5/study/calculate-book-nums", this::calculateBookNums);
        r.post("/v5/study/set-read-plan", this::setReadPlan);
        r.post("/v5/study/get-read-plan", this::getReadPlan);
        r.post("/v2/member/member/get-user-test-level", this::userTestLevel);
        r.get("/v2/pay/product/recent-orders", this::recentOrders);
    }

    private Envelope levelList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray levels = data.array("levels");
            int ci = currentIndex(user);
            JsonArray list = new JsonArray();
            for (int i = 0; i < levels.size(); i++) {
                JsonObject l = levels.get(i).getAsJsonObject();
                JsonObject d = detail(str(l, "name", ""));
                JsonObject item = new JsonObject();
                item.addProperty("id", i + 1);
                item.addProperty("dictCode", intv(l, "cid", 0));
                item.addProperty("lowerLevel", i + 1);
                item.addProperty("lowerLevelDesc", str(l, "name", ""));
                item.addProperty("levelDesc", str(l, "desc", ""));
                item.addProperty("bookNum", intv(l, "books", 0));
                item.addProperty("doneBookNum", doneBooks(user, i, ci));
                item.addProperty("introduce", str(d, "introduce", ""));
                item.addProperty("lexileScale", str(d, "lexile", ""));
                item.addProperty("suitAge", str(d, "suit_age", ""));
                item.addProperty("pictureBookLength", str(d, "words_per_book", ""));
                item.addProperty("newCurriculum", str(d, "new_curriculum", ""));
                item.addProperty("cambridge", str(l, "grade", ""));
                item.addProperty("levelWordNum", intv(d, "words_per_book", 0) * intv(l, "books", 0));
                item.addProperty("totalWordNum", wordsUpTo(i));
                item.addProperty("isCurrent", i == ci);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("levelList", list);
            return Envelope.ok(out);
        }
    }

    /**
     * The levels after the current one (current_cid, else the user's level, else before the first
     * one). The books read in year years at the default pace (plan_defaults.books_per_day on
     * week_days days a week) reach some of them; the furthest one reached is recommended, the
     * next one when none is.
     */
    private Envelope calculateLevelList(ApiRequest req, JsonObject user) {
        int year = req.intParam("year", 0);
        if (year <= 0) {
            return Envelope.error(Envelope.BAD_REQUEST, "year must be at least 1");
        }
        synchronized (data.lock()) {
            JsonArray levels = data.array("levels");
            int from = fromIndex(req, user);
            int budget = year * WEEKS_A_YEAR * weekDays(req) * perDayDefault();
            int reach = -1;
            int books = from >= 0 ? remainingInCurrent(user, from) : 0;
            for (int i = from + 1; i < levels.size(); i++) {
                books += intv(levels.get(i).getAsJsonObject(), "books", 0);
                if (books <= budget) {
                    reach = i;
                }
            }
            if (reach < 0) {
                reach = Math.min(from + 1, levels.size() - 1);
            }
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, from + 1); i < levels.size(); i++) {
                JsonObject l = levels.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("cid", intv(l, "cid", 0));
                item.addProperty("cid_name", str(l, "name", ""));
                item.addProperty("is_recommend", i == reach ? 1 : 0);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return Envelope.ok(out);
        }
    }

    /**
     * Books a reading day: the books left from the current level up to and including the level
     * cid, over year years of week_days reading days a week, rounded up to one decimal.
     */
    private Envelope calculateBookNums(ApiRequest req, JsonObject user) {
        int year = req.intParam("year", 0);
        synchronized (data.lock()) {
            int ti = indexOfCid(req.intParam("cid", 0));
            if (year <= 0 || ti < 0) {
                return Envelope.error(Envelope.BAD_REQUEST, "year and a level cid are needed");
            }
            JsonObject out = new JsonObject();
            out.addProperty("book_nums", booksPerDay(booksTo(user, fromIndex(req, user), ti), year, weekDays(req)));
            return Envelope.ok(out);
        }
    }

    static float booksPerDay(int books, int years, int weekDays) {
        int days = years * WEEKS_A_YEAR * Math.max(1, weekDays);
        return (float) (Math.ceil(books * 10.0 / days) / 10.0);
    }

    /**
     * Keeps the read plan: cid must be a level, read_week_days one to seven days (0 Sunday to
     * 6 Saturday), remind_time HH:mm. The level becomes the target and the plan's pace follows.
     */
    private Envelope setReadPlan(ApiRequest req, JsonObject user) {
        JsonObject body = req.json();
        String remind = req.param("remind_time", "");
        if (!remind.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            return Envelope.error(Envelope.BAD_REQUEST, "remind_time must be HH:mm");
        }
        JsonArray days = body != null && body.has("read_week_days") && body.get("read_week_days").isJsonArray()
                ? body.getAsJsonArray("read_week_days") : new JsonArray();
        if (days.size() == 0 || days.size() > 7) {
            return Envelope.error(Envelope.BAD_REQUEST, "read_week_days must hold one to seven days");
        }
        for (JsonElement d : days) {
            if (d.isJsonNull() || d.getAsInt() < 0 || d.getAsInt() > 6) {
                return Envelope.error(Envelope.BAD_REQUEST, "a week day is 0 to 6");
            }
        }
        synchronized (data.lock()) {
            int ti = indexOfCid(req.intParam("cid", 0));
            if (ti < 0) {
                return Envelope.error(Envelope.BAD_REQUEST, "unknown level cid");
            }
            JsonObject plan = obj(user, "plan");
            if (plan == null) {
                return Envelope.error(Envelope.BAD_REQUEST, "set the start level first");
            }
            float bookNums = req.param("book_nums") == null ? 0f : Float.parseFloat(req.param("book_nums"));
            JsonObject rp = new JsonObject();
            rp.addProperty("cid", intv(levelAt(ti), "cid", 0));
            rp.addProperty("year", req.intParam("year", 0));
            rp.addProperty("book_nums", bookNums);
            rp.addProperty("remind_time", remind);
            rp.add("read_week_days", days.deepCopy());
            plan.add("read_plan", rp);
            plan.addProperty("target_level", str(levelAt(ti), "name", ""));
            plan.addProperty("books_per_day", Math.max(1, (int) Math.ceil(bookNums)));
            plan.addProperty("study_week_day", days.size());
            return Envelope.ok(null);
        }
    }

    private Envelope getReadPlan(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject plan = obj(user, "plan");
            JsonObject rp = obj(plan, "read_plan");
            JsonArray levels = data.array("levels");
            int ci = Math.max(0, currentIndex(user));
            int ti = rp == null ? ci : Math.max(ci, indexOfCid(intv(rp, "cid", 0)));
            int perDay = Math.max(1, intv(plan, "books_per_day", 1));
            JsonObject out = new JsonObject();
            if (rp != null) {
                JsonObject readPlan = new JsonObject();
                readPlan.addProperty("cid", intv(rp, "cid", 0));
                readPlan.addProperty("year", intv(rp, "year", 0));
                readPlan.add("book_nums", rp.get("book_nums"));
                readPlan.add("read_week_days", rp.has("read_week_days") ? rp.get("read_week_days") : new JsonArray());
                out.add("read_plan", readPlan);
            }
            int done = 0;
            for (int i = 0; i <= ci && i < levels.size(); i++) {
                done += doneBooks(user, i, ci);
            }
            out.addProperty("done_book_num", String.valueOf(done));
            JsonArray list = new JsonArray();
            int books = 0;
            for (int i = ci; i <= ti && i < levels.size(); i++) {
                JsonObject l = levels.get(i).getAsJsonObject();
                JsonObject d = detail(str(l, "name", ""));
                books += i == ci ? remainingInCurrent(user, ci) : intv(l, "books", 0);
                JsonObject item = new JsonObject();
                item.addProperty("level", str(l, "name", ""));
                item.addProperty("level_text", str(l, "grade", ""));
                item.addProperty("cid", intv(l, "cid", 0));
                item.addProperty("lansi", str(d, "lexile", ""));
                item.addProperty("new_curriculum", str(d, "new_curriculum", ""));
                item.addProperty("is_current", i == ci);
                item.addProperty("is_target", i == ti);
                item.addProperty("done_book_num", doneBooks(user, i, ci));
                item.addProperty("current_to_level_book_num", books);
                item.addProperty("current_to_level_day", (books + perDay - 1) / perDay);
                item.addProperty("done_day", (doneBooks(user, i, ci) + perDay - 1) / perDay);
                item.addProperty("total_read", wordsUpTo(i));
                list.add(item);
            }
            out.add("list", list);
            JsonObject achievement = new JsonObject();
            achievement.addProperty("total_read", wordsUpTo(ti));
            achievement.addProperty("open_num", arr(user, "seen_book_ids").size());
            achievement.addProperty("core_words_num", ci < 0 ? 0 : wordsUpTo(ci));
            // What the plan reaches: the chosen target level's standard.
            achievement.addProperty("new_curriculum", str(detail(str(levelAt(ti), "name", "")), "new_curriculum", ""));
            out.add("achievement", achievement);
            return Envelope.ok(out);
        }
    }

    /** The user's level test; a user who never took it has no report and the tries of a month. */
    private Envelope userTestLevel(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject test = obj(user, "level_test");
            JsonObject out = new JsonObject();
            out.addProperty("cid", intv(test, "cid", 0));
            out.addProperty("cid_name", str(levelAt(indexOfCid(intv(test, "cid", 0))), "name", ""));
            out.addProperty("left_times", intv(test, "left_times", intv(data.object("level_test"), "tries_a_month", 0)));
            // What the test is (the dialog's text): the data's, with the tries a month.
            JsonObject about = data.object("level_test");
            out.addProperty("content", str(test, "content", String.format(java.util.Locale.ROOT,
                    str(about, "content", ""), intv(about, "tries_a_month", 0))));
            return Envelope.ok(out);
        }
    }

    /** The orders, newest first, with how long ago each was paid. */
    private Envelope recentOrders(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            long now = System.currentTimeMillis() / 1000;
            JsonArray orders = new JsonArray();
            for (JsonElement e : data.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("baby_name", str(o, "baby_name", ""));
                item.addProperty("goods_name", str(o, "goods_name", ""));
                item.addProperty("head_img", str(o, "head_img", ""));
                long minutes = Math.max(0, now - o.get("paid_at").getAsLong()) / 60;
                item.addProperty("time_str", minutes < 60 ? minutes + "分钟前"
                        : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
                item.addProperty("paid_at", o.get("paid_at").getAsLong());
                orders.add(item);
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            orders.forEach(sorted::add);
            sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("paid_at").getAsLong(),
                    a.getAsJsonObject().get("paid_at").getAsLong()));
            JsonArray list = new JsonArray();
            sorted.forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("recent_orders", list);
            return Envelope.ok(out);
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonObject detail(String level) {
        return obj(data.object("level_details"), level);
    }

    private JsonObject levelAt(int i) {
        JsonArray levels = data.array("levels");
        return i >= 0 && i < levels.size() ? levels.get(i).getAsJsonObject() : null;
    }

    private int indexOfCid(int cid) {
        JsonArray levels = data.array("levels");
        for (int i = 0; i < levels.size(); i++) {
            if (intv(levels.get(i).getAsJsonObject(), "cid", -1) == cid) {
                return i;
            }
        }
        return -1;
    }

    private int currentIndex(JsonObject user) {
        String current = str(obj(user, "plan"), "current_level", "");
        JsonArray levels = data.array("levels");
        for (int i = 0; i < levels.size(); i++) {
            if (current.equals(str(levels.get(i).getAsJsonObject(), "name", null))) {
                return i;
            }
        }
        return -1;
    }

    /** current_cid when it names a level (the app sends 0 when it knows none), else the user's. */
    private int fromIndex(ApiRequest req, JsonObject user) {
        int i = indexOfCid(req.intParam("current_cid", 0));
        return i >= 0 ? i : currentIndex(user);
    }

    private static int weekDays(ApiRequest req) {
        return Math.min(7, Math.max(1, req.intParam("week_days", 7)));
    }

    private int perDayDefault() {
        return Math.max(1, intv(data.object("plan_defaults"), "books_per_day", 1));
    }

    /** Books read in level i: all below the current level, the plan's count in it, none above. */
    private int doneBooks(JsonObject user, int i, int ci) {
        JsonObject l = levelAt(i);
        if (ci < 0 || i > ci || l == null) {
            return 0;
        }
        return i < ci ? intv(l, "books", 0)
                : Math.min(intv(l, "books", 0), intv(obj(user, "plan"), "books_read_in_level", 0));
    }

    private int remainingInCurrent(JsonObject user, int ci) {
        return Math.max(0, intv(levelAt(ci), "books", 0) - doneBooks(user, ci, ci));
    }

    /** Books still to read: the rest of level from, then every level up to and including to. */
    private int booksTo(JsonObject user, int from, int to) {
        int books = from >= 0 ? remainingInCurrent(user, from) : 0;
        for (int i = from + 1; i <= to; i++) {
            books += intv(levelAt(i), "books", 0);
        }
        return books;
    }

    private int wordsUpTo(int index) {
        int words = 0;
        for (int i = 0; i <= index; i++) {
            JsonObject l = levelAt(i);
            words += intv(detail(str(l, "name", "")), "words_per_book", 0) * intv(l, "books", 0);
        }
        return words;
    }
}
