package com.garrora.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps "METHOD /path" to the endpoint a module handler registered, and writes its answer.
 * A path registered twice fails at start, naming the path, so two parts can't silently clash.
 */
public final class Router implements HttpHandler {

    /** An endpoint that anyone may call. */
    public interface Endpoint {
        Envelope handle(ApiRequest request) throws Exception;
    }

    /** An endpoint for a logged-in user: called only when the token maps to a user. */
    public interface UserEndpoint {
        Envelope handle(ApiRequest request, JsonObject user) throws Exception;
    }

    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> unhandled = Collections.synchronizedList(new ArrayList<>());
    private final DataStore data;
    /** How long each answer takes to come back (0: at once). */
    private volatile long latencyMillis;

    Router(DataStore data) {
        this.data = data;
    }

    public void get(String path, Endpoint e) {
        add("GET", path, e);
    }

    public void post(String path, Endpoint e) {
        add("POST", path, e);
    }

    /** GET for a logged-in user; an absent or unknown token gets {@link Envelope#loginAgain()}. */
    public void get(String path, UserEndpoint e) {
        add("GET", path, authed(e));
    }

    /** POST for a logged-in user; an absent or unknown token gets {@link Envelope#loginAgain()}. */
    public void post(String path, UserEndpoint e) {
        add("POST", path, authed(e));
    }

    private Endpoint authed(UserEndpoint e) {
        return req -> {
            JsonObject user = req.user();
            return user == null ? Envelope.loginAgain() : e.handle(req, user);
        };
    }

    private void add(String method, String path, Endpoint e) {
        String key = method + " " + normalize(path);
        if (routes.putIfAbsent(key, e) != null) {
            throw new IllegalStateException("endpoint registered twice: " + key);
        }
    }

    List<String> requests() {
        return new ArrayList<>(requests);
    }

    List<String> unhandled() {
        return new ArrayList<>(unhandled);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    void answerAfter(long millis) {
        latencyMillis = millis;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Envelope answer;
        String key = ex.getRequestMethod().toUpperCase() + " " + normalize(ex.getRequestURI().getPath());
        requests.add(key);
        try {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // A HEAD (a downloader asking a file's length first) is answered as its GET, without the body.
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            Endpoint e = routes.get(head ? "GET" + key.substring(4) : key);
            if (e == null) {
                unhandled.add(key);
                System.err.println("[api-server] no endpoint for " + key);
                answer = Envelope.httpError(404, Envelope.NOT_FOUND, "no endpoint " + key);
            } else {
                ApiRequest req = new ApiRequest(ex.getRequestMethod().toUpperCase(),
                        normalize(ex.getRequestURI().getPath()), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders(), body, data);
                synchronized (data.lock()) { // one request at a time, as the handlers share the data
                    answer = e.handle(req);
                }
                if (answer == null) {
                    answer = Envelope.ok(null);
                }
            }
        } catch (Exception err) {
            System.err.println("[api-server] " + key + " failed: " + err);
            err.printStackTrace();
            answer = Envelope.httpError(500, 500, "server error: " + err.getMessage());
        }
        if (latencyMillis > 0) {
            try {
                Thread.sleep(latencyMillis);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] bytes = answer.file != null ? answer.file
                : Envelope.GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                answer.file != null ? answer.contentType : "application/json; charset=utf-8");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(answer.httpStatus, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(answer.httpStatus, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
