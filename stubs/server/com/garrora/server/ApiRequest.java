package com.garrora.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the handlers see it: method, path, headers, the query parameters and the body
 * parameters (a form body or a JSON object body; Retrofit's @Field/@FieldMap and @Body/@AbcJsonPost
 * both end up here), and the user its token belongs to.
 */
public final class ApiRequest {

    /**
     * Names the token may arrive under. The app's common-parameter interceptor (part of the
     * missing lib_common HttpHelper/NetConfig) is not in the checkout; the app's own hand-built
     * URLs send it as the query parameter "token" beside "member_id"
     * (OssLiteManager ali-sts-server, SuspendCommonApiServiceNew.getOssToken), so that is the
     * name, looked up in the query, the body and the headers. "Authorization: Bearer x" is
     * accepted too.
     */
    public static final String TOKEN = "token";

    private final String method;
    private final String path;
    private final Headers headers;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JsonObject json;
    private final String rawBody;
    private final DataStore data;

    ApiRequest(String method, String path, String rawQuery, Headers headers, String rawBody, DataStore data) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.rawBody = rawBody == null ? "" : rawBody;
        this.data = data;
        this.query = parseForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        JsonObject parsedJson = null;
        Map<String, String> parsedForm = new LinkedHashMap<>();
        String trimmed = this.rawBody.trim();
        if (trimmed.startsWith("{") || (type != null && type.contains("json"))) {
            try {
                JsonElement e = JsonParser.parseString(trimmed);
                if (e.isJsonObject()) {
                    parsedJson = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (!trimmed.isEmpty() && (type == null || type.contains("x-www-form-urlencoded"))) {
            parsedForm = parseForm(trimmed);
        }
        this.json = parsedJson;
        this.form = parsedForm;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String body() {
        return rawBody;
    }

    /** The JSON object body, or null when the body is not a JSON object. */
    public JsonObject json() {
        return json;
    }

    /**
     * A parameter by name: the query first, then a form body, then a top-level field of a JSON
     * body (as text). Null when absent.
     */
    public String param(String name) {
        String v = query.get(name);
        if (v != null) {
            return v;
        }
        v = form.get(name);
        if (v != null) {
            return v;
        }
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The token the app sent (see {@link #TOKEN}), or null. */
    public String token() {
        String t = param(TOKEN);
        if (t == null || t.isEmpty()) {
            t = header(TOKEN);
        }
        if (t == null || t.isEmpty()) {
            String auth = header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                t = auth.substring(7).trim();
            }
        }
        return t == null || t.isEmpty() ? null : t;
    }

    /** The user the token belongs to, or null when the token is absent or unknown. */
    public JsonObject user() {
        return data.userByToken(token());
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
