package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Library.
 * <ul>
 * <li>POST /v5/ai_word/is_open (login) — TrainService.getAiEntrance (the extension centre,
 *      ExtendTrainActivityNew): AiEntranceData, is_open 1 when the user is one of
 *      ai_word.open_members, with the section's tag.</li>
 * <li>GET /v2/member/mystory/list (login) — MystoryApiService.getMyStoryList (MyStoryListFragment):
 *      MyStoryList of the user's recordings in stories, newest first, page by page (page, rows),
 *      grouped by their create_date, each with the share_data its share button hands on; total_num counts them all.</li>
 * <li>GET /v2/member/mystory/info (login) — MystoryApiService.getMyStoryInfo (MyStoryInfoActivity):
 *      MyStoryInfoData of the user's recording report_sn: like_num and its pages (attr_list);
 *      another user's or an unknown recording answers 404.</li>
 * <li>POST /v2/member/mystory/remove (login) — MystoryApiService.postDeleteMyStory: removes the
 *      user's recording report_sn.</li>
 * <li>POST /v2/member/mystory/share-num (login) — myStoryShareNum (the list's share): counts up the share_num of the
 *      user's recording report_sn; an unknown one answers 404.</li>
 * <li>GET /v5/study/book_opus_detail (login) — MystoryApiService.getMyStoryInfoV5
 *      (MyStoryInfoActivityV5): StudyResultDetail of the user's work opus_id (a recording of
 *      stories): its pages with their recordings (video_url); another user's answers 404.</li>
 * <li>POST /v6/book/list (login) — CommonApiService.getBookListV6 (the library home's RAZ list,
 *      BookCacheManager) and FmViewModelV6's lists: the books of api-data.json as BookBeanV5 (level
 *      1, RAZ, holds them all, -1 any series; 60 剑桥, 80 and 90 those whose series lists it), each with its theme
 *      (themeDesc its name), those of the levels lower_level when given; favourite 1 keeps the user's
 *      favourites (favourite_book_ids), favourite 2, status 1 and books_type 3 (the last three) the
 *      books the user has read (seen_book_ids), newest first; md5 is a digest of the ids. unlock is
 *      1 for a free book, a member's (vip_left_days) or an unlocked one.</li>
 * <li>POST /v6/book/detail (login) — ApiService.fetchBookDetails (BookDetailsActivityV3), FM's fetchBookDetailsV6,
 *      QrcodeApiService.fetchBookDetails and PhonicsService's (a phonics book is PhonicsHandler's
 *      phonicsDetail): the book's BookDetails, its pages (its game book's sentences, else
 *      fm_settings.pages_per_book of its title) with their audio (FmHandler's /media/fm/page.wav) and direction
 *      (the book's page_direction, 1 unless given), and inFm (in
 *      the user's fm_lists), its words (book_words); signCheck is "id_x_permission" under the play key (AES/CBC, the key as
 *      IV, Base64), permission 1 when the book is open to the user, 0 when not; the package
 *      (zip) is served below. A scanned book (scan 1) that is not open answers code 100000
 *      (members only). An unknown book answers 404.</li>
 * <li>POST /v2/member/book/favourite (login) — ApiService.collection: book_id "[id]", type 1
 *      adds the book to the user's favourites, 2 removes it; FavoriteResult success 1.</li>
 * <li>GET /v2/book/ai-lesson/get-cat-tab — the AI animations' categories (LibEntranceVm's filter, AIAnimationListApi):
 *      the levels that have a book with an AI lesson (cid, cat_name).</li>
 * <li>GET /v2/book/ai-lesson/list-v2 (login; type 0 all, 1 the user's latest) — AiAnimationService: the books
 *      with an AI lesson as AiAnimationBean (unlock 1 when the book is open to the user, else 0); type 1
 *      keeps those the user played (ai_lesson_played), newest first.</li>
 * <li>POST /v5/book/ai-lesson-list (login; cid, current from 1, size) — AIAnimationListApi.getAiAnimatonsV5
 *      (AIAnimationListActivityV5's level tabs): AiAnimaResp, that page of the books with an AI lesson of the level cid
 *      (every level for 0), each as list-v2's, with total and pages.</li>
 * <li>POST /v5/book/ai-lesson-play-info (login; book_id) — AiAnimationService, BookDetailsVM: the video of
 *      a book's AI lesson (videoId, region, playAuth under the play key as PlayAuthDecrypt reads it) and
 *      marks it played; a book without an AI lesson answers 404, one not open to the user 100000.</li>
 * <li>POST /v5/book/words-single (login; word_id) — VocabularyViewModel.fetchWordDetails (WordDetailsActivity): the
 *      word bank's word, the books that have it (one of its sentences each, open or not to the user), its tags, the
 *      user's favourite and studied marks; a word of a book's lesson (the detail's wordsList, StudyFlowHandler's
 *      lessonWords) that the bank has not: that word with the book and its page that holds the word (else its first);
 *      an unknown word answers 404.</li>
 * <li>GET /v2/book/book/preview-words (login; book_id) — the older word cards (WordCardActivityV2): the book's words
 *      as WordCardData (book_words in the word bank) with the user's favourite mark.</li>
 * <li>GET /v2/member/member/flash-card-recommend (login) — the word cards' flash-card offer: recommend 1 for a
 *      member without VIP days.</li>
 * <li>POST /v2/member/look/batch (login) — LibraryApiService.uploadLookBatch (the download page, once a
 *      book is unpacked): book_id "[id,...]", the known books become the user's newest seen ones
 *      (seen_book_ids).</li>
 * <li>GET /library/books/b{id}.zip — the book (or phonics book) package BookDownloadingActivity downloads: a zip
 *      (AES) with the book's book.json and its pages' sounds (mp3/p{n}.wav, as /media/fm/page.wav), under the password NativeLib.getZipPassword gives the app
 *      (first 16 hex digits of SHA-256("app_id:book-zip")). An unknown book answers 404.</li>
 * </ul>
 * Sections used in the data file (data/library.json): book_themes (a theme's name by its value), ai_word, stories, book_words (a book's word ids in the word
 * bank, flashcard.json's words, with word_members' marks), book_packages (play_key,
 * app_id; each user's ai_lesson_key, which the login answers carry, is the play key under the app's key);
 * api-data.json's books, levels and users; fm.json's fm_settings and fm_lists; quiz.json's game_books (topic).
 */
public final class LibraryHandler implements ModuleHandler {

    /** The answer's code for a scanned book (scan 1) that is for members only. */
    static final int VIP_ONLY = 100000;

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/ai_word/is_open", this::aiWordOpen);
        r.get("/v2/member/mystory/list", this::storyList);
        r.get("/v2/member/mystory/info", this::storyInfo);
        r.post("/v2/member/mystory/remove", this::storyRemove);
        r.post("/v2/member/mystory/share-num", this::storyShared);
        r.get("/v5/study/book_opus_detail", this::opusDetail);
        r.post("/v6/book/list", this::bookList);
        r.post("/v6/book/detail", (req, user) -> bookDetail(data, req, user));
        r.post("/v2/member/book/favourite", this::favourite);
        r.get("/v2/book/ai-lesson/get-cat-tab", this::aiLessonTabs);
        r.get("/v2/book/ai-lesson/list-v2", this::aiLessonList);
        r.post("/v5/book/ai-lesson-list", this::aiLessonListV5);
        r.post("/v5/book/ai-lesson-play-info", this::aiLessonPlayInfo);
        r.post("/v5/book/words-single", this::wordDetails);
        r.get("/v2/book/book/preview-words", this::wordCards);
        r.get("/v2/member/member/flash-card-recommend", (req, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("recommend", user.get("vip_left_days").getAsInt() > 0 ? 0 : 1);
            return Envelope.ok(o);
        });
        r.post("/v2/member/look/batch", this::lookBatch);
        for (JsonElement b : data.array("books")) {
            int id = b.getAsJsonObject().get("cid").getAsInt();
            r.get("/library/books/b" + id + ".zip", req -> bookPackage(id, req));
        }
        for (JsonElement b : data.array("phonics_books")) {
            int id = b.getAsJsonObject().get("id").getAsInt();
            r.get("/library/books/b" + id + ".zip", req -> bookPackage(id, req));
        }
    }

    static JsonObject book(DataStore data, int id) {
        for (JsonElement e : data.array("books")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int levelCid(DataStore data, String name) {
        for (JsonElement e : data.array("levels")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("cid").getAsInt();
            }
        }
        return 0;
    }

    private static boolean has(JsonObject user, String list, int id) {
        if (!user.has(list)) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray(list)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** Free books, a member's books and the books the user unlocked are open. */
    private static boolean open(JsonObject user, JsonObject book) {
        return book.get("free").getAsBoolean() || user.get("vip_left_days").getAsInt() > 0
                || has(user, "unlocked_book_ids", book.get("cid").getAsInt());
    }

    private Envelope bookList(ApiRequest req, JsonObject user) throws Exception {
        synchronized (data.lock()) {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            java.util.List<Integer> ids = new java.util.ArrayList<>();
            int level = req.intParam("level", 1);
            boolean recent = req.intParam("books_type", 0) == 3;
            boolean favourites = req.intParam("favourite", 0) == 1;
            if (favourites || recent || req.intParam("status", 0) == 1 || req.intParam("favourite", 0) == 2) {
                String listName = favourites ? "favourite_book_ids" : "seen_book_ids";
                com.google.gson.JsonArray seen = user.has(listName) ? user.getAsJsonArray(listName)
                        : new com.google.gson.JsonArray();
                for (int i = seen.size() - 1; i >= 0 && (!recent || ids.size() < 3); i--) {
                    JsonObject b = book(data, seen.get(i).getAsInt());
                    if (b != null && inSeries(b, level)) {
                        ids.add(seen.get(i).getAsInt());
                    }
                }
            } else {
                JsonObject q = req.json();
                JsonElement lower = q == null ? null : q.get("lower_level");
                for (JsonElement e : data.array("books")) {
                    JsonObject b = e.getAsJsonObject();
                    if (inSeries(b, level) && (lower == null || !lower.isJsonArray() || lower.getAsJsonArray()
                            .contains(new com.google.gson.JsonPrimitive(levelCid(data, b.get("level").getAsString()))))) {
                        ids.add(b.get("cid").getAsInt());
                    }
                }
            }
            for (int id : ids) {
                JsonObject b = book(data, id);
                boolean seen = has(user, "seen_book_ids", id);
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("pictureBookName", b.get("title").getAsString());
                bean.addProperty("pictureBookCover", "");
                bean.addProperty("wordNum", b.get("title").getAsString().split(" ").length * 12);
                bean.addProperty("lowerLevel", levelCid(data, b.get("level").getAsString()));
                bean.addProperty("lowerLevelDesc", b.get("level").getAsString());
                bean.addProperty("level", level == -1 ? 1 : level);
                bean.add("theme", b.get("theme"));
                bean.addProperty("themeDesc", themeName(data, b));
                bean.addProperty("unlock", open(user, b) ? 1 : 0);
                bean.addProperty("useType", b.get("free").getAsBoolean() ? 0 : 1);
                bean.addProperty("isRead", seen ? 1 : 0);
                bean.addProperty("readStatus", seen ? 1 : 0);
                bean.addProperty("zip", "/library/books/b" + id + ".zip");
                list.add(bean);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            answer.addProperty("md5", md5(ids.toString()));
            return Envelope.ok(answer);
        }
    }

    /** RAZ (level 1, -1 any series) holds every book; another series (60 剑桥, 80, 90) the books whose series lists it. */
    private static boolean inSeries(JsonObject book, int level) {
        return level == 1 || level == -1
                || book.has("series") && book.getAsJsonArray("series").contains(new com.google.gson.JsonPrimitive(level));
    }

    /** The name of the book's theme (library.json's book_themes). */
    private static String themeName(DataStore data, JsonObject book) {
        return data.object("book_themes").get(book.get("theme").getAsString()).getAsString();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static Envelope bookDetail(DataStore data, ApiRequest req, JsonObject user) throws Exception {
        synchronized (data.lock()) {
            int id = req.intParam("book_id", 0);
            JsonObject b = book(data, id);
            JsonObject phonics = b == null ? PhonicsHandler.phonicsDetail(data, id, user) : null;
            if (phonics != null) {
                // Its permission is signed as the other books' is: open when unlocked (free, or a member's).
                phonics.addProperty("signCheck", sign(id + "_x_" + phonics.get("unlock").getAsInt(),
                        data.object("book_packages").get("play_key").getAsString()));
                // Its pages and package as a book's (the read and read-along steps download the package).
                JsonObject asBook = new JsonObject();
                asBook.addProperty("cid", id);
                asBook.addProperty("title", phonics.get("pictureBookName").getAsString());
                phonics.add("contentList", pages(data, req, asBook));
                for (String list : new String[] {"classifyIdList", "labelIdList", "interactiveWordList"}) {
                    phonics.add(list, new com.google.gson.JsonArray());
                }
                phonics.addProperty("zip", "http://" + req.header("Host") + "/library/books/b" + id + ".zip");
                return Envelope.ok(phonics);
            }
            if (b == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such book");
            }
            if (req.intParam("scan", 0) == 1 && !open(user, b)) {
                return Envelope.error(VIP_ONLY, "members only");
            }
            JsonObject keys = data.object("book_packages");
            String level = b.get("level").getAsString();
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("book_id", id);
            d.addProperty("pictureBookName", b.get("title").getAsString());
            d.addProperty("book_name", b.get("title").getAsString());
            d.addProperty("pictureBookAuthor", "ABC Reading");
            d.addProperty("levelDesc", level);
            for (String text : new String[] {"audioGuide", "illustrator", "interactionBookUrl", "introduction",
                    "jsonFile", "pictureBookCover", "stageDesc",
                    "useTypeDesc", "videoUrl", "year", "readTime", "zipV2"}) {
                d.addProperty(text, "");
            }
            String theme = themeName(data, b);
            d.addProperty("themeDesc", theme);
            d.addProperty("ThemeCn", theme);
            for (String list : new String[] {"classifyIdList", "labelIdList", "interactiveWordList"}) {
                d.add(list, new com.google.gson.JsonArray());
            }
            com.google.gson.JsonArray bookWords = words(data, req, id);
            d.add("wordsList", bookWords.size() > 0 ? bookWords
                    : StudyFlowHandler.lessonWords(data, id, req.header("Host")));
            d.add("contentList", pages(data, req, b));
            // About a minute a page (BookDetailItemAbFragmentV3 shows it with "min").
            d.addProperty("readTime", String.valueOf(d.getAsJsonArray("contentList").size()));
            d.addProperty("level", 1);
            d.addProperty("lowerLevel", levelCid(data, level));
            d.addProperty("lowerLevelDesc", level);
            d.addProperty("useType", b.get("free").getAsBoolean() ? 0 : 1);
            d.addProperty("unlock", open(user, b) ? 1 : 0);
            d.addProperty("wordNum", b.get("title").getAsString().split(" ").length * 12);
            boolean inFm = false;
            JsonObject fmLists = data.object("fm_lists");
            String member = String.valueOf(user.get("member_id").getAsLong());
            if (fmLists.has(member)) {
                inFm = fmLists.getAsJsonArray(member).contains(new com.google.gson.JsonPrimitive(id));
            }
            d.addProperty("inFm", inFm ? 1 : 0);
            // 1 plays, 4 shows the SVIP dialog (BaseBookDetailItemFragmentV3), 0 none.
            d.addProperty("hasAiLesson", b.get("ai_lesson").getAsBoolean() ? (open(user, b) ? 1 : 4) : 0);
            // The parent-child games (quiz.json's game_books, QuizHandler) open from the entry topic 1 shows.
            JsonObject games = data.object("game_books");
            d.addProperty("topic", games.has(String.valueOf(id)) && games.getAsJsonObject(String.valueOf(id)).has("topic")
                    ? games.getAsJsonObject(String.valueOf(id)).get("topic").getAsInt() : 0);
            d.addProperty("hasRepeat", 1);
            d.addProperty("hasWords", d.getAsJsonArray("wordsList").size() > 0 ? 1 : 0);
            d.addProperty("HasQuiz", 1);
            d.addProperty("hasChallengeAnswer", StudyFlowHandler.hasPractice(data, id) ? 1 : 0);
            d.addProperty("challengeId", StudyFlowHandler.practiceOf(data, id)); // 练绘本 opens this lesson's exercises
            d.addProperty("favourite", has(user, "favourite_book_ids", id) ? 1 : 0);
            // 1: on the shelf (every book of the data is), which lets the detail's favourite and FM act.
            d.addProperty("status", 1);
            d.addProperty("isRead", has(user, "seen_book_ids", id) ? 1 : 0);
            d.addProperty("zip", "http://" + req.header("Host") + "/library/books/b" + id + ".zip");
            d.addProperty("signCheck", sign(id + "_x_" + (open(user, b) ? 1 : 0), keys.get("play_key").getAsString()));
            return Envelope.ok(d);
        }
    }

    /** A word of the word bank (flashcard.json's words) by its id, or null. */
    private static JsonObject bankWord(DataStore data, int wordId) {
        for (JsonElement e : data.array("words")) {
            if (e.getAsJsonObject().get("wordId").getAsInt() == wordId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user's word state (word_members, FlashcardHandler's) has this word under part. */
    private static boolean wordState(DataStore data, JsonObject user, String part, int wordId) {
        JsonObject m = data.object("word_members").getAsJsonObject(user.get("member_id").getAsString());
        return m != null && m.has(part) && m.getAsJsonObject(part).has(String.valueOf(wordId));
    }

    /** The word as the app's word beans have it, its audio FmHandler's page audio. */
    private static JsonObject wordBean(ApiRequest req, JsonObject w) {
        String audio = "http://" + req.header("Host") + "/media/fm/page.wav?word=" + w.get("word").getAsString();
        JsonObject o = new JsonObject();
        o.add("id", w.get("wordId"));
        o.add("wordId", w.get("wordId"));
        o.add("word", w.get("word"));
        o.add("define", w.get("means"));
        o.add("americanPronunciation", w.get("phonetic"));
        o.addProperty("americanPronunciationUrl", audio);
        o.add("britishPronunciation", w.get("phonetic"));
        o.addProperty("britishPronunciationUrl", audio);
        o.add("picUrl", w.get("picUrl"));
        o.addProperty("videoUrl", "");
        return o;
    }

    /** The book's words: its word ids (library.json's book_words) in the word bank. */
    private static com.google.gson.JsonArray words(DataStore data, ApiRequest req, int id) {
        com.google.gson.JsonArray words = new com.google.gson.JsonArray();
        JsonObject all = data.object("book_words");
        if (!all.has(String.valueOf(id))) {
            return words;
        }
        for (JsonElement e : all.getAsJsonArray(String.valueOf(id))) {
            JsonObject w = bankWord(data, e.getAsInt());
            if (w != null) {
                JsonObject bean = wordBean(req, w);
                bean.addProperty("maxScore", 0);
                bean.addProperty("isInteractWords", 0);
                bean.addProperty("collect", 0);
                bean.add("wordLabelList", new com.google.gson.JsonArray());
                words.add(bean);
            }
        }
        return words;
    }

    private Envelope wordCards(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
            for (JsonElement e : words(data, req, req.intParam("book_id", 0))) {
                JsonObject w = e.getAsJsonObject();
                JsonObject bank = bankWord(data, w.get("wordId").getAsInt());
                JsonObject card = new JsonObject();
                card.addProperty("words_id", w.get("wordId").getAsString());
                card.add("name", w.get("word"));
                card.add("pic_path", w.get("picUrl"));
                card.add("audio_path", w.get("americanPronunciationUrl"));
                card.addProperty("read_words", 0);
                JsonObject translate = new JsonObject();
                translate.add("part", bank.get("part"));
                com.google.gson.JsonArray means = new com.google.gson.JsonArray();
                means.add(bank.get("means"));
                translate.add("means", means);
                com.google.gson.JsonArray translates = new com.google.gson.JsonArray();
                translates.add(translate);
                card.add("translate", translates);
                card.addProperty("score", 0);
                card.addProperty("collect", wordState(data, user, "collected", w.get("wordId").getAsInt()) ? 1 : 0);
                cards.add(card);
            }
            return Envelope.ok(cards);
        }
    }

    /**
     * A word's details (VocabularyItemDetail): the word bank's word, the books that have it with one of its
     * sentences each, its tags, and the user's favourite and studied marks.
     */
    private Envelope wordDetails(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int wordId = req.intParam("word_id", 0);
            JsonObject w = bankWord(data, wordId);
            if (w == null) {
                return lessonWordDetails(req, user, wordId);
            }
            JsonObject d = wordBean(req, w);
            com.google.gson.JsonArray sentences = w.getAsJsonArray("sentences");
            com.google.gson.JsonArray examples = new com.google.gson.JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : data.object("book_words").entrySet()) {
                JsonObject b = book(data, Integer.parseInt(e.getKey()));
                if (b == null || !e.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(wordId))) {
                    continue;
                }
                JsonObject ex = new JsonObject();
                ex.add("pageContent", sentences.get(examples.size() % sentences.size()));
                ex.addProperty("pageContentAudio", "http://" + req.header("Host") + "/media/fm/page.wav?book=" + e.getKey() + "&page=1");
                ex.addProperty("pictureBookId", Integer.parseInt(e.getKey()));
                ex.add("pictureBookName", b.get("title"));
                ex.addProperty("pictureBookCover", "");
                ex.addProperty("bookUnlock", open(user, b) ? 1 : 0);
                examples.add(ex);
            }
            d.add("pictureContent", examples);
            d.add("wordLabelNameList", w.get("labels"));
            d.addProperty("collect", wordState(data, user, "collected", wordId) ? 1 : 0);
            d.addProperty("hasStudy", wordState(data, user, "studied", wordId) ? 1 : 0);
            return Envelope.ok(d);
        }
    }

    /** A word of a book's lesson that the word bank has not, with the book's page that holds it (else its first). */
    private Envelope lessonWordDetails(ApiRequest req, JsonObject user, int wordId) {
        for (JsonElement e : data.array("study_next")) {
            int bookId = e.getAsJsonObject().get("id").getAsInt();
            JsonObject b = book(data, bookId);
            for (JsonElement x : b == null ? new com.google.gson.JsonArray() : StudyFlowHandler.lessonWords(data, bookId, req.header("Host"))) {
                JsonObject d = x.getAsJsonObject();
                if (d.get("wordId").getAsInt() != wordId) {
                    continue;
                }
                com.google.gson.JsonArray pages = pages(data, req, b);
                JsonObject ex = pages.get(0).getAsJsonObject();
                for (JsonElement p : pages) {
                    if (p.getAsJsonObject().get("pageContent").getAsString().toLowerCase().contains(d.get("word").getAsString().toLowerCase())) {
                        ex = p.getAsJsonObject();
                        break;
                    }
                }
                ex.add("pictureBookName", b.get("title"));
                ex.addProperty("pictureBookCover", "");
                ex.addProperty("bookUnlock", open(user, b) ? 1 : 0);
                com.google.gson.JsonArray examples = new com.google.gson.JsonArray();
                examples.add(ex);
                d.add("pictureContent", examples);
                d.add("wordLabelNameList", new com.google.gson.JsonArray());
                d.addProperty("collect", wordState(data, user, "collected", wordId) ? 1 : 0);
                d.addProperty("hasStudy", wordState(data, user, "studied", wordId) ? 1 : 0);
                return Envelope.ok(d);
            }
        }
        return Envelope.error(Envelope.NOT_FOUND, "no such word");
    }

    /**
     * The book's pages, each with its audio (FmHandler serves it): the sentences of its game book (game_books, the
     * sentence game's and the recordings' source), else fm_settings.pages_per_book pages of its title.
     */
    private static com.google.gson.JsonArray pages(DataStore data, ApiRequest req, JsonObject b) {
        int id = b.get("cid").getAsInt();
        JsonObject settings = data.object("fm_settings");
        JsonElement game = data.object("game_books").get(String.valueOf(id));
        com.google.gson.JsonArray text = game == null ? new com.google.gson.JsonArray() : game.getAsJsonObject().getAsJsonArray("pages");
        int count = text.size() > 0 ? text.size() : settings.has("pages_per_book") ? settings.get("pages_per_book").getAsInt() : 2;
        com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
        for (int p = 1; p <= count; p++) {
            JsonObject page = new JsonObject();
            page.addProperty("id", id * 100 + p);
            page.addProperty("pageNum", p);
            page.addProperty("pictureBookId", id);
            JsonObject line = p <= text.size() ? text.get(p - 1).getAsJsonObject() : null;
            page.addProperty("pageContent", line != null ? line.get("page_content").getAsString() : b.get("title").getAsString() + ", page " + p + ".");
            page.addProperty("pageContentAudio", "http://" + req.header("Host") + "/media/fm/page.wav?book=" + id + "&page=" + p);
            page.addProperty("pageContentCover", "");
            page.addProperty("pageTranslate", line != null ? line.get("translate_content").getAsString() : "");
            page.addProperty("pageDirection", pageDirection(b));
            pages.add(page);
        }
        return pages;
    }

    /** The way a book's pages read (its page_direction): 1 across unless given, 3 a vertical page. */
    private static int pageDirection(JsonObject b) {
        return b != null && b.has("page_direction") ? b.get("page_direction").getAsInt() : 1;
    }

    /** A new user's ai_lesson_key: the play key sent under the app's key (PlayAuthDecrypt's AES_KEY). */
    static String lessonKey(DataStore data) {
        try {
            return sign(data.object("book_packages").get("play_key").getAsString(), "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC with the key as IV, Base64: the form PlayAuthDecrypt reads. */
    static String sign(String text, String key) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "AES"),
                new javax.crypto.spec.IvParameterSpec(k));
        return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private Envelope aiLessonTabs(ApiRequest req) {
        synchronized (data.lock()) {
            com.google.gson.JsonArray tabs = new com.google.gson.JsonArray();
            java.util.Set<String> levels = new java.util.LinkedHashSet<>();
            for (JsonElement e : data.array("books")) {
                if (e.getAsJsonObject().get("ai_lesson").getAsBoolean()) {
                    levels.add(e.getAsJsonObject().get("level").getAsString());
                }
            }
            for (String level : levels) {
                JsonObject tab = new JsonObject();
                tab.addProperty("cid", levelCid(data, level));
                tab.addProperty("cat_name", level);
                tabs.add(tab);
            }
            return Envelope.ok(tabs);
        }
    }

    private Envelope aiLessonList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            java.util.List<JsonObject> books = new java.util.ArrayList<>();
            if (req.intParam("type", 0) == 1) {
                com.google.gson.JsonArray played = user.has("ai_lesson_played") ? user.getAsJsonArray("ai_lesson_played")
                        : new com.google.gson.JsonArray();
                for (int i = played.size() - 1; i >= 0; i--) {
                    books.add(book(data, played.get(i).getAsInt()));
                }
            } else {
                for (JsonElement e : data.array("books")) {
                    if (e.getAsJsonObject().get("ai_lesson").getAsBoolean()) {
                        books.add(e.getAsJsonObject());
                    }
                }
            }
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject b : books) {
                list.add(aiLessonBean(user, b));
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return Envelope.ok(answer);
        }
    }

    /** The AI animations of the level tab cid (every level for 0), page current (from 1) of size each. */
    private Envelope aiLessonListV5(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int cid = req.intParam("cid", 0);
            int size = Math.max(1, req.intParam("size", 20));
            int current = Math.max(1, req.intParam("current", 1));
            com.google.gson.JsonArray all = new com.google.gson.JsonArray();
            for (JsonElement e : data.array("books")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("ai_lesson").getAsBoolean() && (cid == 0 || levelCid(data, b.get("level").getAsString()) == cid)) {
                    all.add(aiLessonBean(user, b));
                }
            }
            com.google.gson.JsonArray records = new com.google.gson.JsonArray();
            for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
                records.add(all.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("current", current);
            answer.addProperty("size", size);
            answer.addProperty("total", all.size());
            answer.addProperty("pages", (all.size() + size - 1) / size);
            answer.add("records", records);
            return Envelope.ok(answer);
        }
    }

    private JsonObject aiLessonBean(JsonObject user, JsonObject b) {
        String level = b.get("level").getAsString();
        JsonObject bean = new JsonObject();
        bean.addProperty("bookId", b.get("cid").getAsInt());
        bean.addProperty("bookName", b.get("title").getAsString());
        bean.addProperty("catName", level);
        bean.addProperty("cid", levelCid(data, level));
        bean.addProperty("lowerLevel", levelCid(data, level));
        bean.addProperty("lowerLevelDesc", level);
        bean.addProperty("stage", 0);
        bean.addProperty("cover", "");
        bean.addProperty("isFree", b.get("free").getAsBoolean() ? 1 : 0);
        bean.addProperty("unlock", open(user, b) ? 1 : 0);
        bean.addProperty("bookUnlock", open(user, b) ? 1 : 0);
        bean.addProperty("bookStatus", 1);
        bean.addProperty("videoId", videoId(b));
        return bean;
    }

    private static String videoId(JsonObject book) {
        return "ai-lesson-" + book.get("cid").getAsInt();
    }

    private Envelope aiLessonPlayInfo(ApiRequest req, JsonObject user) throws Exception {
        synchronized (data.lock()) {
            JsonObject b = book(data, req.intParam("book_id", 0));
            if (b == null || !b.get("ai_lesson").getAsBoolean()) {
                return Envelope.error(Envelope.NOT_FOUND, "no AI lesson");
            }
            if (!open(user, b)) {
                return Envelope.error(VIP_ONLY, "members only");
            }
            int id = b.get("cid").getAsInt();
            if (!user.has("ai_lesson_played")) {
                user.add("ai_lesson_played", new com.google.gson.JsonArray());
            }
            com.google.gson.JsonPrimitive played = new com.google.gson.JsonPrimitive(id);
            user.getAsJsonArray("ai_lesson_played").remove(played);
            user.getAsJsonArray("ai_lesson_played").add(played);
            JsonObject info = new JsonObject();
            info.addProperty("bookId", id);
            info.addProperty("videoId", videoId(b));
            info.addProperty("region", "cn-beijing");
            info.addProperty("playAuth", sign("auth:" + videoId(b) + ":" + user.get("member_id").getAsLong(),
                    data.object("book_packages").get("play_key").getAsString()));
            info.addProperty("isFree", b.get("free").getAsBoolean() ? 1 : 0);
            info.addProperty("lowerLevel", levelCid(data, b.get("level").getAsString()));
            info.addProperty("coverUrl", "");
            info.addProperty("stage", 0);
            return Envelope.ok(info);
        }
    }

    private Envelope favourite(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            if (!user.has("favourite_book_ids")) {
                user.add("favourite_book_ids", new com.google.gson.JsonArray());
            }
            com.google.gson.JsonArray favs = user.getAsJsonArray("favourite_book_ids");
            for (String part : req.param("book_id", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (part.isEmpty()) {
                    continue;
                }
                com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(Integer.parseInt(part));
                favs.remove(id);
                if (req.intParam("type", 1) == 1) {
                    favs.add(id);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", 1);
            return Envelope.ok(answer);
        }
    }

    private Envelope lookBatch(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            if (!user.has("seen_book_ids")) {
                user.add("seen_book_ids", new com.google.gson.JsonArray());
            }
            com.google.gson.JsonArray seen = user.getAsJsonArray("seen_book_ids");
            for (String part : req.param("book_id", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (part.matches("\\d+") && book(data, Integer.parseInt(part)) != null) {
                    com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(Integer.parseInt(part));
                    seen.remove(id);
                    seen.add(id);
                }
            }
            return Envelope.ok(String.valueOf(seen.size()));
        }
    }

    private Envelope bookPackage(int id, ApiRequest req) throws Exception {
        JsonObject b;
        String appId;
        int pages;
        double seconds;
        synchronized (data.lock()) {
            b = book(data, id);
            for (JsonElement e : data.array("phonics_books")) {
                if (b == null && e.getAsJsonObject().get("id").getAsInt() == id) {
                    b = new JsonObject();
                    b.addProperty("cid", id);
                    b.addProperty("title", e.getAsJsonObject().get("pictureBookName").getAsString());
                }
            }
            appId = data.object("book_packages").get("app_id").getAsString();
            pages = pages(data, req, b).size();
            seconds = data.object("fm_settings").get("page_seconds").getAsDouble();
        }
        byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest((appId + ":book-zip").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(String.format("%02x", digest[i] & 0xff));
        }
        java.io.File tmp = java.io.File.createTempFile("book", ".zip");
        tmp.delete();
        try {
            net.lingala.zip4j.model.ZipParameters params = new net.lingala.zip4j.model.ZipParameters();
            params.setEncryptFiles(true);
            params.setEncryptionMethod(net.lingala.zip4j.model.enums.EncryptionMethod.AES);
            params.setFileNameInZip("book.json");
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("title", b.get("title").getAsString());
            try (net.lingala.zip4j.ZipFile zip = new net.lingala.zip4j.ZipFile(tmp, password.toString().toCharArray())) {
                zip.addStream(new java.io.ByteArrayInputStream(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)), params);
                byte[] sound = FmHandler.silentWav(seconds); // each page's sound, as /media/fm/page.wav serves it
                for (int p = 1; p <= pages; p++) {
                    params.setFileNameInZip("mp3/p" + p + ".wav");
                    zip.addStream(new java.io.ByteArrayInputStream(sound), params);
                }
            }
            return Envelope.file(java.nio.file.Files.readAllBytes(tmp.toPath()));
        } finally {
            tmp.delete();
        }
    }

    /** The user's recordings, newest first. */
    private java.util.List<JsonObject> stories(JsonObject user) {
        long member = user.get("member_id").getAsLong();
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : data.array("stories")) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == member) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> (b.get("create_date").getAsString() + b.get("time").getAsString())
                .compareTo(a.get("create_date").getAsString() + a.get("time").getAsString()));
        return mine;
    }

    private Envelope storyList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            java.util.List<JsonObject> mine = stories(user);
            int page = Math.max(1, req.intParam("page", 1));
            int rows = Math.max(1, req.intParam("rows", 6));
            JsonObject list = new JsonObject();
            for (JsonObject s : mine.subList(Math.min(mine.size(), (page - 1) * rows), Math.min(mine.size(), page * rows))) {
                JsonObject bean = s.deepCopy();
                bean.remove("pages");
                bean.remove("member_id");
                String day = s.get("create_date").getAsString();
                bean.addProperty("day", day);
                // What the share dialog hands WeChat: the work's page, its book and score.
                JsonObject share = new JsonObject();
                share.addProperty("title", s.get("book_name").getAsString());
                share.addProperty("content", "得分 " + s.get("score").getAsString());
                share.addProperty("cover", s.get("pic").getAsString());
                share.addProperty("url", "http://" + req.header("Host") + "/share/opus/" + s.get("opus_id").getAsString());
                bean.add("share_data", share);
                if (!list.has(day)) {
                    list.add(day, new com.google.gson.JsonArray());
                }
                list.getAsJsonArray(day).add(bean);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total_num", mine.size());
            answer.add("list", list);
            return Envelope.ok(answer);
        }
    }

    private JsonObject story(JsonObject user, String reportSn) {
        for (JsonObject s : stories(user)) {
            if (s.get("report_sn").getAsString().equals(reportSn)) {
                return s;
            }
        }
        return null;
    }

    private Envelope storyInfo(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject s = story(user, req.param("report_sn"));
            if (s == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such recording");
            }
            JsonObject answer = new JsonObject();
            answer.add("like_num", s.get("like_num"));
            answer.add("attr_list", s.get("pages"));
            return Envelope.ok(answer);
        }
    }

    private Envelope storyRemove(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject s = story(user, req.param("report_sn"));
            if (s == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such recording");
            }
            data.array("stories").remove(s);
            return Envelope.ok("");
        }
    }

    /** A recording shared: its share_num counted up (a recording not the user's: 404). */
    private Envelope storyShared(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject s = story(user, req.param("report_sn"));
            if (s == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such recording");
            }
            s.addProperty("share_num", (s.has("share_num") ? s.get("share_num").getAsInt() : 0) + 1);
            JsonObject answer = new JsonObject();
            answer.add("share_num", s.get("share_num"));
            return Envelope.ok(answer);
        }
    }

    private Envelope aiWordOpen(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject section = data.object("ai_word");
            long member = user.get("member_id").getAsLong();
            boolean open = false;
            if (section.has("open_members")) {
                for (JsonElement e : section.getAsJsonArray("open_members")) {
                    open |= e.getAsLong() == member;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("is_open", open ? 1 : 0);
            answer.addProperty("tag", section.has("tag") ? section.get("tag").getAsString() : "");
            return Envelope.ok(answer);
        }
    }

    private Envelope opusDetail(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int opus = req.intParam("opus_id", 0);
            for (JsonObject s : stories(user)) {
                if (s.has("opus_id") && s.get("opus_id").getAsInt() == opus) {
                    com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
                    for (JsonElement e : s.getAsJsonArray("pages")) {
                        JsonObject p = e.getAsJsonObject();
                        JsonObject page = new JsonObject();
                        page.add("page_num", p.get("page"));
                        page.add("page_content", p.get("content"));
                        page.add("page_content_cover", p.get("pic_path"));
                        page.addProperty("page_direction", s.get("orientation").getAsInt());
                        page.add("video_url", p.get("audio_path"));
                        pages.add(page);
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", opus);
                    answer.add("uid", user.get("member_id"));
                    answer.add("list", pages);
                    return Envelope.ok(answer);
                }
            }
            // A work of a lesson or read-along (opus_works, kept by WorksRankHandler): a page per recording,
            // with its book's page text where the book has it, else the book's title and the work's score.
            for (JsonElement e : data.array("opus_works")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("opus_id").getAsInt() == opus) {
                    JsonObject b = book(data, w.get("book_id").getAsInt());
                    JsonElement game = data.object("game_books").get(w.get("book_id").getAsString());
                    com.google.gson.JsonArray text = game == null ? new com.google.gson.JsonArray() : game.getAsJsonObject().getAsJsonArray("pages");
                    com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
                    for (JsonElement url : w.getAsJsonArray("video_urls")) {
                        int n = pages.size();
                        JsonObject page = new JsonObject();
                        page.addProperty("page_num", n + 1);
                        page.addProperty("page_content", n < text.size() ? text.get(n).getAsJsonObject().get("page_content").getAsString()
                                : (b == null ? "" : b.get("title").getAsString()) + " " + w.get("score").getAsInt() + "分");
                        page.addProperty("page_content_cover", "");
                        page.addProperty("page_direction", pageDirection(b));
                        page.add("video_url", url);
                        pages.add(page);
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", opus);
                    answer.add("uid", w.get("uid"));
                    answer.add("list", pages);
                    return Envelope.ok(answer);
                }
            }
            return Envelope.error(Envelope.NOT_FOUND, "no such work");
        }
    }
}
