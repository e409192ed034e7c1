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

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * AI tutor. Stand-in for the tutor's WebSocket server (wss://api.tutor.example/ai_tutor/ai_tutor),
 * served on loopback by OkHttp's MockWebServer; the app is pointed at {@link #socketUrl()} with the
 * system property AI_TUTOR_WS (read by AIWebSocketImpl). Frames as the app's AIWebSocketImpl writes
 * them: 1 byte command (SocketCommand), 4 byte sequence, UTF-8 JSON. Each turn is answered from the
 * topic's data (section ai_tutor of data/ai_tutor.json): a task's turns give its question, the
 * words a passing answer holds, and the sample answers that "teach me" hands out.
 * <p>HTTP: POST /ai_tutor/tasklist and /ai_tutor/get_availablecount (AiService); GET /ai_tutor/v2/status
 * (StudyFlowApi: whether the home shows the tutor's entry, on when the data's entrance is and the member is no guest).
 * <p>State: ai_tutor_used (member id → turns used), ai_tutor_done (member id → task id → time),
 * ai_tutor_feedback (the messages the children flagged).
 */
public final class AiTutorHandler implements ModuleHandler {

    static final int SETUP = 1, NEW_TASK = 2, ANSWER_T1 = 3, COMMENT_T2 = 4, TIPS = 5, TRANSLATE = 6,
            HEARTBEAT = 8, BINARY = 9, F1 = 11, F2 = 12, F3 = 13, RECONNECT = 14, FEEDBACK = 15;

    private static volatile String socketUrl;

    private DataStore data;

    /** ws://127.0.0.1:port/ai_tutor/ai_tutor of the socket server the last ApiServer started. */
    public static String socketUrl() {
        return socketUrl;
    }

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/ai_tutor/tasklist", this::taskList);
        r.post("/ai_tutor/get_availablecount", this::availableCount);
        r.get("/ai_tutor/v2/status", this::status);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"/ai_tutor/ai_tutor".equals(request.getPath())) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().withWebSocketUpgrade(new Session());
            }
        });
        try {
            server.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the tutor's socket server", e);
        }
        socketUrl = "ws://127.0.0.1:" + server.getPort() + "/ai_tutor/ai_tutor";
    }

    private JsonObject tutor() {
        return data.object("ai_tutor");
    }

    private int left(long memberId) {
        JsonObject used = data.object("ai_tutor_used");
        String key = String.valueOf(memberId);
        return Math.max(0, tutor().get("daily_count").getAsInt() - (used.has(key) ? used.get(key).getAsInt() : 0));
    }

    private JsonObject task(int id) {
        for (JsonElement e : tutor().getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Envelope taskList(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            long uid = user.get("member_id").getAsLong();
            JsonObject done = data.object("ai_tutor_done");
            JsonObject mine = done.has(String.valueOf(uid)) ? done.getAsJsonObject(String.valueOf(uid)) : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : tutor().getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String k : new String[] {"id", "title", "cover", "eu_tag", "level", "examples"}) {
                    item.add(k, t.get(k));
                }
                item.addProperty("round", t.getAsJsonArray("turns").size());
                String id = t.get("id").getAsString();
                item.addProperty("complete_time", mine.has(id) ? mine.get(id).getAsLong() : 0L);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("available_count", String.valueOf(left(uid)));
            out.add("list", list);
            return Envelope.ok(out);
        }
    }

    private Envelope availableCount(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject out = new JsonObject();
            out.addProperty("available_count", left(user.get("member_id").getAsLong()));
            out.addProperty("warnning", tutor().get("warning_image").getAsString());
            return Envelope.ok(out);
        }
    }

    private Envelope status(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject out = new JsonObject();
            out.addProperty("showEntrance", tutor().get("entrance").getAsBoolean()
                    && !(user.has("is_guest") && user.get("is_guest").getAsInt() == 1));
            return Envelope.ok(out);
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The words of text, lower case, letters and digits only. */
    static boolean holdsAny(String text, JsonArray words) {
        String t = " " + text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ") + " ";
        for (JsonElement w : words) {
            if (t.contains(" " + w.getAsString().toLowerCase(Locale.ROOT) + " ")) {
                return true;
            }
        }
        return false;
    }

    /** One child's connection: who it is, the task, its turn and the rounds passed. */
    private final class Session extends WebSocketListener {
        long uid;
        String token;
        JsonObject task;
        boolean free;
        int turn;
        int passed;

        private void send(WebSocket ws, int command, int seq, JsonObject body) {
            byte[] text = body.toString().getBytes(StandardCharsets.UTF_8);
            ws.send(ByteString.of(ByteBuffer.allocate(5 + text.length).put((byte) command).putInt(seq).put(text).array()));
        }

        private JsonObject resp(int errcode) {
            JsonObject o = new JsonObject();
            o.addProperty("errcode", errcode);
            return o;
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            ByteBuffer b = bytes.asByteBuffer();
            int command = b.get();
            int seq = b.getInt();
            byte[] rest = new byte[b.remaining()];
            b.get(rest);
            JsonObject req = JsonParser.parseString(new String(rest, StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (data.lock()) {
                handle(ws, command, seq, req);
            }
        }

        private void handle(WebSocket ws, int command, int seq, JsonObject req) {
            if (command == HEARTBEAT) {
                send(ws, HEARTBEAT, 0, new JsonObject());
                return;
            }
            if (command == SETUP || command == RECONNECT) {
                long id = req.get("user_id").getAsLong();
                boolean ok = command == SETUP
                        ? data.userById(id) != null && req.get("sign").getAsString().equals(
                                sha256("user_id" + id + tutor().get("sign_key").getAsString()))
                        : req.get("reconnect_token").getAsString().equals(data.object("ai_tutor_tokens").has(String.valueOf(id))
                                ? data.object("ai_tutor_tokens").get(String.valueOf(id)).getAsString() : null);
                JsonObject o = resp(ok ? 0 : command == SETUP ? 1 : 11);
                if (ok) {
                    uid = id;
                    token = command == SETUP ? UUID.randomUUID().toString() : req.get("reconnect_token").getAsString();
                    data.object("ai_tutor_tokens").addProperty(String.valueOf(id), token);
                    o.addProperty("available_count", left(uid));
                    o.addProperty("reconnect_token", token);
                }
                send(ws, command, seq, o);
                return;
            }
            if (uid == 0) {
                send(ws, command, seq, resp(1));
                return;
            }
            if (command == FEEDBACK) {
                JsonObject f = new JsonObject();
                f.addProperty("member_id", uid);
                f.addProperty("content", req.get("content").getAsString());
                data.array("ai_tutor_feedback").add(f);
                return;
            }
            if (command == NEW_TASK) {
                String model = req.get("model").getAsString();
                free = "free".equals(model);
                task = free ? tutor().getAsJsonObject("free") : "task".equals(model) ? task(req.get("task_id").getAsInt()) : null;
                JsonObject o = resp(!free && !"task".equals(model) ? 12 : task == null ? 4 : left(uid) == 0 ? 3 : 0);
                if (o.get("errcode").getAsInt() == 0) {
                    turn = 0;
                    passed = 0;
                    o.addProperty("output", question());
                    o.addProperty("round", task.getAsJsonArray("turns").size());
                    o.addProperty("available_count", left(uid));
                }
                send(ws, NEW_TASK, seq, o);
                return;
            }
            if (task == null) {
                send(ws, command, seq, resp(8));
                return;
            }
            JsonObject turnData = task.getAsJsonArray("turns").get(Math.min(turn, task.getAsJsonArray("turns").size() - 1)).getAsJsonObject();
            String msgId = uid + "-" + seq;
            if (command == ANSWER_T1 || command == F1) {
                String input = req.get("input").getAsString();
                if (input.trim().isEmpty()) {
                    send(ws, command, seq, resp(6));
                    return;
                }
                if (left(uid) == 0) {
                    send(ws, command, seq, resp(3));
                    return;
                }
                JsonObject used = data.object("ai_tutor_used");
                used.addProperty(String.valueOf(uid), (used.has(String.valueOf(uid)) ? used.get(String.valueOf(uid)).getAsInt() : 0) + 1);
                boolean pass = free || holdsAny(input, turnData.getAsJsonArray("keywords"));
                String reply;
                if (pass) {
                    passed++;
                    turn++;
                    reply = turn < task.getAsJsonArray("turns").size() || free
                            ? tutor().get("praise").getAsString() + " " + question()
                            : tutor().get("complete").getAsString();
                } else {
                    reply = tutor().get("again").getAsString() + " " + question();
                }
                JsonObject chunk = new JsonObject();
                chunk.addProperty("msgId", msgId);
                chunk.addProperty("reason", "");
                chunk.addProperty("code", 1);
                chunk.addProperty("content", "");
                send(ws, BINARY, seq, chunk);
                chunk.addProperty("code", 0);
                chunk.addProperty("content", reply);
                send(ws, BINARY, seq, chunk);
                chunk.addProperty("code", 2);
                chunk.addProperty("content", "");
                send(ws, BINARY, seq, chunk);
                boolean complete = !free && passed >= task.getAsJsonArray("turns").size();
                if (complete) {
                    data.object("ai_tutor_done").add(String.valueOf(uid), data.object("ai_tutor_done").has(String.valueOf(uid))
                            ? data.object("ai_tutor_done").getAsJsonObject(String.valueOf(uid)) : new JsonObject());
                    data.object("ai_tutor_done").getAsJsonObject(String.valueOf(uid))
                            .addProperty(task.get("id").getAsString(), System.currentTimeMillis() / 1000);
                }
                JsonObject o = resp(0);
                o.addProperty("passed", pass);
                o.addProperty("count", passed);
                o.addProperty("output", reply);
                o.addProperty("complete", complete);
                o.addProperty("available_count", left(uid));
                o.addProperty("msgId", msgId);
                send(ws, command, seq, o);
                return;
            }
            if (command == COMMENT_T2 || command == F2) {
                JsonObject o = resp(0);
                boolean good = holdsAny(req.get("input").getAsString(), turnForQuestion(req.get("question").getAsString()).getAsJsonArray("keywords"));
                o.addProperty("output", good ? tutor().get("comment_good").getAsString()
                        : tutor().get("comment_try").getAsString() + " " + turnForQuestion(req.get("question").getAsString()).getAsJsonArray("answers").get(0).getAsString());
                o.addProperty("msgId", msgId);
                send(ws, command, seq, o);
                return;
            }
            if (command == TIPS || command == F3) {
                JsonObject o = resp(0);
                o.add("output", turnForQuestion(req.get("question").getAsString()).getAsJsonArray("answers"));
                o.addProperty("msgId", msgId);
                send(ws, command, seq, o);
                return;
            }
            if (command == TRANSLATE) {
                String input = req.get("input").getAsString();
                JsonObject dict = tutor().getAsJsonObject("translations");
                // Sentence by sentence (a reply is the praise and the next question); one not in the data fails it.
                StringBuilder out = new StringBuilder();
                boolean known = !input.trim().isEmpty();
                for (String sentence : input.trim().split("(?<=[.!?:])\\s+")) {
                    known &= dict.has(sentence);
                    out.append(dict.has(sentence) ? dict.get(sentence).getAsString() : "");
                }
                JsonObject o = resp(known ? 0 : 5);
                o.addProperty("input", input);
                o.addProperty("output", known ? out.toString() : "");
                send(ws, command, seq, o);
                return;
            }
            send(ws, command, seq, resp(2));
        }

        private String question() {
            JsonArray turns = task.getAsJsonArray("turns");
            return turns.get(turn % turns.size()).getAsJsonObject().get("question").getAsString();
        }

        /** The turn whose question the text ends with (a reply holds it after the praise), else the current one. */
        private JsonObject turnForQuestion(String text) {
            for (JsonElement e : task.getAsJsonArray("turns")) {
                if (text.endsWith(e.getAsJsonObject().get("question").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            JsonArray turns = task.getAsJsonArray("turns");
            return turns.get(Math.min(turn, turns.size() - 1)).getAsJsonObject();
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
        }
    }
}
