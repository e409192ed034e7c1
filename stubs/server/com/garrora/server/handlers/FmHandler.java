package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * FM listening and the cinema. The books are those of api-data.json ("books", their
 * level's cid from "levels"); a book is unlocked when it is free or the user has VIP days left.
 * <ul>
 * <li>POST /v6/book/list, /v6/book/detail — FmViewModelV6's lists and the book with its pages and
 *      inFm: LibraryHandler serves them; the pages' audio is below.</li>
 * <li>POST /v6/book/dict_list (login) — the levels of a series (level 60, 80, 90) from
 *      fm_series_levels.</li>
 * <li>POST /v5/book/member-fm-list (login) — the user's listen list (fm_lists) in its order.</li>
 * <li>POST /v2/member/fm/set-fm (login) — action 1 adds book_ids to the listen list, 2 removes
 *      them; POST /v2/member/fm/fm-sort puts it in the order sort_book_ids.</li>
 * <li>GET /media/fm/page.wav?book=&amp;page= — a page's audio (silent WAV of fm_settings.page_seconds).</li>
 * <li>GET /v2/member/fm/list (login) — the old FM entrance's list: the ids of the listen list
 *      (fm_lists) and their count.</li>
 * <li>GET /v2/member/fm/info?book_id= (login) — the old entrance's pages of a book: each page's text
 *      and its audio address, encrypted as PlayAuthDecrypt.decryptAudioUrl reads it (AES/CBC, the
 *      key fm_settings.audio_key as IV too, Base64).</li>
 * <li>GET /v2/film/video/series, /v2/film/video/21-day-video (login) — cinema_movies and
 *      cinema_21day; is_can_watch: free, or VIP days left (series), or the 21-day reading unlocked
 *      (cinema_21day_members); is_watch from cinema_watched.</li>
 * <li>GET /v5/cinema/video_list (login) — the user's gift movies (cinema_gifts).</li>
 * <li>GET /v2/film/video/video-url (login) — the video of a movie the user may watch;
 *      GET /v5/cinema/video_play_url — the definitions of a gift movie.</li>
 * <li>POST /v2/film/video/21-add-record, /v5/cinema/report_video_play (login) — marks the movie
 *      watched.</li>
 * <li>GET /media/cinema/clip.mp4?id= — a movie's clip (silent audio of fm_settings.clip_seconds; no
 *      picture).</li>
 * </ul>
 * Sections of data/fm.json: fm_settings, fm_lists, fm_series_levels, cinema_movies, cinema_21day,
 * cinema_21day_members, cinema_gifts, cinema_watched.
 */
public final class FmHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v6/book/dict_list", this::seriesLevels);
        r.post("/v5/book/member-fm-list", this::listenList);
        r.post("/v2/member/fm/set-fm", this::setFm);
        r.post("/v2/member/fm/fm-sort", this::sortFm);
        r.get("/media/fm/page.wav", this::pageAudio);
        r.get("/v2/member/fm/list", this::oldList);
        r.get("/v2/member/fm/info", this::oldPages);
        r.get("/v2/film/video/series", this::movies);
        r.get("/v2/film/video/21-day-video", this::movies21);
        r.get("/v5/cinema/video_list", this::gifts);
        r.get("/v2/film/video/video-url", this::videoUrl);
        r.get("/v5/cinema/video_play_url", this::playUrls);
        r.post("/v2/film/video/21-add-record", this::watched);
        r.post("/v5/cinema/report_video_play", this::watched);
        r.get("/media/cinema/clip.mp4", this::clip);
    }

    private static String key(JsonObject user) {
        return String.valueOf(user.get("member_id").getAsLong());
    }

    private static boolean vip(JsonObject user) {
        return user.has("vip_left_days") && user.get("vip_left_days").getAsInt() > 0;
    }

    private JsonObject book(int id) {
        for (JsonElement e : data.array("books")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean unlocked(JsonObject book, JsonObject user) {
        return book.get("free").getAsBoolean() || vip(user);
    }

    private Envelope seriesLevels(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject series = data.object("fm_series_levels");
            String level = String.valueOf(req.intParam("level", 60));
            return Envelope.ok(series.has(level) ? series.get(level) : new JsonArray());
        }
    }

    private JsonArray myList(JsonObject user) {
        JsonObject lists = data.object("fm_lists");
        if (!lists.has(key(user))) {
            lists.add(key(user), new JsonArray());
        }
        return lists.getAsJsonArray(key(user));
    }

    private Envelope listenList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            int sort = 0;
            for (JsonElement e : myList(user)) {
                JsonObject b = book(e.getAsInt());
                if (b == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", ++sort);
                item.add("member_id", user.get("member_id"));
                item.addProperty("book_id", e.getAsInt());
                item.addProperty("sort", sort);
                item.addProperty("book_name", b.get("title").getAsString());
                item.addProperty("useType", b.get("free").getAsBoolean() ? 0 : 1);
                item.addProperty("unlock", unlocked(b, user) ? 1 : 0);
                item.addProperty("lowerLevelDesc", b.get("level").getAsString());
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return Envelope.ok(answer);
        }
    }

    private Envelope oldList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : myList(user)) {
                if (book(e.getAsInt()) != null) {
                    ids.add(String.valueOf(e.getAsInt()));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", String.valueOf(ids.size()));
            answer.add("list", ids);
            return Envelope.ok(answer);
        }
    }

    private Envelope oldPages(ApiRequest req, JsonObject user) throws Exception {
        synchronized (data.lock()) {
            int id = req.intParam("book_id", 0);
            JsonObject b = book(id);
            if (b == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such book " + id);
            }
            JsonObject settings = data.object("fm_settings");
            byte[] key = settings.get("audio_key").getAsString().getBytes(StandardCharsets.UTF_8);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            JsonArray pages = new JsonArray();
            for (int p = 1; p <= settings.get("pages_per_book").getAsInt(); p++) {
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                        new javax.crypto.spec.IvParameterSpec(key));
                String url = baseUrl(req) + "/media/fm/page.wav?book=" + id + "&page=" + p;
                JsonObject page = new JsonObject();
                page.addProperty("audio_path", java.util.Base64.getEncoder()
                        .encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8))));
                page.addProperty("content", b.get("title").getAsString() + ", page " + p + ".");
                pages.add(page);
            }
            return Envelope.ok(pages);
        }
    }

    private static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        for (String s : (joined == null ? "" : joined).split(",")) {
            if (!s.trim().isEmpty()) {
                ids.add(Integer.parseInt(s.trim()));
            }
        }
        return ids;
    }

    private Envelope setFm(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int action = req.intParam("action", 0);
            JsonArray list = myList(user);
            for (int id : ids(req.param("book_ids"))) {
                if (book(id) == null) {
                    return Envelope.error(Envelope.NOT_FOUND, "no such book " + id);
                }
                boolean in = false;
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).getAsInt() == id) {
                        in = true;
                        if (action == 2) {
                            list.remove(i);
                        }
                    }
                }
                if (action == 1 && !in) {
                    list.add(id);
                }
            }
            return action == 1 || action == 2 ? Envelope.ok("") : Envelope.error(Envelope.BAD_REQUEST, "action 1 or 2");
        }
    }

    private Envelope sortFm(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = myList(user);
            List<Integer> order = ids(req.param("sort_book_ids"));
            if (order.size() != list.size()) {
                return Envelope.error(Envelope.BAD_REQUEST, "sort_book_ids must name the whole list");
            }
            for (JsonElement e : list) {
                if (!order.contains(e.getAsInt())) {
                    return Envelope.error(Envelope.BAD_REQUEST, "book " + e + " missing");
                }
            }
            while (list.size() > 0) {
                list.remove(0);
            }
            order.forEach(list::add);
            return Envelope.ok("");
        }
    }

    private static String baseUrl(ApiRequest req) {
        return "http://" + req.header("Host");
    }

    /** PCM WAV of silence: 8 kHz, 16 bit, mono. */
    static byte[] silentWav(double seconds) {
        int samples = (int) Math.round(8000 * seconds);
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        h.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        h.putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        h.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(h.array());
        out.writeBytes(new byte[samples * 2]);
        return out.toByteArray();
    }

    private double setting(String name, double def) {
        synchronized (data.lock()) {
            JsonObject settings = data.object("fm_settings");
            return settings.has(name) ? settings.get(name).getAsDouble() : def;
        }
    }

    private Envelope pageAudio(ApiRequest req) {
        synchronized (data.lock()) {
            if (book(req.intParam("book", 0)) == null) {
                return Envelope.error(Envelope.NOT_FOUND, "no such book");
            }
        }
        return Envelope.file(silentWav(setting("page_seconds", 1)), "audio/wav");
    }

    private List<Integer> watchedIds(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        JsonObject watched = data.object("cinema_watched");
        if (watched.has(key(user))) {
            for (JsonElement e : watched.getAsJsonArray(key(user))) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    private boolean in21Days(JsonObject user) {
        for (JsonElement e : data.array("cinema_21day_members")) {
            if (e.getAsLong() == user.get("member_id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    /** A movie as MovieBean.MovieListBean. */
    private JsonObject movie(JsonObject m, JsonObject user, boolean day21, ApiRequest req) {
        JsonObject o = m.deepCopy();
        boolean canWatch = day21 ? in21Days(user) : m.get("vip").getAsInt() == 0 || vip(user);
        o.addProperty("is_can_watch", canWatch);
        o.addProperty("is_watch", watchedIds(user).contains(m.get("id").getAsInt()));
        o.addProperty("source", day21 ? 1 : 0);
        if (day21 && canWatch) {
            o.addProperty("video_url", baseUrl(req) + "/media/cinema/clip.mp4?id=" + m.get("id").getAsInt());
        }
        return o;
    }

    private Envelope movies(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.array("cinema_movies")) {
                list.add(movie(e.getAsJsonObject(), user, false, req));
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return Envelope.ok(answer);
        }
    }

    private Envelope movies21(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.array("cinema_21day")) {
                list.add(movie(e.getAsJsonObject(), user, true, req));
            }
            return Envelope.ok(list);
        }
    }

    private JsonArray myGifts(JsonObject user) {
        JsonObject gifts = data.object("cinema_gifts");
        return gifts.has(key(user)) ? gifts.getAsJsonArray(key(user)) : new JsonArray();
    }

    private Envelope gifts(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : myGifts(user)) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("had_watch", watchedIds(user).contains(g.get("id").getAsInt()));
                list.add(g);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return Envelope.ok(answer);
        }
    }

    private Envelope videoUrl(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int id = req.intParam("video_id", 0);
            for (JsonElement e : data.array("cinema_movies")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsInt() == id) {
                    if (!movie(m, user, false, req).get("is_can_watch").getAsBoolean()) {
                        return Envelope.error(Envelope.BAD_REQUEST, "开通VIP后才能观看");
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("video_url", baseUrl(req) + "/media/cinema/clip.mp4?id=" + id);
                    return Envelope.ok(answer);
                }
            }
            for (JsonElement e : myGifts(user)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("video_url", baseUrl(req) + "/media/cinema/clip.mp4?id=" + id);
                    return Envelope.ok(answer);
                }
            }
            return Envelope.error(Envelope.NOT_FOUND, "视频不存在");
        }
    }

    private Envelope playUrls(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int id = req.intParam("video_id", 0);
            for (JsonElement e : myGifts(user)) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("id").getAsInt() == id) {
                    JsonArray urls = new JsonArray();
                    for (String definition : new String[] {"SD", "HD"}) {
                        JsonObject u = new JsonObject();
                        u.addProperty("definition", definition);
                        u.addProperty("playUrl", baseUrl(req) + "/media/cinema/clip.mp4?id=" + id + "&definition=" + definition);
                        urls.add(u);
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("duration", setting("clip_seconds", 2));
                    answer.add("playUrls", urls);
                    answer.add("resourceSaveType", g.get("resource_save_type"));
                    return Envelope.ok(answer);
                }
            }
            return Envelope.error(Envelope.NOT_FOUND, "视频不存在");
        }
    }

    private Envelope watched(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            int id = req.intParam("video_id", 0);
            JsonObject watched = data.object("cinema_watched");
            if (!watched.has(key(user))) {
                watched.add(key(user), new JsonArray());
            }
            if (!watchedIds(user).contains(id)) {
                watched.getAsJsonArray(key(user)).add(id);
            }
            return Envelope.ok("");
        }
    }

    private Envelope clip(ApiRequest req) {
        return Envelope.file(silentWav(setting("clip_seconds", 2)), "video/mp4");
    }
}
