package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Study flow lessons: stand-in of the app API's challenge endpoints.
 * <ul>
 * <li>POST /v5/challenges/getNextChallengeInfo — FlowTransitionApi (transition V2): the first
 *      lesson of study_next at the user's (uid) plan level that the user has not done, as NextBookInfoRes; a zip path on
 *      this server ("/library/books/b1001.zip", LibraryHandler's package) is given as a full URL; unlock is 1
 *      for a member with VIP days left (vip_left_days), else the lesson's own (1 for a free one).</li>
 * <li>POST /v5/challenges/getChallengeTestsByGid — StudyFlowApi.queryExercises: the lesson's
 *      stages (study_challenges by challenge_id) as ExercisesNet; options carry answerFlag 1 on
 *      the right one; a picture question's options without a picture get their word's card
 *      (QuizHandler's /media/game/word.png).</li>
 * <li>POST /v5/challenges/done — the lesson's result (CommitStudyFlowResultReq), kept in
 *      study_results; it marks the challenge done for the uid.</li>
 * <li>POST /v5/challenges/give_challenges_award — the word-preview award, kept in study_awards.</li>
 * <li>POST /v5/popup/study-flow-exit-popup — the exit dialog: two other lessons of study_next.</li>
 * <li>POST /v5/challenges/set_recently_read (login) — SetRecentlyReadReq: the book of a lesson of
 *      study_next becomes the user's last-read one (study_last_read by member id), which the home's
 *      level map marks (isLastRead); a book without a lesson answers 404.</li>
 * <li>POST /v5/study/report_words — the word stage's scores (CommitWordPreviewDataReq), kept in
 *      study_words; answers the stars (UploadWordScoreResult) from the mean score: 80 and up 3,
 *      60 and up 2, 33 and up 1.</li>
 * <li>POST /toto/v3/get_toto_info (login) — the user's pet (FeedHomeInfo: form, level and rates of
 *      toto_info by member id, an egg for a user without one), the server's time in seconds and
 *      the user's coins.</li>
 * </ul>
 * The library's book detail reads {@link #hasPractice}: a book has challenge answers when its
 * lesson in study_next has exercises in study_challenges; and {@link #lessonWords}: the words of
 * the book's lesson (its exercises' words), for the lesson's word stage.
 */
public final class StudyFlowHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/challenges/getNextChallengeInfo", req -> Envelope.ok(withHost(next(req.param("uid", "0"), req.intParam("uid", 0)), req)));
        r.post("/v5/challenges/getChallengeTestsByGid", this::challenge);
        r.post("/v5/challenges/done", this::done);
        r.post("/v5/challenges/give_challenges_award", req -> record("study_awards", body(req)));
        r.post("/v5/popup/study-flow-exit-popup", this::exitPopup);
        r.post("/v5/challenges/set_recently_read", this::setRecentlyRead);
        r.post("/v5/study/report_words", this::words);
        r.post("/toto/v3/get_toto_info", (req, user) -> toto(user));
    }

    /** Whether the lesson of the book (study_next) has practice exercises (study_challenges). */
    static boolean hasPractice(DataStore data, int bookId) {
        return practiceOf(data, bookId) > 0;
    }

    /** The lesson (challenge id) whose exercises practise the book, or 0 when none has any. */
    static int practiceOf(DataStore data, int bookId) {
        for (JsonElement e : data.array("study_next")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() == bookId) {
                JsonElement c = data.object("study_challenges").get(b.get("challengeId").getAsString());
                return c != null && c.getAsJsonObject().has("exercises")
                        && c.getAsJsonObject().getAsJsonArray("exercises").size() > 0
                        ? b.get("challengeId").getAsInt() : 0;
            }
        }
        return 0;
    }

    /** The book the user read last in a lesson (set_recently_read), or 0. */
    static int lastRead(DataStore data, String uid) {
        JsonElement b = data.object("study_last_read").get(uid);
        return b == null ? 0 : b.getAsInt();
    }

    private Envelope setRecentlyRead(ApiRequest req, JsonObject user) {
        int bookId = body(req).has("bookId") ? body(req).get("bookId").getAsInt() : 0;
        synchronized (data.lock()) {
            for (JsonElement e : data.array("study_next")) {
                if (e.getAsJsonObject().get("id").getAsInt() == bookId) {
                    data.object("study_last_read").addProperty(user.get("member_id").getAsString(), bookId);
                    return Envelope.ok(new JsonObject());
                }
            }
        }
        return Envelope.error(Envelope.NOT_FOUND, "no lesson of this book");
    }

    /**
     * The words of a lesson's book: the words of its lesson's exercises (study_challenges), each
     * with its meaning and id from the word bank (words) or lesson_words, their sounds the book's
     * audio on this server.
     */
    static com.google.gson.JsonArray lessonWords(DataStore data, int bookId, String host) {
        com.google.gson.JsonArray words = new com.google.gson.JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : data.array("study_next")) {
            JsonObject b = e.getAsJsonObject();
            JsonElement c = b.get("id").getAsInt() == bookId
                    ? data.object("study_challenges").get(b.get("challengeId").getAsString()) : null;
            if (c == null || !c.getAsJsonObject().has("exercises")) {
                continue;
            }
            for (JsonElement x : c.getAsJsonObject().getAsJsonArray("exercises")) {
                String word = CoreHandler.str(x.getAsJsonObject(), "word", "");
                if (!word.isEmpty() && seen.add(word)) {
                    words.add(wordOf(data, word, b.get("challengeId").getAsInt() * 10 + words.size(), bookId, host));
                }
            }
            if (!words.isEmpty()) {
                return words;
            }
        }
        return words;
    }

    /** A word as the lesson's Words bean: lesson_words' entry or the word bank's, else the word alone under id. */
    private static JsonObject wordOf(DataStore data, String word, int id, int bookId, String host) {
        JsonObject w = null;
        for (java.util.Map.Entry<String, JsonElement> listed : data.object("lesson_words").entrySet()) {
            for (JsonElement e : listed.getValue().getAsJsonArray()) {
                if (w == null && word.equals(CoreHandler.str(e.getAsJsonObject(), "word", ""))) {
                    w = e.getAsJsonObject().deepCopy();
                }
            }
        }
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", id);
            w.addProperty("wordId", id);
            w.addProperty("word", word);
            w.addProperty("define", "");
            w.addProperty("americanPronunciation", "");
            for (JsonElement e : data.array("words")) {
                JsonObject bank = e.getAsJsonObject();
                if (word.equals(CoreHandler.str(bank, "word", ""))) {
                    w.add("id", bank.get("wordId"));
                    w.add("wordId", bank.get("wordId"));
                    w.add("define", bank.get("means"));
                    w.add("americanPronunciation", bank.get("phonetic"));
                }
            }
            w.add("britishPronunciation", w.get("americanPronunciation"));
            w.addProperty("picUrl", "");
            w.addProperty("videoUrl", "");
            w.addProperty("maxScore", 0);
            w.addProperty("isInteractWords", 0);
            w.addProperty("collect", 0);
            w.add("wordLabelList", new com.google.gson.JsonArray());
        }
        String sound = "http://" + host + "/media/fm/page.wav?book=" + bookId + "&word=" + word;
        w.addProperty("americanPronunciationUrl", sound);
        w.addProperty("britishPronunciationUrl", sound);
        return w;
    }

    private Envelope toto(JsonObject user) {
        long uid = user.get("member_id").getAsLong();
        JsonObject info;
        synchronized (data.lock()) {
            JsonElement t = data.object("toto_info").get(String.valueOf(uid));
            info = t == null ? new JsonObject() : t.getAsJsonObject().deepCopy();
            info.addProperty("user_coin", HomeHandler.balance(data, uid));
        }
        if (!info.has("toto_form")) {
            info.addProperty("toto_form", 1);
        }
        info.addProperty("current_time", System.currentTimeMillis() / 1000);
        return Envelope.ok(info);
    }

    private static JsonObject body(ApiRequest req) {
        return req.json() != null ? req.json() : new JsonObject();
    }

    private boolean isDone(String uid, int challengeId) {
        synchronized (data.lock()) {
            for (JsonElement e : data.array("study_results")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("uid") && o.get("uid").getAsString().equals(uid)
                        && o.has("challenges_id") && o.get("challenges_id").getAsInt() == challengeId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next lesson (below), unlock 1 for a member with VIP days left, else the lesson's own. */
    private JsonObject next(String uid, long memberId) {
        JsonObject user = data.userById(memberId);
        JsonObject lesson = next(uid, user).deepCopy();
        if (lesson.has("challengeId") && user != null && CoreHandler.intv(user, "vip_left_days", 0) > 0) {
            lesson.addProperty("unlock", 1);
        }
        return lesson;
    }

    private JsonObject next(String uid, JsonObject user) {
        JsonObject plan = user == null ? null : CoreHandler.obj(user, "plan");
        String level = plan == null ? "" : CoreHandler.str(plan, "current_level", "");
        JsonObject last = null;
        for (JsonElement e : data.array("study_next")) {
            if (!level.isEmpty() && !CoreHandler.str(e.getAsJsonObject(), "levelDesc", "").equalsIgnoreCase(level)) {
                continue;
            }
            last = e.getAsJsonObject();
            if (!isDone(uid, last.get("challengeId").getAsInt())) {
                return last;
            }
        }
        return last == null ? new JsonObject() : last;
    }

    /** A package path of this server ("/library/books/...") as the full URL the app downloads. */
    private static JsonObject withHost(JsonObject lesson, ApiRequest req) {
        JsonObject o = lesson.deepCopy();
        if (o.has("zip") && o.get("zip").getAsString().startsWith("/")) {
            o.addProperty("zip", "http://" + req.header("Host") + o.get("zip").getAsString());
        }
        return o;
    }

    private Envelope challenge(ApiRequest req) {
        JsonElement c = data.object("study_challenges").get(String.valueOf(req.intParam("challenge_id", 0)));
        if (c == null) {
            return Envelope.error(Envelope.NOT_FOUND, "no such challenge");
        }
        JsonObject lesson = c.getAsJsonObject().deepCopy();
        pictures(lesson, req.header("Host"));
        lesson.addProperty("status", isDone(req.param("member_id", "0"), req.intParam("challenge_id", 0)) ? 1 : 0);
        return Envelope.ok(lesson);
    }

    /** A picture question's (subType 1) options without a picture get their word's card (QuizHandler's /media/game/word.png). */
    private static void pictures(JsonObject lesson, String host) {
        if (!lesson.has("exercises")) {
            return;
        }
        for (JsonElement x : lesson.getAsJsonArray("exercises")) {
            if (CoreHandler.intv(x.getAsJsonObject(), "subType", 0) == 1 && x.getAsJsonObject().has("items")) {
                for (JsonElement i : x.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (CoreHandler.str(item, "pictureResource", "").isEmpty()) {
                        item.addProperty("pictureResource", QuizHandler.media("http://" + host, "/media/game/word.png?w=",
                                CoreHandler.str(item, "value", "")));
                    }
                }
            }
        }
    }

    private Envelope done(ApiRequest req) {
        JsonObject r = body(req);
        if (!r.has("challenges_id") || !r.has("uid")) {
            return Envelope.error(Envelope.BAD_REQUEST, "challenges_id and uid are needed");
        }
        return record("study_results", r);
    }

    private Envelope exitPopup(ApiRequest req) {
        int current = req.intParam("challenge_id", 0);
        com.google.gson.JsonArray books = new com.google.gson.JsonArray();
        for (JsonElement e : data.array("study_next")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("challengeId").getAsInt() != current && books.size() < 2) {
                books.add(b);
            }
        }
        JsonObject o = new JsonObject();
        o.add("bookList", books);
        o.addProperty("changeLevel", false);
        return Envelope.ok(o);
    }

    private Envelope words(ApiRequest req) {
        JsonObject r = body(req);
        int sum = 0;
        int count = 0;
        if (r.has("words_list")) {
            for (JsonElement w : r.getAsJsonArray("words_list")) {
                JsonObject o = w.getAsJsonObject();
                sum += o.has("score") ? o.get("score").getAsInt() : 0;
                count++;
            }
        }
        int mean = count == 0 ? 0 : sum / count;
        synchronized (data.lock()) {
            data.array("study_words").add(r);
        }
        JsonObject stars = new JsonObject();
        stars.addProperty("star", mean >= 80 ? 3 : mean >= 60 ? 2 : mean >= 33 ? 1 : 0);
        return Envelope.ok(stars);
    }

    private Envelope record(String section, JsonObject entry) {
        synchronized (data.lock()) {
            data.array(section).add(entry);
        }
        return Envelope.ok(new JsonObject());
    }
}
