package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Quiz, parent-child games and the 500-word challenge.
 * <ul>
 * <li>POST /v5/book/test — QuizService.getBookTestNew (QuizViewModel): the book's questions from
 *      quiz_tests (a book not there: one a word that its lesson's exercises choose among words, the lesson
 *      StudyFlowHandler.practiceOf gives: which of the words is in the book, each with its meaning from the word
 *      bank or lesson_words) as a BookTestList; option ids are question id × 10 + index, whetherAnswer 1 on the
 *      right one.</li>
 * <li>GET /v2/book/book/test — QuizApiService.getBookTest (old, phonics QuizActivity): the same
 *      questions as BookTest (import_title, translate_title, tdata with is_answer).</li>
 * <li>POST /v5/study/report_advance — the new quiz's report (kept in quiz_reports).</li>
 * <li>POST /v5/study/report_book — NewVersionAboutReportManager.requestReportBook (businesslib), the
 *      time spent on a book's quiz (kept in book_reports); the old quiz gives its stars once it is
 *      answered.</li>
 * <li>POST /v2/member/score/quiz — QuizApiService.postQuizGrade: quiz_json {"0":1,"1":0,...} gives
 *      star = 3 × right / total (whole stars) and gold_star 1 when all are right (kept in
 *      quiz_scores).</li>
 * <li>GET /v2/book/book/activity, /v2/topic/topic/book-topic, /v2/book/book/pages — the book's
 *      games (game_books): interact and topic flags, its words (three picture cards each, the one
 *      named like the word is right; each card's picture below) and its sentences.</li>
 * <li>GET /media/game/word.png?w= — a word card's picture: a plain card in the word's own colour.</li>
 * <li>GET /media/words500/word.wav?w= — the sound of a word of a pass (a silent WAV of
 *      words500.word_seconds); a word of no pass answers 404.</li>
 * <li>POST /v2/member/interaction/add, /v2/member/score/pk-add — game results (game_reports).</li>
 * <li>GET /v2/words/pass/home-page, /v2/words/pass/info, POST /v2/words/pass/submit,
 *      /v2/words/pass/reward, GET /v2/words/pass/words — the word map (login): the user's pass
 *      (words500_progress), a pass's words (each its picture and sound) and its two quizzes, the next pass done, the word
 *      search by level cid and name (an empty name lists every word; a card sounds its word).</li>
 * </ul>
 */
public final class QuizHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/book/test", req -> Envelope.ok(bookTestList(req.intParam("book_id", 0))));
        r.get("/v2/book/book/test", req -> Envelope.ok(oldBookTest(req.intParam("book_id", 0))));
        r.post("/v5/study/report_advance", req -> record("quiz_reports", req.json() != null ? req.json() : new JsonObject()));
        r.post("/v2/member/score/quiz", this::quizScore);
        r.post("/v5/study/report_book", req -> record("book_reports", req.json() != null ? req.json() : new JsonObject()));
        r.get("/v2/book/book/activity", this::bookActivity);
        r.get("/v2/topic/topic/book-topic", req -> Envelope.ok(bookWords(req.param("book_id", ""), "http://" + req.header("Host"))));
        r.get("/media/game/word.png", req -> Envelope.file(wordPicture(req.param("w", "")), "image/png"));
        r.get("/v2/book/book/pages", req -> Envelope.ok(gameBook(req.param("book_id", "")).getAsJsonArray("pages")));
        r.post("/v2/member/interaction/add", req -> record("game_reports", form(req, "words", "book_id", "duration")));
        r.post("/v2/member/score/pk-add", req -> record("game_reports", form(req, "sentences", "book_id", "score", "duration")));
        r.get("/v2/words/pass/home-page", (req, user) -> Envelope.ok(home(user)));
        r.get("/media/words500/word.wav", this::wordSound);
        r.get("/v2/words/pass/info", req -> passInfo(req.param("pass_id", ""), "http://" + req.header("Host")));
        r.post("/v2/words/pass/submit", this::submitPass);
        r.post("/v2/words/pass/reward", (req, user) -> Envelope.ok(new JsonObject()));
        r.get("/v2/words/pass/words", req -> Envelope.ok(searchWords(req.param("cid", ""), req.param("name", ""), "http://" + req.header("Host"))));
    }

    private JsonArray tests(int bookId) {
        JsonElement e = data.object("quiz_tests").get(String.valueOf(bookId));
        return e == null ? lessonTests(bookId) : e.getAsJsonArray();
    }

    /** quiz_tests' questions made of the book's lesson: each word an exercise chooses, among the exercise's words. */
    private JsonArray lessonTests(int bookId) {
        JsonArray tests = new JsonArray();
        int lesson = StudyFlowHandler.practiceOf(data, bookId);
        JsonObject book = LibraryHandler.book(data, bookId);
        JsonElement title = book == null ? null : book.get("title");
        if (lesson == 0 || title == null) {
            return tests;
        }
        java.util.Set<String> asked = new java.util.HashSet<>();
        JsonArray exercises = data.object("study_challenges").getAsJsonObject(String.valueOf(lesson)).getAsJsonArray("exercises");
        for (int k = 0; k < exercises.size(); k++) {
            JsonObject x = exercises.get(k).getAsJsonObject();
            if (!x.has("items") || !x.has("word") || !asked.add(x.get("word").getAsString())) {
                continue;
            }
            JsonArray options = new JsonArray();
            for (JsonElement i : x.getAsJsonArray("items")) {
                JsonArray o = new JsonArray();
                o.add(i.getAsJsonObject().get("value"));
                o.add(meaning(i.getAsJsonObject().get("value").getAsString()));
                o.add(i.getAsJsonObject().get("answerFlag").getAsInt() == 1);
                options.add(o);
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", lesson * 10 + k + 1);
            q.addProperty("stem", "Which word is in \"" + title.getAsString() + "\"?");
            q.addProperty("stem_cn", "哪个单词在《" + title.getAsString() + "》里？");
            q.add("options", options);
            tests.add(q);
        }
        return tests;
    }

    /** A word's meaning: the word bank's (flashcard.json's words), else lesson_words', else none. */
    private String meaning(String word) {
        for (JsonElement e : data.array("words")) {
            if (word.equals(e.getAsJsonObject().get("word").getAsString())) {
                return e.getAsJsonObject().get("means").getAsString();
            }
        }
        for (java.util.Map.Entry<String, JsonElement> listed : data.object("lesson_words").entrySet()) {
            for (JsonElement e : listed.getValue().getAsJsonArray()) {
                if (word.equals(e.getAsJsonObject().get("word").getAsString())) {
                    return e.getAsJsonObject().get("define").getAsString();
                }
            }
        }
        return "";
    }

    private JsonObject bookTestList(int bookId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : tests(bookId)) {
            JsonObject q = e.getAsJsonObject();
            int id = q.get("id").getAsInt();
            JsonArray answers = new JsonArray();
            JsonArray options = q.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) {
                JsonArray o = options.get(i).getAsJsonArray();
                JsonObject a = new JsonObject();
                a.addProperty("answer", o.get(0).getAsString());
                a.addProperty("answerChinese", o.get(1).getAsString());
                a.addProperty("id", id * 10 + i);
                a.addProperty("subjectId", id);
                a.addProperty("whetherAnswer", o.get(2).getAsBoolean() ? 1 : 0);
                answers.add(a);
            }
            JsonObject t = new JsonObject();
            t.add("answerList", answers);
            t.addProperty("id", id);
            t.addProperty("pictureBookId", bookId);
            t.addProperty("stemChinese", q.get("stem_cn").getAsString());
            t.addProperty("stemEnglish", q.get("stem").getAsString());
            t.addProperty("subjectNum", list.size() + 1);
            list.add(t);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private JsonArray oldBookTest(int bookId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : tests(bookId)) {
            JsonObject q = e.getAsJsonObject();
            JsonArray tdata = new JsonArray();
            JsonArray options = q.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("title", options.get(i).getAsJsonArray().get(0).getAsString());
                t.addProperty("is_answer", options.get(i).getAsJsonArray().get(2).getAsBoolean());
                t.addProperty("position", i);
                tdata.add(t);
            }
            JsonObject b = new JsonObject();
            b.addProperty("import_title", q.get("stem").getAsString());
            b.addProperty("translate_title", q.get("stem_cn").getAsString());
            b.add("tdata", tdata);
            result.add(b);
        }
        return result;
    }

    private Envelope quizScore(ApiRequest req) {
        JsonObject answers;
        try {
            answers = JsonParser.parseString(req.param("quiz_json", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Envelope.error(Envelope.BAD_REQUEST, "quiz_json");
        }
        int right = 0;
        for (String k : answers.keySet()) {
            right += answers.get(k).getAsInt() == 1 ? 1 : 0;
        }
        int total = answers.size();
        JsonObject star = new JsonObject();
        star.addProperty("star", total == 0 ? 0 : 3 * right / total);
        star.addProperty("gold_star", total > 0 && right == total ? 1 : 0);
        JsonObject kept = star.deepCopy();
        kept.addProperty("book_id", req.param("book_id", ""));
        kept.addProperty("duration", req.intParam("duration", 0));
        synchronized (data.lock()) {
            data.array("quiz_scores").add(kept);
        }
        return Envelope.ok(star);
    }

    private JsonObject gameBook(String bookId) {
        JsonElement e = data.object("game_books").get(bookId);
        if (e != null) {
            return e.getAsJsonObject();
        }
        JsonObject none = new JsonObject();
        none.add("words", new JsonArray());
        none.add("pages", new JsonArray());
        return none;
    }

    private Envelope bookActivity(ApiRequest req) {
        String bookId = req.param("book_id", "");
        JsonObject book = gameBook(bookId);
        JsonObject info = new JsonObject();
        info.addProperty("id", req.intParam("book_id", 0));
        info.addProperty("book_name", book.has("book_name") ? book.get("book_name").getAsString() : "");
        info.addProperty("interact", book.has("interact") ? book.get("interact").getAsInt() : 0);
        info.addProperty("topic", book.has("topic") ? book.get("topic").getAsInt() : 0);
        info.addProperty("quiz", tests(req.intParam("book_id", 0)).size() > 0 ? 1 : 0);
        return Envelope.ok(info);
    }

    private JsonArray bookWords(String bookId, String base) {
        JsonArray result = new JsonArray();
        for (JsonElement e : gameBook(bookId).getAsJsonArray("words")) {
            JsonObject w = e.getAsJsonObject();
            String title = w.get("title").getAsString();
            JsonArray quiz = new JsonArray();
            int n = 0;
            for (JsonElement c : w.getAsJsonArray("cards")) {
                JsonObject card = new JsonObject();
                card.addProperty("words_id", w.get("id").getAsInt() * 10 + n++);
                card.addProperty("title", c.getAsString());
                card.addProperty("pic_path", media(base, "/media/game/word.png?w=", c.getAsString()));
                card.addProperty("flag", title.equals(c.getAsString()));
                quiz.add(card);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", w.get("id").getAsInt());
            bean.addProperty("title", title);
            bean.addProperty("audio", "");
            bean.addProperty("type", 1);
            bean.add("quiz", quiz);
            result.add(bean);
        }
        return result;
    }

    /** A word card's picture (no art to be had): a plain card in the word's own colour, so the cards tell apart. */
    private static byte[] wordPicture(String word) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((float) ((word.hashCode() & 0xffff) * 0.618034 % 1), 0.55f, 0.95f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonObject form(ApiRequest req, String game, String... names) {
        JsonObject o = new JsonObject();
        o.addProperty("game", game);
        for (String n : names) {
            o.addProperty(n, req.param(n, ""));
        }
        return o;
    }

    private Envelope record(String section, JsonObject entry) {
        synchronized (data.lock()) {
            data.array(section).add(entry);
        }
        return Envelope.ok(new JsonObject());
    }

    private JsonObject words500() {
        return data.object("words500");
    }

    private int curPass(JsonObject user) {
        JsonElement p = data.object("words500_progress").get(user.get("member_id").getAsString());
        return p == null ? 0 : p.getAsInt();
    }

    private JsonObject home(JsonObject user) {
        JsonObject w = words500();
        int cur = curPass(user);
        JsonArray words = w.getAsJsonArray("words");
        int learned = 0;
        String next = "";
        for (JsonElement e : words) {
            int pass = e.getAsJsonObject().get("pass_id").getAsInt();
            if (pass <= cur) {
                learned++;
            } else if (next.isEmpty()) {
                next = e.getAsJsonObject().get("name").getAsString();
            }
        }
        int perDay = w.get("words_day").getAsInt();
        JsonObject h = new JsonObject();
        h.addProperty("words_num", String.valueOf(words.size()));
        h.addProperty("words_day", String.valueOf(perDay));
        h.addProperty("cur_pass", String.valueOf(cur));
        h.addProperty("total_pass", w.get("total_pass").getAsString());
        h.addProperty("learn_words", String.valueOf(learned));
        h.addProperty("pass_day", String.valueOf((words.size() - learned + perDay - 1) / perDay));
        int behind = 0;
        for (String k : data.object("words500_progress").keySet()) {
            behind += data.object("words500_progress").get(k).getAsInt() < cur ? 1 : 0;
        }
        h.addProperty("over_user", String.valueOf(behind));
        h.addProperty("words", next);
        h.addProperty("stars", "0");
        return h;
    }

    /** A word's picture and sound as the stand-in serves them. */
    static String media(String base, String path, String word) {
        return base + path + java.net.URLEncoder.encode(word, java.nio.charset.StandardCharsets.UTF_8);
    }

    private Envelope wordSound(ApiRequest req) {
        synchronized (data.lock()) {
            for (String pass : words500().getAsJsonObject("passes").keySet()) {
                if (words500().getAsJsonObject("passes").getAsJsonObject(pass).getAsJsonArray("words")
                        .contains(new com.google.gson.JsonPrimitive(req.param("w", "")))) {
                    return Envelope.file(FmHandler.silentWav(words500().get("word_seconds").getAsDouble()), "audio/wav");
                }
            }
            return Envelope.error(Envelope.NOT_FOUND, "no such word");
        }
    }

    private Envelope passInfo(String passId, String base) {
        JsonElement p = words500().getAsJsonObject("passes").get(passId);
        if (p == null) {
            return Envelope.error(Envelope.BAD_REQUEST, "no pass " + passId);
        }
        JsonArray names = p.getAsJsonObject().getAsJsonArray("words");
        String type = p.getAsJsonObject().get("type").getAsString();
        JsonArray one = new JsonArray();
        JsonArray two = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i).getAsString();
            JsonObject word = new JsonObject();
            word.addProperty("id", passId + "_" + i);
            word.addProperty("name", name);
            word.addProperty("pic_path", media(base, "/media/game/word.png?w=", name));
            word.addProperty("audio_path", media(base, "/media/words500/word.wav?w=", name));
            word.addProperty("pass_type", type);
            one.add(word);
            JsonObject quiz = word.deepCopy();
            JsonArray options = new JsonArray();
            for (JsonElement n : names) {
                JsonObject o = new JsonObject();
                o.addProperty("title", n.getAsString());
                o.addProperty("pic_path", media(base, "/media/game/word.png?w=", n.getAsString()));
                o.addProperty("flag", n.getAsString().equals(name));
                options.add(o);
            }
            quiz.add("quiz", options);
            two.add(quiz);
        }
        JsonObject info = new JsonObject();
        info.add("one", one);
        info.add("two", two);
        info.add("three", two.deepCopy());
        return Envelope.ok(info);
    }

    /** Passing the next pass moves the user on; a pass already done or further on changes nothing. */
    private Envelope submitPass(ApiRequest req, JsonObject user) {
        int pass;
        try {
            pass = Integer.parseInt(req.param("pass_id", ""));
        } catch (NumberFormatException e) {
            return Envelope.error(Envelope.BAD_REQUEST, "pass_id");
        }
        synchronized (data.lock()) {
            if (pass == curPass(user) + 1) {
                data.object("words500_progress").addProperty(user.get("member_id").getAsString(), pass);
            }
            return Envelope.ok(home(user));
        }
    }

    private JsonObject searchWords(String cid, String name, String base) {
        JsonObject w = words500();
        JsonArray levelList = new JsonArray();
        JsonArray groups = new JsonArray();
        int count = 0;
        String query = name.trim().toLowerCase();
        for (JsonElement l : data.array("levels")) {
            String levelCid = l.getAsJsonObject().get("cid").getAsString();
            if (!cid.isEmpty() && !cid.equals(levelCid)) {
                continue;
            }
            JsonArray group = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("words")) {
                JsonObject word = e.getAsJsonObject();
                if (levelCid.equals(word.get("cid").getAsString())
                        && word.get("name").getAsString().toLowerCase().contains(query)) {
                    JsonObject s = word.deepCopy();
                    s.addProperty("pic_path", "");
                    s.addProperty("audio_path", "");
                    s.addProperty("book_pic_path", "");
                    s.addProperty("book_audio_path", media(base, "/media/words500/word.wav?w=", word.get("name").getAsString()));
                    group.add(s);
                }
            }
            if (group.size() > 0) {
                JsonObject level = new JsonObject();
                level.addProperty(levelCid, l.getAsJsonObject().get("name").getAsString());
                levelList.add(level);
                groups.add(group);
                count += group.size();
            }
        }
        JsonObject result = new JsonObject();
        result.add("level_list", levelList);
        result.addProperty("words_num", count);
        result.add("words", groups);
        return result;
    }
}
