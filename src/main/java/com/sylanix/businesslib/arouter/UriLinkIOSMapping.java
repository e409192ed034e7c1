/*
 * Translates iOS-style link paths into Android ARouter paths. Each constant pairs an iOS path with
 * an Android path, and a static block indexes every constant by its iOS path. covert looks a path
 * up in that index and falls back to NO_MAPPING when the path is absent.
 */
package com.sylanix.businesslib.arouter;

import android.util.Log;

import java.util.HashMap;

public enum UriLinkIOSMapping {

    PUNCH_21("/ABCReading/21DaysPunch/punch","/punch21/home"),

    SHOP("/EvdaNia/payment","/payment/main"),

    WEB_H5("/EvdaNia/web", "/webview/commonwebviewactivity"),
    //阅读计划日历页
    READ_PLAN("/EvdaNia/ReadSchemeHomepage", "/study/plan_calendar"),

    UNITY_FEED_PLAN("/EvdaNia/FeedPunch", ""),

    UNITY_PAGE("/EvdaNia/UnityPage", ""),

    ACTIVITY_HUB("/EvdaNia/activityCenter", "/study/activity_hub"),

    STUDY_FLOW("/EvdaNia/ReadBook", "/study/transition"),

    NO_MAPPING("", ""),

    ;

    private static HashMap<String,UriLinkIOSMapping> routeMap = new HashMap<>();

    static {
       UriLinkIOSMapping[] uriLinkIOSMappings = UriLinkIOSMapping.values();
       for (UriLinkIOSMapping mapping : uriLinkIOSMappings){
           // Keys are iOS paths, so NO_MAPPING is stored under the empty string, and a later
           // constant with a duplicate iOS path would replace an earlier one.
           routeMap.put(mapping.getIosRoutePath(),mapping);
       }
    }


    private String iosRoutePath;

    private String androidRoutePath;

    UriLinkIOSMapping(String iosRoutePath, String androidRoutePath) {
        this.iosRoutePath = iosRoutePath;
        this.androidRoutePath = androidRoutePath;
    }

    public static UriLinkIOSMapping covert(String iosRoutePath){
        Log.i("LauchActivity","covert = " +iosRoutePath);
        // For example, "/EvdaNia/web" gives WEB_H5, while an unknown or null path gives
        // NO_MAPPING.
        return routeMap.containsKey(iosRoutePath)?routeMap.get(iosRoutePath):NO_MAPPING;
    }

    public String getIosRoutePath() {
        return iosRoutePath;
    }

    public String getAndroidRoutePath() {
        return androidRoutePath;
    }
}
