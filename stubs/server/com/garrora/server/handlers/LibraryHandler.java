package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Library part 1 (J21, J15, J14, J22, J25, J26).
 * <ul>
 * <li>POST /v5/ai_word/is_open (login) — TrainService.getAiEntrance (the extension centre,
 *      ExtendTrainActivityNew): AiEntranceData, is_open 1 when the user is one of
 *      ai_word.open_members, with the section's tag.</li>
 * </ul>
 * Sections used in the data file (data/library.json): ai_word.
 */
public final class LibraryHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/ai_word/is_open", this::aiWordOpen);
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
}
