package com.prisania.abcplugin.tts.util;

import com.google.gson.Gson;

/**
 * JSON conversion of the TTS plug-in's parameters and results.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
