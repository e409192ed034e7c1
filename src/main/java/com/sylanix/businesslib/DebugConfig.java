package com.sylanix.businesslib;

import com.sylanix.lib_common.utils.FileUtils;

import java.io.File;

import org.json.JSONObject;

public class DebugConfig {
    private static JSONObject debugConfig;

    static {
        try {
            String debugConfigString = FileUtils.readFile(new File("/sdcard/Android/data/com.garrora.abctimelibrary/files/abctimedebug.conf"));
            debugConfig = new JSONObject(debugConfigString);
        } catch (Throwable e) {
            // a missing or invalid debug config file is ignored
        }
    }

    public static String getKey(String key) {
        String value = null;

            // If debugConfig is null or the key is absent, the exception is caught and null is
            // returned.
            try {
                value = debugConfig.getString(key);
            } catch (Throwable e) {
                // no config loaded or key absent: null is returned
            }


        return value;
    }
}
