package com.garrora.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The server's data: the data file shipped in stubs/server/data/api-data.json, read once at start,
 * then kept in memory. Requests that change state change this copy only; the file is never written.
 *
 * <p>Each module keeps its own top-level section (core: "users", "levels", "config", "books",
 * "launches"; later parts add theirs). Access is synchronized on this object: handlers that read
 * and then write call {@link #lock()} around both.
 *
 * <p>Where the file is found: system property {@code garrora.server.data} (a path), else
 * {@code stubs/server/data/api-data.json} under the working directory or one of its parents,
 * else the class-path resource {@code /api-data.json}.
 */
public final class DataStore {

    public static final String DATA_PROPERTY = "garrora.server.data";
    static final String RELATIVE_PATH = "stubs/server/data/api-data.json";

    private final JsonObject root;
    private final String source;

    private DataStore(JsonObject root, String source) {
        this.root = root;
        this.source = source;
    }

    public static DataStore load() {
        String prop = System.getProperty(DATA_PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            return load(Path.of(prop));
        }
        Path dir = Path.of("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(RELATIVE_PATH);
            if (Files.isRegularFile(candidate)) {
                return load(candidate);
            }
            dir = dir.getParent();
        }
        InputStream in = DataStore.class.getResourceAsStream("/api-data.json");
        if (in == null) {
            throw new IllegalStateException("api data file not found: set -D" + DATA_PROPERTY
                    + " or run under the project folder (" + RELATIVE_PATH + ")");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new DataStore(JsonParser.parseReader(r).getAsJsonObject(), "classpath:/api-data.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DataStore load(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            // Each module may ship its sections in a file of its own beside the main one (data/<module>.json).
            try (var others = Files.list(file.toAbsolutePath().getParent())) {
                for (Path other : (Iterable<Path>) others.filter(o -> o.toString().endsWith(".json")
                        && !o.getFileName().equals(file.getFileName())).sorted()::iterator) {
                    try (Reader o = Files.newBufferedReader(other, StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(o).getAsJsonObject().entrySet().forEach(en -> root.add(en.getKey(), en.getValue()));
                    }
                }
            }
            return new DataStore(root, file.toString());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read api data " + file, e);
        }
    }

    /** Where the data was read from. */
    public String source() {
        return source;
    }

    /** The monitor to hold while reading and changing the data together. */
    public Object lock() {
        return this;
    }

    /** A top-level object section, created empty when the file has none. */
    public synchronized JsonObject object(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** A top-level array section, created empty when the file has none. */
    public synchronized JsonArray array(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The user whose "token" equals the given token, or null (also for a null or empty token). */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("token") && !u.get("token").isJsonNull() && token.equals(u.get("token").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The user with the given member_id, or null. */
    public synchronized JsonObject userById(long memberId) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("member_id") && u.get("member_id").getAsLong() == memberId) {
                return u;
            }
        }
        return null;
    }
}
