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
 * </ul>
 */
public final class FlashcardHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/book/book/info", this::bookInfo);
        r.get("/v5/user/info", this::userInfo);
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
