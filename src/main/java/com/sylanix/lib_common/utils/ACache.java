/*
 * Keeps one ACache per cache folder, created on first get and reused afterward. Every value is
 * written as bytes to a file named by the MD5 of its key, behind a flag byte and, for values with
 * a lifetime, an expiry time in milliseconds. load strips these again and deletes a file it finds
 * expired. Strings and JSON go in as UTF-8 text, other Serializable objects through Java
 * serialization.
 */
package com.sylanix.lib_common.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache: one file per key under the app's cache folder, holding a string, JSON or a
 * serialized object, optionally with a lifetime in seconds after which it reads as absent.
 */
public class ACache {

    /**
     * Lifetimes are given in seconds: TIME_DAY is 86400.
     */
    public static final int TIME_HOUR = 60 * 60;
    public static final int TIME_DAY = TIME_HOUR * 24;

    /**
     * Keyed by absolute folder path so each folder has one instance, and the synchronized methods
     * of that instance all lock on the same object.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    /** Header written before a value that expires: "&lt;expiry millis&gt;-". */
    private static final char SEPARATOR = '-';

    private final File cacheDir;

    /**
     * Creates the folder, including parents, when it is missing.
     */
    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    /**
     * Synchronized on the class so two callers cannot create two instances for one folder.
     */
    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * MD5 gives a 32-character hex name of fixed length whatever the key; if MD5 fails the key's
     * hashCode is used instead.
     */
    private File file(String key) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            name = sb.toString();
        } catch (Exception e) {
            name = String.valueOf(key.hashCode());
        }
        return new File(cacheDir, name);
    }

    /**
     * Replaces the whole file; an IOException is printed and dropped, so put reports no failure.
     */
    private synchronized void write(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Flag byte in front of every stored value: 'E' has an expiry header, 'P' doesn't. */
    private void store(String key, byte[] value, int saveTimeSeconds) {
        if (saveTimeSeconds > 0) {
            // Multiplying by 1000L keeps the sum in long: 30 days is 2592000 seconds, whose
            // milliseconds would overflow int. Saving for 60 seconds at time 1000 ms writes E,
            // then 61000-, then the value.
            byte[] header = (System.currentTimeMillis() + saveTimeSeconds * 1000L + String.valueOf(SEPARATOR))
                    .getBytes(StandardCharsets.UTF_8);
            byte[] all = new byte[1 + header.length + value.length];
            all[0] = 'E';
            System.arraycopy(header, 0, all, 1, header.length);
            System.arraycopy(value, 0, all, 1 + header.length, value.length);
            write(key, all);
        } else {
            // Zero or negative lifetimes, such as the default -1, store with no expiry.
            byte[] flagged = new byte[value.length + 1];
            flagged[0] = 'P';
            System.arraycopy(value, 0, flagged, 1, value.length);
            write(key, flagged);
        }
    }

    private synchronized byte[] load(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        byte[] data;
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        // An empty file reads as absent.
        if (data.length == 0) return null;
        if (data[0] == 'E') {
            int sep = -1;
            // The expiry digits never contain '-', so the first one after the flag ends the header
            // and the value itself may contain '-'.
            for (int i = 1; i < data.length; i++) {
                if (data[i] == SEPARATOR) {
                    sep = i;
                    break;
                }
            }
            if (sep < 0) return null;
            long expiry = Long.parseLong(new String(data, 1, sep - 1, StandardCharsets.UTF_8));
            // Expired entries are removed only when a read finds them.
            if (System.currentTimeMillis() > expiry) {
                f.delete();
                return null;
            }
            byte[] value = new byte[data.length - sep - 1];
            System.arraycopy(data, sep + 1, value, 0, value.length);
            return value;
        }
        // Any flag other than E is treated like P: only the first byte is dropped.
        byte[] value = new byte[data.length - 1];
        System.arraycopy(data, 1, value, 0, value.length);
        return value;
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        // A null value removes the key instead of storing.
        if (value == null) {
            remove(key);
            return;
        }
        store(key, value.getBytes(StandardCharsets.UTF_8), saveTimeSeconds);
    }

    public String getAsString(String key) {
        byte[] value = load(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /**
     * Same as getAsString.
     */
    public String get(String key) {
        return getAsString(key);
    }

    public void put(String key, JSONObject value) {
        put(key, value == null ? null : value.toString());
    }

    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toString());
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        if (json == null) return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        if (json == null) return null;
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTimeSeconds) {
        if (value == null) {
            remove(key);
            return;
        }
        // Strings take the text path so getAsString can read them back.
        if (value instanceof String) {
            put(key, (String) value, saveTimeSeconds);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            store(key, bytes.toByteArray(), saveTimeSeconds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        byte[] value = load(key);
        if (value == null) return null;
        // Any read failure, including a value that was stored as plain text, returns null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * False when no file existed for the key.
     */
    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        // Deletes every file directly in the folder, which covers all keys of this cache.
        for (File f : files) f.delete();
    }
}
