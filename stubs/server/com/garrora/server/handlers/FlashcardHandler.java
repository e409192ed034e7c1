package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Vocabulary, flashcards and QR scan.
 * <ul>
 * <li>GET /v2/book/book/info (id, type) — QrcodeApiService.getBookInfo (the scan screen): the book
 *      of a scanned number from the core's books: id, its level's cid and name; an unknown book
 *      answers 404.</li>
 * <li>POST /v6/book/detail (book_id, uid, scan) — QrcodeApiService.fetchBookDetails: LibraryHandler
 *      serves it (code 100000 for a scanned book that is for members only).</li>
 * <li>GET /v5/user/info (login) — CommonApiService.requestUserInfo (the scan's user refresh): the
 *      user as the login answers it.</li>
 * <li>POST /v5/book/all-words (login; uid, status, collect, word, levels, types) — WordsApiService
 *      .queryWords (the vocabulary book, favourites, search): the user's words (those got) in the
 *      order of the word bank, narrowed by study state (status: 1 not got, 2 got, 3 not studied,
 *      4 studied, else all), favourites only (collect 1), a text the word contains (word), levels
 *      and tags; each with its study, got and collect state; count is the number given.</li>
 * <li>POST /v5/book/book-config-map (dict_type) — the vocabulary book's level and tag filters: the
 *      word_dicts of that type, each with the number of words under it (wordNum).</li>
 * <li>POST /v5/words-remember/collect-words (login; words_id, action 1 adds, else takes away) — a
 *      word added to or taken from the user's favourites.</li>
 * <li>GET /v2/book/word/translate (word) — a word's phonetic and meanings from the word bank (the
 *      flashcard word page's sentence words); a word not in the bank answers 404.</li>
 * <li>GET /v5/flashcard/get_word_info (level, version_code, word_id) — the flashcard of a word: its
 *      meaning, picture, example sentences, level name and the next word of the same level.</li>
 * <li>GET /v5/flashcard/get_word_test (level, word_id, uid) — the word's exercises (13: pick the
 *      picture, 15: fill in the missing letter) and the reward of a finished word.</li>
 * <li>POST /v5/flashcard/report_word (login; word_id, event_id, cost_time) — a flashcard word
 *      finished today (flash_days of the member).</li>
 * <li>GET /v5/flashcard/get_word_report (login; date yyyyMMdd) — the words finished that day, and on
 *      how many days the member finished any.</li>
 * <li>POST /v5/words-remember/user-plan (login) — the recite plan: its level (plan_cid), words a
 *      time, words of the level studied, all studied, practice count, study days, finished or not.
 *      A member without a plan gets the first level with more than plan_min_words words, 5 a time.</li>
 * <li>POST /v5/words-remember/set-plan (login; cid, count) — sets the level and words a time.</li>
 * <li>POST /v5/words-remember/get-words-sub (login; stage) — exercises of the plan's next words not
 *      studied (stage 1), of the studied words of the level (stage 3): for each word 16 (pick the
 *      picture), 18 (fill in the letter) and 17 (read it aloud, with the word's sound first).</li>
 * <li>GET /media/words/word.wav (word) — a word's sound of the word bank (a silent WAV of
 *      recite_settings.word_seconds); a word not in the bank answers 404.</li>
 * <li>POST /v5/words-remember/report-stage-finish (login; stage, words_ids, error_sub) — a finished
 *      stage: new words become studied, today counts as a study day, the exercises count as
 *      practice, the wrong ones are kept.</li>
 * <li>POST /v5/ai_word/story_num (login) — stories the member may still make today
 *      (ai_word_settings.daily_stories less today's).</li>
 * <li>POST /v5/ai_word/word_to_story (login; words) — a story made of the chosen words: one
 *      sentence of ai_story_templates for each word, in turn; kept with its id.</li>
 * <li>POST /v5/ai_word/translate (story) — the story in Chinese: each sentence matched to its
 *      template and the word put in as its meaning from the word bank.</li>
 * <li>POST /v5/ai_word/feedback, /v5/ai_word/share_ai_story, /v5/ai_word/ai_story_info (login;
 *      story_id) — a feedback kept, a story marked shared, a story's words and text.</li>
 * </ul>
 * Sections used in the data file (data/flashcard.json): word_dicts, words, word_members,
 * flash_settings, recite_settings, recite_members, ai_word_settings, ai_story_templates,
 * ai_stories, ai_feedback.
 */
public final class FlashcardHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/book/book/info", this::bookInfo);
        r.get("/media/words/word.wav", this::wordAudio);
        r.get("/v5/user/info", this::userInfo);
        r.post("/v5/book/all-words", this::allWords);
        r.post("/v5/book/book-config-map", this::bookConfigMap);
        r.post("/v5/words-remember/collect-words", this::collectWords);
        r.get("/v2/book/word/translate", this::translateWord);
        r.get("/v5/flashcard/get_word_info", this::wordInfo);
        r.get("/v5/flashcard/get_word_test", this::wordTest);
        r.post("/v5/flashcard/report_word", this::reportWord);
        r.get("/v5/flashcard/get_word_report", this::wordReport);
        r.post("/v5/words-remember/user-plan", this::recitePlan);
        r.post("/v5/words-remember/set-plan", this::setRecitePlan);
        r.post("/v5/words-remember/get-words-sub", this::reciteExercises);
        r.post("/v5/words-remember/report-stage-finish", this::reciteStageFinish);
        r.post("/v5/ai_word/story_num", this::storyNum);
        r.post("/v5/ai_word/word_to_story", this::wordToStory);
        r.post("/v5/ai_word/translate", this::translateStory);
        r.post("/v5/ai_word/feedback", this::storyFeedback);
        r.post("/v5/ai_word/share_ai_story", this::shareStory);
        r.post("/v5/ai_word/ai_story_info", this::storyInfo);
    }

    /** The user's word record (got, studied, collected), created empty. */
    private JsonObject member(JsonObject user, String part) {
        JsonObject members = data.object("word_members");
        String id = user.get("member_id").getAsString();
        if (!members.has(id)) {
            members.add(id, new JsonObject());
        }
        JsonObject m = members.getAsJsonObject(id);
        if (!m.has(part)) {
            m.add(part, new JsonObject());
        }
        return m.getAsJsonObject(part);
    }

    private static java.util.List<Integer> ints(JsonObject body, String name) {
        if (body == null || !body.has(name) || !body.get(name).isJsonArray()) {
            return null;
        }
        java.util.List<Integer> list = new java.util.ArrayList<>();
        for (JsonElement e : body.getAsJsonArray(name)) {
            list.add(e.getAsInt());
        }
        return list;
    }

    private Envelope allWords(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject got = member(user, "got");
            JsonObject studied = member(user, "studied");
            JsonObject collected = member(user, "collected");
            int status = req.intParam("status", 0);
            boolean favourites = req.intParam("collect", 0) == 1;
            String text = req.param("word", "").trim().toLowerCase(java.util.Locale.ROOT);
            java.util.List<Integer> levels = ints(req.json(), "levels");
            java.util.List<Integer> types = ints(req.json(), "types");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonElement e : data.array("words")) {
                JsonObject w = e.getAsJsonObject();
                String id = w.get("wordId").getAsString();
                boolean hasGot = got.has(id);
                boolean hasStudy = studied.has(id);
                boolean collect = collected.has(id);
                if (!hasGot && status != 1) {
                    continue;
                }
                if ((status == 1 && hasGot) || (status == 2 && !hasGot) || (status == 3 && hasStudy)
                        || (status == 4 && !hasStudy) || (favourites && !collect)
                        || (!text.isEmpty() && !w.get("word").getAsString().toLowerCase(java.util.Locale.ROOT).contains(text))
                        || (levels != null && !levels.contains(w.get("cid").getAsInt()))) {
                    continue;
                }
                if (types != null) {
                    boolean tagged = false;
                    for (JsonElement t : w.getAsJsonArray("tags")) {
                        tagged |= types.contains(t.getAsInt());
                    }
                    if (!tagged) {
                        continue;
                    }
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("wordId", w.get("wordId").getAsInt());
                bean.addProperty("word", w.get("word").getAsString());
                bean.addProperty("picUrl", w.get("picUrl").getAsString());
                bean.add("wordLabelNameList", w.get("labels"));
                bean.addProperty("hasGot", hasGot ? 1 : 0);
                bean.addProperty("gotTime", hasGot ? got.get(id).getAsString() : "");
                bean.addProperty("hasStudy", hasStudy ? 1 : 0);
                bean.addProperty("studyTime", hasStudy ? studied.get(id).getAsString() : "");
                bean.addProperty("collect", collect ? 1 : 0);
                bean.addProperty("collectTime", collect ? collected.get(id).getAsString() : "");
                list.add(bean);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", list.size());
            answer.add("wordScreenList", list);
            return Envelope.ok(answer);
        }
    }

    private Envelope bookConfigMap(ApiRequest req) {
        synchronized (data.lock()) {
            int type = req.intParam("dict_type", -1);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonElement e : data.array("word_dicts")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("dict_type").getAsInt() != type) {
                    continue;
                }
                int code = d.get("dictCode").getAsInt();
                int count = 0;
                for (JsonElement w : data.array("words")) {
                    JsonObject word = w.getAsJsonObject();
                    boolean under = type == 2 ? word.get("cid").getAsInt() == code
                            : word.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(code));
                    count += under ? 1 : 0;
                }
                JsonObject dict = d.deepCopy();
                dict.remove("dict_type");
                dict.addProperty("wordNum", count);
                list.add(dict);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return Envelope.ok(answer);
        }
    }

    private Envelope collectWords(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            String id = String.valueOf(req.intParam("words_id", -1));
            boolean known = false;
            for (JsonElement e : data.array("words")) {
                known |= e.getAsJsonObject().get("wordId").getAsString().equals(id);
            }
            if (!known) {
                return Envelope.error(Envelope.NOT_FOUND, "word not found");
            }
            JsonObject collected = member(user, "collected");
            if (req.intParam("action", 0) == 1) {
                collected.addProperty(id, java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            } else {
                collected.remove(id);
            }
            return Envelope.ok(new JsonObject());
        }
    }

    private JsonObject book(int id) {
        for (JsonElement e : data.array("books")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int levelCid(String level) {
        for (JsonElement e : data.array("levels")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(level)) {
                return e.getAsJsonObject().get("cid").getAsInt();
            }
        }
        return 0;
    }

    private Envelope bookInfo(ApiRequest req) {
        synchronized (data.lock()) {
            JsonObject book = book(req.intParam("id", -1));
            if (book == null) {
                return Envelope.error(Envelope.NOT_FOUND, "book not found");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", book.get("cid").getAsInt());
            info.addProperty("cid", levelCid(book.get("level").getAsString()));
            info.addProperty("book_name", book.get("title").getAsString());
            return Envelope.ok(info);
        }
    }

    private Envelope userInfo(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            return Envelope.ok(LoginHandler.userEntity(user));
        }
    }

    // ---- flashcards ----

    private JsonObject wordById(int id) {
        for (JsonElement e : data.array("words")) {
            if (e.getAsJsonObject().get("wordId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Envelope wordAudio(ApiRequest req) {
        synchronized (data.lock()) {
            if (wordByText(req.param("word")) == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such word");
            }
            return Envelope.file(FmHandler.silentWav(data.object("recite_settings").get("word_seconds").getAsDouble()),
                    "audio/wav");
        }
    }

    private JsonObject wordByText(String text) {
        for (JsonElement e : data.array("words")) {
            if (e.getAsJsonObject().get("word").getAsString().equalsIgnoreCase(text)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of a level (word_dicts of type 2), "" when there is none. */
    private String levelName(int cid) {
        for (JsonElement e : data.array("word_dicts")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("dict_type").getAsInt() == 2 && d.get("dictCode").getAsInt() == cid) {
                return d.get("dictName").getAsString();
            }
        }
        return "";
    }

    /** The words of a level, in the order of the word bank. */
    private java.util.List<JsonObject> levelWords(int cid) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : data.array("words")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String today() {
        return java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    private Envelope translateWord(ApiRequest req) {
        synchronized (data.lock()) {
            JsonObject w = wordByText(req.param("word", ""));
            if (w == null) {
                return Envelope.error(Envelope.NOT_FOUND, "word not found");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("name", w.get("word").getAsString());
            answer.addProperty("ph_en", text(w, "phonetic"));
            answer.addProperty("ph_am", text(w, "phonetic"));
            answer.addProperty("ph_en_mp3", "");
            answer.addProperty("ph_am_mp3", "");
            JsonObject part = new JsonObject();
            part.addProperty("part", text(w, "part"));
            com.google.gson.JsonArray means = new com.google.gson.JsonArray();
            for (String m : text(w, "means").split("；")) {
                means.add(m);
            }
            part.add("means", means);
            com.google.gson.JsonArray translate = new com.google.gson.JsonArray();
            translate.add(part);
            answer.add("translate", translate);
            return Envelope.ok(answer);
        }
    }

    private Envelope wordInfo(ApiRequest req) {
        synchronized (data.lock()) {
            JsonObject w = wordById(req.intParam("word_id", -1));
            if (w == null) {
                return Envelope.error(Envelope.NOT_FOUND, "word not found");
            }
            int cid = w.get("cid").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("id", w.get("wordId").getAsInt());
            info.addProperty("word", w.get("word").getAsString());
            info.addProperty("define", text(w, "part") + " " + text(w, "means"));
            info.addProperty("americanPronunciationUrl", "");
            info.addProperty("picUrl", w.get("picUrl").getAsString());
            info.addProperty("level", levelName(cid));
            com.google.gson.JsonArray sentences = new com.google.gson.JsonArray();
            if (w.has("sentences")) {
                for (JsonElement e : w.getAsJsonArray("sentences")) {
                    JsonObject s = new JsonObject();
                    s.addProperty("wordSentence", e.getAsString());
                    s.addProperty("wordSentenceAudioUrl", "");
                    sentences.add(s);
                }
            }
            info.add("sentenceInfoList", sentences);
            java.util.List<JsonObject> level = levelWords(cid);
            int at = level.indexOf(w);
            if (at + 1 < level.size()) {
                JsonObject next = new JsonObject();
                next.addProperty("level", levelName(cid));
                next.addProperty("word", level.get(at + 1).get("word").getAsString());
                next.addProperty("versionCode", req.intParam("version_code", 0));
                next.addProperty("wordId", level.get(at + 1).get("wordId").getAsInt());
                info.add("nextWordInfo", next);
            }
            return Envelope.ok(info);
        }
    }

    /**
     * One exercise of a word. Pick the picture (13, 16): the word and the next two words of the bank
     * as options, each with its picture. Fill in the letter (15, 18): the word with its middle letter as "_", that letter
     * and the two after it in the alphabet as options. Read aloud (17) and 14: the word alone; read aloud plays the
     * word's sound first (/media/words/word.wav).
     */
    private JsonObject exercise(JsonObject w, int subType, String host) {
        String word = w.get("word").getAsString();
        JsonObject titles = data.object("flash_settings").getAsJsonObject("exercise_titles");
        JsonObject content = new JsonObject();
        content.addProperty("applicablePage", 0);
        content.addProperty("audioMaterials", subType == 17 ? "http://" + host + "/media/words/word.wav?word=" + word : "");
        content.addProperty("content", word);
        content.addProperty("pictureMaterials", picture(w, host));
        content.addProperty("textMaterials", text(w, "means"));
        content.addProperty("title", text(titles, String.valueOf(subType)));
        content.addProperty("videoMaterials", "");
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        if (subType == 13 || subType == 16) {
            com.google.gson.JsonArray bank = data.array("words");
            int at = 0;
            while (!bank.get(at).getAsJsonObject().get("wordId").equals(w.get("wordId"))) {
                at++;
            }
            for (int i = 0; i < 3; i++) {
                JsonObject o = bank.get((at + i) % bank.size()).getAsJsonObject();
                items.add(item(i == 0, i, o.get("word").getAsString(), picture(o, host)));
            }
        } else if (subType == 15 || subType == 18) {
            int middle = word.length() / 2;
            char letter = word.charAt(middle);
            content.addProperty("content", word.substring(0, middle) + "_" + word.substring(middle + 1));
            for (int i = 0; i < 3; i++) {
                items.add(item(i == 0, i, String.valueOf((char) ('a' + (letter - 'a' + i) % 26)), ""));
            }
        }
        JsonObject exercise = new JsonObject();
        exercise.add("contentResp", content);
        exercise.add("itemRespList", items);
        exercise.addProperty("subType", subType);
        exercise.addProperty("word", word);
        exercise.addProperty("wordId", w.get("wordId").getAsInt());
        return exercise;
    }

    /** The word's picture: its picUrl, else its plain card of its own colour (QuizHandler's /media/game/word.png). */
    private static String picture(JsonObject w, String host) {
        String url = w.get("picUrl").getAsString();
        return !url.isEmpty() ? url : QuizHandler.media("http://" + host, "/media/game/word.png?w=", w.get("word").getAsString());
    }

    private static JsonObject item(boolean right, int order, String value, String picture) {
        JsonObject item = new JsonObject();
        item.addProperty("answerFlag", right ? 1 : 0);
        item.addProperty("itemOrder", order);
        item.addProperty("value", value);
        item.addProperty("textResource", value);
        item.addProperty("pictureResource", picture);
        item.addProperty("audioResource", "");
        item.addProperty("videoResource", "");
        return item;
    }

    private Envelope wordTest(ApiRequest req) {
        synchronized (data.lock()) {
            JsonObject w = wordById(req.intParam("word_id", -1));
            if (w == null) {
                return Envelope.error(Envelope.NOT_FOUND, "word not found");
            }
            com.google.gson.JsonArray exercises = new com.google.gson.JsonArray();
            for (JsonElement t : data.object("flash_settings").getAsJsonArray("flash_sub_types")) {
                exercises.add(exercise(w, t.getAsInt(), req.header("Host")));
            }
            JsonObject answer = new JsonObject();
            answer.add("exercises", exercises);
            answer.add("rewards", data.object("flash_settings").get("rewards").deepCopy());
            return Envelope.ok(answer);
        }
    }

    private Envelope reportWord(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject w = wordById(req.intParam("word_id", -1));
            if (w == null) {
                return Envelope.error(Envelope.NOT_FOUND, "word not found");
            }
            JsonObject days = member(user, "flash_days");
            String day = today();
            if (!days.has(day)) {
                days.add(day, new com.google.gson.JsonArray());
            }
            com.google.gson.JsonArray words = days.getAsJsonArray(day);
            if (!words.contains(w.get("wordId"))) {
                words.add(w.get("wordId").getAsInt());
            }
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope wordReport(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject days = member(user, "flash_days");
            String day = req.param("date", today());
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            if (days.has(day)) {
                for (JsonElement id : days.getAsJsonArray(day)) {
                    list.add(wordById(id.getAsInt()).get("word").getAsString());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("today_count", list.size());
            answer.addProperty("total_days", days.size());
            answer.add("words_list", list);
            return Envelope.ok(answer);
        }
    }

    // ---- recite words ----

    /** The member's recite plan, created on the first level with enough words. */
    private JsonObject plan(JsonObject user) {
        JsonObject members = data.object("recite_members");
        String id = user.get("member_id").getAsString();
        if (!members.has(id)) {
            JsonObject settings = data.object("recite_settings");
            JsonObject plan = new JsonObject();
            for (JsonElement e : data.array("word_dicts")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("dict_type").getAsInt() == 2 && !plan.has("plan_cid")
                        && levelWords(d.get("dictCode").getAsInt()).size() > settings.get("plan_min_words").getAsInt()) {
                    plan.addProperty("plan_cid", d.get("dictCode").getAsInt());
                }
            }
            plan.addProperty("plan_count", settings.get("plan_count").getAsInt());
            plan.addProperty("plan_id", members.size() + 1);
            plan.add("studied", new com.google.gson.JsonArray());
            plan.add("days", new com.google.gson.JsonArray());
            plan.add("errors", new com.google.gson.JsonArray());
            plan.addProperty("sub_num", 0);
            members.add(id, plan);
        }
        return members.getAsJsonObject(id);
    }

    private Envelope recitePlan(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject plan = plan(user);
            int cid = plan.get("plan_cid").getAsInt();
            com.google.gson.JsonArray studied = plan.getAsJsonArray("studied");
            java.util.List<JsonObject> level = levelWords(cid);
            int done = 0;
            for (JsonObject w : level) {
                done += studied.contains(w.get("wordId")) ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("plan_id", plan.get("plan_id").getAsInt());
            answer.addProperty("plan_cid", cid);
            answer.addProperty("plan_count", plan.get("plan_count").getAsInt());
            answer.addProperty("cid_all_words_count", level.size());
            answer.addProperty("cid_has_study_count", done);
            answer.addProperty("has_study_count_all", studied.size());
            answer.addProperty("persist_days", plan.getAsJsonArray("days").size());
            answer.addProperty("sub_num", plan.get("sub_num").getAsInt());
            answer.addProperty("plan_finish", done == level.size() ? 1 : 0);
            return Envelope.ok(answer);
        }
    }

    private Envelope setRecitePlan(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int cid = req.intParam("cid", -1);
            int count = req.intParam("count", 0);
            if (levelName(cid).isEmpty() || count <= 0) {
                return Envelope.error(Envelope.BAD_REQUEST, "no such level or count");
            }
            JsonObject plan = plan(user);
            plan.addProperty("plan_cid", cid);
            plan.addProperty("plan_count", count);
            return Envelope.ok(new JsonObject());
        }
    }

    /** The words of a stage: the plan's next ones not studied (1), or those studied (3). */
    private java.util.List<JsonObject> stageWords(JsonObject plan, int stage) {
        com.google.gson.JsonArray studied = plan.getAsJsonArray("studied");
        java.util.List<JsonObject> words = new java.util.ArrayList<>();
        for (JsonObject w : levelWords(plan.get("plan_cid").getAsInt())) {
            if (words.size() < plan.get("plan_count").getAsInt() && studied.contains(w.get("wordId")) == (stage == 3)) {
                words.add(w);
            }
        }
        return words;
    }

    private Envelope reciteExercises(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject plan = plan(user);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject w : stageWords(plan, req.intParam("stage", 1))) {
                for (JsonElement t : data.object("recite_settings").getAsJsonArray("sub_types")) {
                    list.add(exercise(w, t.getAsInt(), req.header("Host")));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("subList", list);
            return Envelope.ok(answer);
        }
    }

    private Envelope reciteStageFinish(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject plan = plan(user);
            java.util.List<Integer> ids = ints(req.json(), "words_ids");
            if (ids == null || ids.isEmpty()) {
                return Envelope.error(Envelope.BAD_REQUEST, "no words");
            }
            com.google.gson.JsonArray studied = plan.getAsJsonArray("studied");
            for (int id : ids) {
                if (wordById(id) == null) {
                    return Envelope.error(Envelope.NOT_FOUND, "word not found");
                }
                if (req.intParam("stage", 0) == 1 && !studied.contains(new com.google.gson.JsonPrimitive(id))) {
                    studied.add(id);
                }
            }
            com.google.gson.JsonArray days = plan.getAsJsonArray("days");
            if (!days.contains(new com.google.gson.JsonPrimitive(today()))) {
                days.add(today());
            }
            int perWord = data.object("recite_settings").getAsJsonArray("sub_types").size();
            plan.addProperty("sub_num", plan.get("sub_num").getAsInt() + ids.size() * perWord);
            if (req.json().has("error_sub")) {
                plan.getAsJsonArray("errors").addAll(req.json().getAsJsonArray("error_sub"));
            }
            return Envelope.ok(new JsonObject());
        }
    }

    // ---- AI words and story ----

    private int storiesToday(JsonObject user) {
        int n = 0;
        for (JsonElement e : data.array("ai_stories")) {
            JsonObject s = e.getAsJsonObject();
            n += s.get("member_id").getAsLong() == user.get("member_id").getAsLong()
                    && s.get("date").getAsString().equals(today()) ? 1 : 0;
        }
        return n;
    }

    private Envelope storyNum(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("num", Math.max(0, data.object("ai_word_settings").get("daily_stories").getAsInt() - storiesToday(user)));
            return Envelope.ok(answer);
        }
    }

    private Envelope wordToStory(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject body = req.json();
            if (body == null || !body.has("words") || body.getAsJsonArray("words").size() == 0) {
                return Envelope.error(Envelope.BAD_REQUEST, "no words");
            }
            com.google.gson.JsonArray templates = data.array("ai_story_templates");
            StringBuilder story = new StringBuilder();
            int i = 0;
            for (JsonElement word : body.getAsJsonArray("words")) {
                String en = templates.get(i++ % templates.size()).getAsJsonObject().get("en").getAsString();
                story.append(story.length() > 0 ? " " : "").append(en.replace("{w}", word.getAsString()));
            }
            com.google.gson.JsonArray stories = data.array("ai_stories");
            JsonObject s = new JsonObject();
            s.addProperty("story_id", stories.size() + 1);
            s.addProperty("member_id", user.get("member_id").getAsLong());
            s.addProperty("date", today());
            s.add("words", body.getAsJsonArray("words").deepCopy());
            s.addProperty("content", story.toString());
            s.addProperty("shared", 0);
            stories.add(s);
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", true);
            answer.addProperty("content", story.toString());
            answer.addProperty("story_id", s.get("story_id").getAsInt());
            return Envelope.ok(answer);
        }
    }

    /** Each sentence is matched to a template; its word is put in as the bank's first meaning. */
    private Envelope translateStory(ApiRequest req) {
        synchronized (data.lock()) {
            StringBuilder out = new StringBuilder();
            for (String sentence : req.param("story", "").trim().split("(?<=[.!?])\\s+")) {
                String zh = null;
                for (JsonElement e : data.array("ai_story_templates")) {
                    JsonObject t = e.getAsJsonObject();
                    String[] parts = t.get("en").getAsString().split("\\{w\\}", -1);
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(parts[0])
                            + "(.+?)" + java.util.regex.Pattern.quote(parts[1])).matcher(sentence.trim());
                    if (m.matches()) {
                        JsonObject w = wordByText(m.group(1));
                        String mean = w == null ? m.group(1) : text(w, "means").split("；")[0];
                        zh = t.get("zh").getAsString().replace("{w}", mean);
                        break;
                    }
                }
                if (zh == null && !sentence.trim().isEmpty()) {
                    return Envelope.error(Envelope.BAD_REQUEST, "cannot translate: " + sentence);
                }
                out.append(zh == null ? "" : zh);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("translateType", "SUCCESS");
            answer.addProperty("content", out.toString());
            return Envelope.ok(answer);
        }
    }

    private JsonObject story(ApiRequest req, JsonObject user) {
        for (JsonElement e : data.array("ai_stories")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("story_id").getAsInt() == req.intParam("story_id", -1)
                    && s.get("member_id").getAsLong() == user.get("member_id").getAsLong()) {
                return s;
            }
        }
        return null;
    }

    private Envelope storyFeedback(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject f = req.json() == null ? new JsonObject() : req.json().deepCopy();
            data.array("ai_feedback").add(f);
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope shareStory(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject s = story(req, user);
            if (s == null) {
                return Envelope.error(Envelope.NOT_FOUND, "story not found");
            }
            s.addProperty("shared", 1);
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope storyInfo(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject s = story(req, user);
            return s == null ? Envelope.error(Envelope.NOT_FOUND, "story not found") : Envelope.ok(s.deepCopy());
        }
    }
}
