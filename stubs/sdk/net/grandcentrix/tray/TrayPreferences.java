// Stand-in for Tray (net.grandcentrix.tray.TrayPreferences), the multi-process preference
// library. Tray keeps each module's values behind a ContentProvider; here a module is a private
// SharedPreferences file named "tray_<module>", which is enough for one process.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {

    private final SharedPreferences prefs;
    private final String module;
    private final int version;

    public TrayPreferences(Context context, String module, int version) {
        this.module = module;
        // Only stored here. Tray compares it with the module's saved version and calls onCreate or
        // onUpgrade, which this stub never does.
        this.version = version;
        this.prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences("tray_" + module, Context.MODE_PRIVATE)
                : context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public String getName() {
        return module;
    }

    public int getVersion() {
        return version;
    }

    // Tray stores every value as a string, so any put can be read back with any getter that can
    // parse it.
    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        return prefs.contains(key) ? prefs.getString(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        try {
            String v = prefs.getString(key, null);
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            String v = prefs.getString(key, null);
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            String v = prefs.getString(key, null);
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String v = prefs.getString(key, null);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }

    public boolean clear() {
        return prefs.edit().clear().commit();
    }
}
