package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Vocabulary, flashcards and QR scan (J30, J31, J32, J35).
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
 * </ul>
 * Sections used in the data file (data/flashcard.json): word_dicts, words, word_members.
 */
public final class FlashcardHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/book/book/info", this::bookInfo);
        r.get("/v5/user/info", this::userInfo);
        r.post("/v5/book/all-words", this::allWords);
        r.post("/v5/book/book-config-map", this::bookConfigMap);
        r.post("/v5/words-remember/collect-words", this::collectWords);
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
}
