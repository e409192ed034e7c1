/*
 * Static helpers over SharedPreferences files opened in private mode, the default file unless a
 * table name is given. put picks the typed setter from the runtime class of the value and writes
 * with apply. get picks the typed getter from the runtime class of the default and falls back to
 * that default when the key is absent or holds another type. The map helpers keep a String map as
 * one JSON string through put and get, using Gson.
 */
package com.sylanix.lib_common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences by value type: put stores a String, Integer, Boolean, Float, Long or string
 * set; get returns the stored value in the type of the default given (the default when absent).
 */
public class SPHelper {

    public static final String DEFAULT_TABLE = "abc_reading_sp";

    /**
     * A null table name maps to DEFAULT_TABLE.
     */
    private static SharedPreferences sp(Context context, String table) {
        return context.getSharedPreferences(table == null ? DEFAULT_TABLE : table, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        put(context, key, value, DEFAULT_TABLE);
    }

    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value, String table) {
        SharedPreferences.Editor editor = sp(context, table).edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            // Doubles are stored as floats, so precision narrows: 0.1 comes back from get as the
            // float nearest 0.1 widened to double, not exactly 0.1.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its toString() text, so reading it back with a String
            // default returns that text, not the object.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue, DEFAULT_TABLE);
    }

    public static Object get(Context context, String key, Object defaultValue, String table) {
        SharedPreferences sp = sp(context, table);
        try {
            // The default decides the getter: if the key holds Integer 5 and the default is "",
            // getString throws ClassCastException and the default "" is returned.
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Double) {
                // Read back as a float and widened, matching how put stores doubles.
                return (double) sp.getFloat(key, ((Double) defaultValue).floatValue());
            }
        } catch (ClassCastException e) {
            return defaultValue;
        }
        // A null default, or one of another type such as a Set, returns the raw stored object
        // whatever its type, or the default when the key is absent.
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(Context context, String key) {
        // Acts on DEFAULT_TABLE only; keys put into another table are not touched.
        sp(context, DEFAULT_TABLE).edit().remove(key).apply();
    }

    /**
     * Stores a string map as JSON under key.
     */
    public static void setMapToSharedpreference(Context context, String key, Map<String, String> map) {
        put(context, key, new Gson().toJson(map));
    }

    /**
     * The map stored under key, or null when there is none.
     */
    public static HashMap<String, String> getMapToSharedpreference(Context context, String key) {
        // Reading with an empty default means a missing key, an empty string and unparseable JSON
        // all return null.
        String json = (String) get(context, key, "");
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
