/*
 * Wraps one shared Gson instance for JSON output and parsing. Each conversion method catches any
 * exception, logs a warning through LogUtil and returns null instead of throwing, so callers must
 * check results for null. The instance is built once at class load and never reconfigured.
 */
package com.sylanix.lib_common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    /**
     * Assigned during class initialization, so it is non-null before any method here runs.
     */
    private static Gson gson = create();

    public static Gson getInstance() {
        return gson;
    }

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            try {
                gsonString = gson.toJson(object);
            } catch (Exception e) {
                LogUtil.w("GsonString failed , e = " + e.getMessage());
            }
        }
        return gsonString;
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            try {
                t = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                LogUtil.w("GsonToBean failed , e = " + e.getMessage());
            }
        }
        return t;
    }

    @Deprecated
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            try {
                // getParameterized builds ArrayList<cls> at runtime, so elements are read as cls
                // rather than as generic maps.
                list = gson.fromJson(gsonString, TypeToken.getParameterized(ArrayList.class, cls).getType());
            } catch (Exception e) {
                LogUtil.w("GsonToList failed , e = " + e.getMessage());
            }
        }
        return list;
    }

    public static <T> T GsonToType(String gsonString, TypeToken<T> type) {
        T t = null;
        if (gson != null) {
            try {
                t = gson.fromJson(gsonString, type.getType());
            } catch (Exception e) {
                LogUtil.w("GsonToType failed , e = " + e.getMessage());
            }
        }
        return t;
    }

    /**
     * bean (String,any)   maps list
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            try {
                // LinkedHashMap keeps entries in the order their keys appear in the JSON.
                list = gson.fromJson(gsonString, new TypeToken<ArrayList<LinkedHashMap<String, T>>>() {
                }.getType());
            } catch (Exception e) {
                LogUtil.w("GsonToListMaps failed , e = " + e.getMessage());
            }
        }
        return list;
    }

    /**
     * bean (String,any)   map
     */
    public static Map<String, Object> GsonToMaps(String gsonString) {
        Map<String, Object> map = null;
        if (gson != null) {
            try {
                map = gson.fromJson(gsonString, new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
            } catch (Exception e) {
                // This warning also includes the input JSON text.
                LogUtil.w("GsonToMaps failed , gsonString = " + gsonString + " e = " + e.getMessage());
            }
        }
        return map;
    }

    private static Gson create() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create();
    }
}
