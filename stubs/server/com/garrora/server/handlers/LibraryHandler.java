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
 * <li>GET /v2/member/mystory/list (login) — MystoryApiService.getMyStoryList (MyStoryListFragment):
 *      MyStoryList of the user's recordings in stories, newest first, page by page (page, rows),
 *      grouped by their create_date; total_num counts them all.</li>
 * <li>GET /v2/member/mystory/info (login) — MystoryApiService.getMyStoryInfo (MyStoryInfoActivity):
 *      MyStoryInfoData of the user's recording report_sn: like_num and its pages (attr_list);
 *      another user's or an unknown recording answers 404.</li>
 * <li>POST /v2/member/mystory/remove (login) — MystoryApiService.postDeleteMyStory: removes the
 *      user's recording report_sn.</li>
 * <li>GET /v5/study/book_opus_detail (login) — MystoryApiService.getMyStoryInfoV5
 *      (MyStoryInfoActivityV5): StudyResultDetail of the user's work opus_id (a recording of
 *      stories): its pages with their recordings (video_url); another user's answers 404.</li>
 * </ul>
 * Sections used in the data file (data/library.json): ai_word, stories.
 */
public final class LibraryHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v5/ai_word/is_open", this::aiWordOpen);
        r.get("/v2/member/mystory/list", this::storyList);
        r.get("/v2/member/mystory/info", this::storyInfo);
        r.post("/v2/member/mystory/remove", this::storyRemove);
        r.get("/v5/study/book_opus_detail", this::opusDetail);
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
            return Envelope.error(Envelope.NOT_FOUND, "no such work");
        }
    }
}
