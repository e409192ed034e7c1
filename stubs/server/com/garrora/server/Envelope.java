package com.garrora.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The body every app endpoint answers with, as com.sylanix.businesslib.data.ApiResponse reads it:
 * {"code": 200, "msg": ..., "tipmsg": ..., "data": ...}. Only code 200 is success
 * (ApiResponse.isSuccess); any other code reaches the app as ApiException(code, tipmsg or msg).
 * Codes 900, 2004 and 308 mean "login again" (LaunchActivity.requestStudyPlan,
 * ktx DefaultExceptionHandler); 1000 means logged in elsewhere (UserLoginOffLineManager).
 * The HTTP status stays 200, so the app reads the code from the body.
 */
public final class Envelope {

    public static final int OK = 200;
    /** Token missing, unknown or no longer valid: the app logs out and opens login. */
    public static final int LOGIN_AGAIN = 900;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int httpStatus;
    final JsonElement body;
    /** A file's bytes, sent instead of the JSON body (see {@link #file}). */
    byte[] bytes;

    private Envelope(int httpStatus, JsonElement body) {
        this.httpStatus = httpStatus;
        this.body = body;
    }

    /** code 200 with the given data (a JsonElement, or any object Gson can write; null is JSON null). */
    public static Envelope ok(Object data) {
        return of(OK, "success", data);
    }

    public static Envelope error(int code, String msg) {
        return of(code, msg, null);
    }

    public static Envelope loginAgain() {
        return error(LOGIN_AGAIN, "登录状态已失效，请重新登录");
    }

    /** A body sent as it is, without the envelope (for endpoints the app parses bare). */
    public static Envelope raw(Object body) {
        return new Envelope(200, toJson(body));
    }

    /** A file download: the bytes as they are (application/octet-stream). */
    public static Envelope file(byte[] bytes) {
        Envelope e = new Envelope(200, JsonNull.INSTANCE);
        e.bytes = bytes;
        return e;
    }

    static Envelope httpError(int status, int code, String msg) {
        Envelope e = of(code, msg, null);
        return new Envelope(status, e.body);
    }

    private static Envelope of(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("tipmsg", code == OK ? "" : msg);
        o.add("data", toJson(data));
        return new Envelope(200, o);
    }

    static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return ((JsonElement) data).deepCopy();
        }
        return GSON.toJsonTree(data);
    }

    public int code() {
        return body.isJsonObject() && body.getAsJsonObject().has("code")
                ? body.getAsJsonObject().get("code").getAsInt() : httpStatus;
    }
}
