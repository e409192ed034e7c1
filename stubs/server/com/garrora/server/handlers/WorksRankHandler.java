package com.garrora.server.handlers;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Library: the reading works, their scores and their ranks.
 * A work is a read-along's upload: an entry of book_reports (POST /v5/study/report_book, kept by
 * QuizHandler) that carries recordings (video_urls). On each request the uploads not yet counted are
 * copied into opus_works with the next opus_id, the time they were seen and no hot. opus_works
 * (data/works_rank.json) also holds the works of other children, so that a book has a ranking; a
 * recording given as a path (/media/...) is served by this server, its address made with the request's host.
 * <ul>
 * <li>GET /v5/study/book_opus_list — uid, book_id (none: every book), page, page_size: the user's
 *      works, newest first, one page of them; best is the user's highest score (the newest of equal
 *      scores) of all pages; total and total_page. Each work has its book, score, recordings,
 *      created_at (seconds), hot and share data (a share URL only when it has recordings).</li>
 * <li>POST /v5/study/book_settlement — uid, book_id: the user's newest work of the book (opus_id, 0
 *      when none), the user's works (opus_num) and books with works (open_num), the book's words
 *      the user's word stages reported (words_num, study_words of /v5/study/report_words), the children whose
 *      best score of the book is lower (more_than), the place of the user's best in the book's
 *      all-time ranking (ranking, 0 when the user has no work) and its share data.</li>
 * <li>POST /v5/rank/book_list — uid, book_id, time_type (1 today, 2 this week, 3 all), size: each
 *      child's best work of the book in that time, ordered by hot, then score, then the earlier;
 *      at most size of them; opus_data is the user's own (with opus_id: that work), and
 *      opus_is_rank_time whether it falls in that time.</li>
 * <li>POST /v5/study/opus_interact — opus_id, operate_uid, operate_type: a like (operate_type 1, the
 *      rank's 点赞) or a share (2) adds one hot once per child and kind (is_first true the first time);
 *      a rank row's is_praised says whether the asking child (uid) has liked it.</li>
 * <li>GET /v5/rank/book_side — uid, book_id: the user's best work of the book, the hot of all the
 *      user's works of it (total_hot_num), their number (data_num) and the children it beats.</li>
 * <li>POST /v5/rank/give_book_award — uid: the hero list's award (BookWorlkRankV2Activity): the child's best
 *      place in last week's ranking of a book (Monday to Monday); need_toast once a week when it is in the
 *      top three (award_week of the user keeps the week it was given).</li>
 * <li>GET /v2/member/book/get-member-audio — member_id, book_id: the recordings of the member's newest
 *      work of the book (audios; empty when none), which the lesson's result dialogs play.</li>
 * <li>POST /content_review/v1/report (login) — opus_id, be_reported_uid, report_source, report_reason,
 *      file_urls: a report of a work, kept in content_reports; no reason 400, an unknown work 404.</li>
 * <li>POST /v2/api/score/status-v2 — member_id: the score dialog's open_comment, 1 once the member's
 *      lessons reported three read-alouds of 90 or more (book_reports of event 10), the app's own rule.</li>
 * </ul>
 */
public final class WorksRankHandler implements ModuleHandler {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v5/study/book_opus_list", this::opusList);
        r.post("/v5/study/book_settlement", req -> settlement(req.intParam("uid", 0), req.intParam("book_id", 0)));
        r.post("/v5/rank/book_list", this::rankList);
        r.post("/v5/study/opus_interact", this::interact);
        r.get("/v5/rank/book_side", this::bookSide);
        r.post("/v5/rank/give_book_award", this::bookAward);
        r.get("/v2/member/book/get-member-audio", req -> memberAudio(req.intParam("member_id", 0), req.intParam("book_id", 0), req.header("Host")));
        r.post("/content_review/v1/report", this::report);
        r.post("/v2/api/score/status-v2", req -> scoreStatus(req.intParam("member_id", 0)));
    }

    /** The app's rule for its score dialog (ScoreEvaluateDataUtils): three read-alouds scoring 90 or more. */
    private static final int GOOD_SCORE = 90;
    private static final int GOOD_READS = 3;

    /**
     * The score dialog's switch: open (1) once the member's lessons have reported three read-alouds
     * (study records of event 10) scoring 90 or more, else 0.
     */
    private Envelope scoreStatus(int uid) {
        synchronized (data.lock()) {
            long good = data.array("book_reports").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(r -> uid != 0 && i(r, "uid") == uid && i(r, "event_id") == 10 && i(r, "score") >= GOOD_SCORE)
                    .count();
            JsonObject res = new JsonObject();
            res.addProperty("open_comment", good >= GOOD_READS ? 1 : 0);
            return Envelope.ok(res);
        }
    }

    /** A report of a work (the rank's 举报): kept in content_reports with the reporting member and the time. */
    private Envelope report(ApiRequest req, JsonObject user) {
        JsonObject body = req.json() == null ? new JsonObject() : req.json().deepCopy();
        if (req.param("report_reason", "").isEmpty()) {
            return Envelope.error(Envelope.BAD_REQUEST, "请选择举报原因");
        }
        synchronized (data.lock()) {
            long opusId = req.intParam("opus_id", 0);
            if (works().stream().noneMatch(w -> l(w, "opus_id") == opusId)) {
                return Envelope.error(Envelope.NOT_FOUND, "no such work");
            }
            body.add("member_id", user.get("member_id"));
            body.addProperty("created_at", System.currentTimeMillis() / 1000);
            data.array("content_reports").add(body);
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope memberAudio(int uid, int bookId, String host) {
        synchronized (data.lock()) {
            List<JsonObject> mine = of(works(), uid, bookId);
            JsonObject newest = uid == 0 || mine.isEmpty() ? new JsonObject() : mine.stream().min(NEWEST).get();
            JsonObject res = new JsonObject();
            res.addProperty("book_id", String.valueOf(bookId));
            res.addProperty("member_id", String.valueOf(uid));
            res.addProperty("read_time", String.valueOf(l(newest, "created_at")));
            res.add("audios", audio(newest, host));
            return Envelope.ok(res);
        }
    }

    /** The works, with the read-along uploads not yet counted taken in. */
    private List<JsonObject> works() {
        JsonArray works = data.array("opus_works");
        long max = 0;
        for (JsonElement e : works) {
            max = Math.max(max, e.getAsJsonObject().get("opus_id").getAsLong());
        }
        for (JsonElement e : data.array("book_reports")) {
            JsonObject report = e.getAsJsonObject();
            if (report.has("opus_id") || !report.has("video_urls") || !report.get("video_urls").isJsonArray()
                    || report.getAsJsonArray("video_urls").size() == 0) {
                continue;
            }
            report.addProperty("opus_id", ++max);
            JsonObject w = new JsonObject();
            w.addProperty("opus_id", max);
            w.addProperty("uid", report.has("uid") ? report.get("uid").getAsInt() : 0);
            w.addProperty("book_id", report.has("content_id") ? report.get("content_id").getAsInt() : 0);
            w.addProperty("score", report.has("score") && !report.get("score").isJsonNull() ? report.get("score").getAsInt() : 0);
            w.add("video_urls", report.get("video_urls"));
            w.addProperty("created_at", System.currentTimeMillis() / 1000);
            w.addProperty("hot_num", 0);
            works.add(w);
        }
        List<JsonObject> out = new ArrayList<>();
        works.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The work's recordings, a path made an address on this server (as its other media are). */
    private static JsonArray audio(JsonObject w, String host) {
        JsonArray out = new JsonArray();
        if (w.has("video_urls") && w.get("video_urls").isJsonArray()) {
            for (JsonElement u : w.getAsJsonArray("video_urls")) {
                out.add(u.getAsString().startsWith("/") ? "http://" + host + u.getAsString() : u.getAsString());
            }
        }
        return out;
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static long l(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    /** Newest first. */
    private static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject w) -> l(w, "created_at"))
            .thenComparingLong(w -> l(w, "opus_id")).reversed();

    /** The better of two works of one child: the higher score, then the newer. */
    private static final Comparator<JsonObject> BEST = Comparator.comparingInt((JsonObject w) -> i(w, "score"))
            .thenComparing(NEWEST.reversed()).reversed();

    /** A ranking's order: more hot, then a higher score, then the earlier work. */
    private static final Comparator<JsonObject> RANK = Comparator.comparingInt((JsonObject w) -> -i(w, "hot_num"))
            .thenComparingInt(w -> -i(w, "score")).thenComparingLong(w -> l(w, "created_at"))
            .thenComparingLong(w -> l(w, "opus_id"));

    private JsonObject book(int id) {
        for (JsonElement e : data.array("books")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static boolean hasAudio(JsonObject w) {
        return w.has("video_urls") && w.get("video_urls").isJsonArray() && w.getAsJsonArray("video_urls").size() > 0;
    }

    private JsonObject share(JsonObject w) {
        JsonObject book = book(i(w, "book_id"));
        JsonObject s = new JsonObject();
        s.addProperty("title", book.has("title") ? book.get("title").getAsString() : "");
        s.addProperty("content", "Score " + i(w, "score"));
        s.addProperty("cover", "");
        if (hasAudio(w)) {
            s.addProperty("url", "/share/opus/" + l(w, "opus_id"));
        }
        return s;
    }

    private JsonObject workItem(JsonObject w, String host) {
        JsonObject book = book(i(w, "book_id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", l(w, "opus_id"));
        d.addProperty("book_id", i(w, "book_id"));
        d.add("book_name", book.get("title"));
        d.add("level", book.get("level"));
        d.addProperty("book_cover", "");
        d.addProperty("score", i(w, "score"));
        d.addProperty("created_at", l(w, "created_at"));
        d.add("video_urls", audio(w, host));
        d.addProperty("hot_num", i(w, "hot_num"));
        d.addProperty("praise_num", i(w, "hot_num"));
        d.add("share_data", share(w));
        return d;
    }

    private List<JsonObject> of(List<JsonObject> works, int uid, int bookId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) {
            if ((uid == 0 || i(w, "uid") == uid) && (bookId == 0 || i(w, "book_id") == bookId)) {
                out.add(w);
            }
        }
        return out;
    }

    private Envelope opusList(ApiRequest req) {
        synchronized (data.lock()) {
            List<JsonObject> mine = of(works(), req.intParam("uid", 0), req.intParam("book_id", 0));
            if (req.intParam("uid", 0) == 0) {
                mine.clear();
            }
            mine.sort(NEWEST);
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("page_size", 10));
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(mine.size(), page * size); k++) {
                list.add(workItem(mine.get(k), req.header("Host")));
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            if (!mine.isEmpty()) {
                res.add("best", workItem(mine.stream().min(BEST).get(), req.header("Host")));
            }
            res.addProperty("total", mine.size());
            res.addProperty("total_page", (mine.size() + size - 1) / size);
            return Envelope.ok(res);
        }
    }

    /** Each child's best work of the book among these works, in ranking order. */
    private static List<JsonObject> bestPerChild(List<JsonObject> works) {
        Map<Integer, JsonObject> best = new HashMap<>();
        for (JsonObject w : works) {
            best.merge(i(w, "uid"), w, (a, b) -> BEST.compare(a, b) <= 0 ? a : b);
        }
        List<JsonObject> out = new ArrayList<>(best.values());
        out.sort(RANK);
        return out;
    }

    Envelope settlement(int uid, int bookId) {
        synchronized (data.lock()) {
            List<JsonObject> all = works();
            List<JsonObject> mine = of(all, uid, 0);
            List<JsonObject> mineOfBook = of(all, uid, bookId);
            JsonObject res = new JsonObject();
            res.addProperty("opus_id", mineOfBook.isEmpty() ? 0 : l(mineOfBook.stream().min(NEWEST).get(), "opus_id"));
            res.addProperty("opus_num", mine.size());
            res.addProperty("open_num", mine.stream().map(w -> i(w, "book_id")).distinct().count());
            res.addProperty("words_num", data.array("study_words").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(r -> i(r, "uid") == uid && i(r, "book_id") == bookId && r.has("words_list"))
                    .flatMap(r -> r.getAsJsonArray("words_list").asList().stream())
                    .map(w -> i(w.getAsJsonObject(), "words_id")).distinct().count());
            List<JsonObject> ranking = bestPerChild(of(all, 0, bookId));
            int place = 0;
            int lower = 0;
            if (!mineOfBook.isEmpty()) {
                JsonObject myBest = mineOfBook.stream().min(BEST).get();
                for (int k = 0; k < ranking.size(); k++) {
                    if (i(ranking.get(k), "uid") == uid) {
                        place = k + 1;
                    } else if (i(ranking.get(k), "score") < i(myBest, "score")) {
                        lower++;
                    }
                }
                res.add("old_share_data", share(myBest));
            }
            res.addProperty("more_than", lower);
            res.addProperty("ranking", place);
            return Envelope.ok(res);
        }
    }

    /** The first second of the time a ranking covers: today, this week (from Monday) or all. */
    static long since(int timeType, LocalDate today) {
        if (timeType == 1) {
            return today.atStartOfDay(ZONE).toEpochSecond();
        }
        if (timeType == 2) {
            return today.minusDays(today.getDayOfWeek().getValue() - 1).atStartOfDay(ZONE).toEpochSecond();
        }
        return 0;
    }

    private JsonObject rankItem(JsonObject w, int asking, String host) {
        JsonObject user = data.userById(i(w, "uid"));
        JsonObject r = new JsonObject();
        r.addProperty("uid", i(w, "uid"));
        r.addProperty("opus_id", l(w, "opus_id"));
        r.addProperty("hot_num", i(w, "hot_num"));
        r.addProperty("praise_num", i(w, "hot_num"));
        r.addProperty("score", i(w, "score"));
        r.addProperty("is_praised", w.has("liked_by") && w.getAsJsonArray("liked_by").contains(new com.google.gson.JsonPrimitive(String.valueOf(asking))));
        String name = w.has("name") ? w.get("name").getAsString()
                : user != null && user.has("baby_name") ? user.get("baby_name").getAsString() : "";
        r.addProperty("name", name);
        r.addProperty("area_name", w.has("area_name") ? w.get("area_name").getAsString() : "");
        JsonObject extra = new JsonObject();
        extra.add("video_urls", audio(w, host));
        r.add("extra", extra);
        r.add("old_share_data", share(w));
        return r;
    }

    private Envelope rankList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int uid = req.intParam("uid", 0);
            int bookId = req.intParam("book_id", 0);
            long from = since(req.intParam("time_type", 3), LocalDate.now(ZONE));
            List<JsonObject> inTime = new ArrayList<>();
            for (JsonObject w : of(works(), 0, bookId)) {
                if (l(w, "created_at") >= from) {
                    inTime.add(w);
                }
            }
            List<JsonObject> ranking = bestPerChild(inTime);
            JsonArray list = new JsonArray();
            for (int k = 0; k < Math.min(ranking.size(), req.intParam("size", 50)); k++) {
                list.add(rankItem(ranking.get(k), uid, req.header("Host")));
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            long opusId = req.intParam("opus_id", 0);
            JsonObject own = null;
            for (JsonObject w : of(works(), uid, bookId)) {
                if (opusId != 0 ? l(w, "opus_id") == opusId : own == null || BEST.compare(w, own) < 0) {
                    own = w;
                }
            }
            if (own != null) {
                res.add("opus_data", rankItem(own, uid, req.header("Host")));
            }
            res.addProperty("opus_is_rank_time", own != null && l(own, "created_at") >= from);
            JsonObject book = book(bookId);
            res.add("book_name", book.get("title"));
            res.add("book_level", book.get("level"));
            res.addProperty("book_cover", "");
            return Envelope.ok(res);
        }
    }

    private Envelope interact(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            long opusId = req.intParam("opus_id", 0);
            String who = req.param("operate_uid", String.valueOf(user.get("member_id").getAsLong()));
            for (JsonObject w : works()) {
                if (l(w, "opus_id") != opusId) {
                    continue;
                }
                String kind = req.intParam("operate_type", 2) == 1 ? "liked_by" : "shared_by";
                if (!w.has(kind)) {
                    w.add(kind, new JsonArray());
                }
                JsonArray liked = w.getAsJsonArray(kind);
                JsonObject res = new JsonObject();
                if (!liked.contains(new com.google.gson.JsonPrimitive(who))) {
                    liked.add(who);
                    w.addProperty("hot_num", i(w, "hot_num") + 1);
                    res.addProperty("is_first", true);
                }
                return Envelope.ok(res);
            }
            return Envelope.error(Envelope.NOT_FOUND, "no such work");
        }
    }

    private Envelope bookSide(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int uid = req.intParam("uid", 0);
            int bookId = req.intParam("book_id", 0);
            List<JsonObject> all = works();
            List<JsonObject> mine = of(all, uid, bookId);
            JsonObject res = new JsonObject();
            res.addProperty("uid", uid);
            res.addProperty("data_num", mine.size());
            res.addProperty("total_hot_num", mine.stream().mapToInt(w -> i(w, "hot_num")).sum());
            res.addProperty("total_praise_num", mine.stream().mapToInt(w -> i(w, "hot_num")).sum());
            if (!mine.isEmpty()) {
                JsonObject best = mine.stream().min(BEST).get();
                res.addProperty("opus_id", l(best, "opus_id"));
                res.addProperty("max_score", i(best, "score"));
                res.addProperty("defeat_num", bestPerChild(of(all, 0, bookId)).stream()
                        .filter(w -> i(w, "uid") != uid && i(w, "score") < i(best, "score")).count());
                res.add("share_data", share(best));
            }
            return Envelope.ok(res);
        }
    }

    private Envelope bookAward(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int uid = user.get("member_id").getAsInt();
            long weekStart = since(2, LocalDate.now(ZONE));
            long lastWeek = weekStart - 7 * 24 * 3600;
            Map<Integer, List<JsonObject>> byBook = new HashMap<>();
            for (JsonObject w : works()) {
                if (l(w, "created_at") >= lastWeek && l(w, "created_at") < weekStart) {
                    byBook.computeIfAbsent(i(w, "book_id"), b -> new ArrayList<>()).add(w);
                }
            }
            int place = 0;
            JsonObject best = null;
            for (List<JsonObject> works : byBook.values()) {
                List<JsonObject> ranking = bestPerChild(works);
                for (int k = 0; k < ranking.size(); k++) {
                    if (i(ranking.get(k), "uid") == uid && (place == 0 || k + 1 < place)) {
                        place = k + 1;
                        best = ranking.get(k);
                    }
                }
            }
            JsonObject res = new JsonObject();
            boolean toast = best != null && place <= 3 && l(user, "award_week") != weekStart;
            res.addProperty("need_toast", toast);
            if (toast) {
                user.addProperty("award_week", weekStart);
                res.addProperty("ranking", place);
                res.addProperty("area_id", 0);
                res.addProperty("area_name", "全球");
                res.add("book_name", book(i(best, "book_id")).get("title"));
                res.addProperty("opus_id", l(best, "opus_id"));
                res.add("share_data", share(best));
            }
            return Envelope.ok(res);
        }
    }
}
