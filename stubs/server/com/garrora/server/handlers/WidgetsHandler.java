package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TreeSet;

/**
 * Widgets: the data of the home-screen widgets (WidgetsService), each computed from the
 * member's check-ins, collected words and reading at the time of the request.
 * <ul>
 * <li>GET /v2/activity/punch/toto-widgets?member_id= — check-in card: days checked in, this
 *      week Monday to Sunday (1 checked in, 0 not, 2 still to come), today's check-in, hours since
 *      the last one (-1: never).</li>
 * <li>GET /v2/activity/punch/words-widgets?member_id= — a collected word to recall, a different
 *      one each day; a member who has collected none gets the first word, not yet got.</li>
 * <li>GET /v2/activity/punch/book-widgets?member_id= — the book last read (users.seen_book_ids),
 *      or the first book of the member's level, with its level and a line on the reading.</li>
 * </ul>
 * An unknown member gets code 400 (the widgets then show their signed-out face). Sections used
 * (data/widgets.json): widget_punches (member_id → check-in times), widget_words,
 * widget_words_got (member_id → {id, got_time}), widget_book_covers (book cid or "default" →
 * cover URL); and users, books, levels of api-data.json.
 */
public final class WidgetsHandler implements ModuleHandler {

    static final String PUNCHES = "widget_punches";
    private static final String[] WEEK_CN = {"一", "二", "三", "四", "五", "六", "日"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/activity/punch/toto-widgets", this::toto);
        r.get("/v2/activity/punch/words-widgets", this::words);
        r.get("/v2/activity/punch/book-widgets", this::book);
    }

    private Envelope toto(ApiRequest req) {
        int memberId = req.intParam("member_id", 0);
        synchronized (data.lock()) {
            if (data.userById(memberId) == null) {
                return unknownMember();
            }
            LocalDateTime now = LocalDateTime.now();
            TreeSet<LocalDateTime> punches = new TreeSet<>();
            JsonElement list = data.object(PUNCHES).get(String.valueOf(memberId));
            if (list != null) {
                for (JsonElement e : list.getAsJsonArray()) {
                    punches.add(LocalDateTime.parse(e.getAsString()));
                }
            }
            TreeSet<LocalDate> days = new TreeSet<>();
            punches.forEach(p -> days.add(p.toLocalDate()));
            LocalDate today = now.toLocalDate();
            JsonArray week = new JsonArray();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            for (int i = 0; i < 7; i++) {
                LocalDate d = monday.plusDays(i);
                JsonObject day = new JsonObject();
                day.addProperty("date", Integer.parseInt(d.format(DAY)));
                day.addProperty("status", d.isAfter(today) ? 2 : days.contains(d) ? 1 : 0);
                day.addProperty("week_cn", WEEK_CN[i]);
                week.add(day);
            }
            boolean punchedToday = days.contains(today);
            JsonObject out = new JsonObject();
            out.addProperty("last_punch_date", days.isEmpty() ? "" : days.last().toString());
            out.addProperty("punch_days_total", days.size());
            out.add("this_week_punch_list", week);
            out.addProperty("today_punch", punchedToday ? 1 : 0);
            out.addProperty("toto_msg", "");
            out.addProperty("toto_status", days.isEmpty() ? 0 : punchedToday ? 1 : 2);
            out.addProperty("last_punch_hours",
                    punches.isEmpty() ? -1 : Duration.between(punches.last(), now).toHours());
            return Envelope.ok(out);
        }
    }

    private Envelope words(ApiRequest req) {
        int memberId = req.intParam("member_id", 0);
        synchronized (data.lock()) {
            if (data.userById(memberId) == null) {
                return unknownMember();
            }
            JsonArray words = data.array("widget_words");
            if (words.isEmpty()) {
                return Envelope.error(Envelope.NOT_FOUND, "no words");
            }
            JsonElement got = data.object("widget_words_got").get(String.valueOf(memberId));
            JsonObject out = new JsonObject();
            if (got == null || got.getAsJsonArray().isEmpty()) {
                JsonObject w = words.get(0).getAsJsonObject();
                copyWord(w, out);
                out.addProperty("has_got", 0);
                out.addProperty("got_time", "");
                return Envelope.ok(out);
            }
            JsonArray gotList = got.getAsJsonArray();
            JsonObject pick = gotList.get(LocalDate.now().getDayOfYear() % gotList.size()).getAsJsonObject();
            for (JsonElement e : words) {
                if (e.getAsJsonObject().get("id").getAsInt() == pick.get("id").getAsInt()) {
                    copyWord(e.getAsJsonObject(), out);
                }
            }
            out.addProperty("has_got", 1);
            out.addProperty("got_time", pick.get("got_time").getAsString());
            return Envelope.ok(out);
        }
    }

    private static void copyWord(JsonObject w, JsonObject out) {
        out.addProperty("id", w.get("id").getAsInt());
        out.addProperty("word", w.get("word").getAsString());
        out.addProperty("pic", w.get("pic").getAsString());
    }

    private Envelope book(ApiRequest req) {
        int memberId = req.intParam("member_id", 0);
        synchronized (data.lock()) {
            JsonObject user = data.userById(memberId);
            if (user == null) {
                return unknownMember();
            }
            JsonObject plan = user.has("plan") && user.get("plan").isJsonObject() ? user.getAsJsonObject("plan") : new JsonObject();
            JsonArray seen = user.has("seen_book_ids") ? user.getAsJsonArray("seen_book_ids") : new JsonArray();
            JsonObject book = null;
            if (!seen.isEmpty()) {
                book = bookByCid(seen.get(seen.size() - 1).getAsInt());
            }
            String level = plan.has("current_level") ? plan.get("current_level").getAsString() : "aa";
            if (book == null) {
                for (JsonElement e : data.array("books")) {
                    if (level.equals(e.getAsJsonObject().get("level").getAsString())) {
                        book = e.getAsJsonObject();
                        break;
                    }
                }
            }
            if (book == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no book");
            }
            String bookLevel = book.get("level").getAsString();
            JsonObject out = new JsonObject();
            int cid = book.get("cid").getAsInt();
            out.addProperty("book_id", cid);
            out.addProperty("book_name", book.get("title").getAsString());
            out.addProperty("cid", levelCid(bookLevel));
            out.addProperty("cid_name", bookLevel);
            out.addProperty("content", seen.isEmpty() ? "从这本开始读吧"
                    : "读过 " + seen.size() + " 本，接着读下一本吧");
            JsonObject covers = data.object("widget_book_covers");
            JsonElement cover = covers.has(String.valueOf(cid)) ? covers.get(String.valueOf(cid)) : covers.get("default");
            out.addProperty("cover", cover == null ? "" : cover.getAsString());
            return Envelope.ok(out);
        }
    }

    private JsonObject bookByCid(int cid) {
        for (JsonElement e : data.array("books")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int levelCid(String name) {
        for (JsonElement e : data.array("levels")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("cid").getAsInt();
            }
        }
        return 0;
    }

    private static Envelope unknownMember() {
        return Envelope.error(Envelope.BAD_REQUEST, "unknown member");
    }
}
