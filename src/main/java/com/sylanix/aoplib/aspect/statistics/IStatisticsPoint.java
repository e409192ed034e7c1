/*
 * Defines the calls a backend gets from StatisticsHelper: one method per kind of event, plus init
 * and destroy around them. The default isFirstTimeEventId keeps a flag for each event id in a
 * private SharedPreferences file, so a backend can tell a first occurrence on this device from a
 * repeat.
 */
package com.sylanix.aoplib.aspect.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylanix.lib_common.utils.AppContext;

import java.util.Map;

/**
 * One analytics backend; StatisticsHelper sends every event to each backend its provider lists.
 */
public interface IStatisticsPoint {

    void init(Context context);

    void placeOrder(String productId, Order order);

    void orderPaySuccess(String paymentMethod, String orderId, Order order);

    void registerEvent(String uid, Map<String, String> map);

    void userSet(Map<String, String> userPropertiesMap);

    void loginEvent(String uid, Map<String, String> userPropertiesMap);

    void pageEnterTrack(String pageName);

    void pageEndTrack(String pageName);

    void globalParams(Map<String, String> map);

    void customEventTrack(String eventId, String eventName, Map<String, String> map);

    void customEventTrackWithObject(String eventId, String eventName, Map<String, Object> map);

    void pageEvent(String pageName);

    void destroy();

    /**
     * True the first time eventId is tracked on this device (remembered across launches).
     */
    default boolean isFirstTimeEventId(String eventId) {
        // No id, or no application context yet, gives false and records nothing.
        if (eventId == null || AppContext.mAppContext == null) return false;
        SharedPreferences sp = AppContext.mAppContext.getSharedPreferences("statistics_first_events", Context.MODE_PRIVATE);
        // The lock on the interface class makes the read and the write one step, so two threads
        // asking for the same id get true only once.
        synchronized (IStatisticsPoint.class) {
            if (sp.getBoolean(eventId, false)) return false;
            sp.edit().putBoolean(eventId, true).apply();
            return true;
        }
    }
}
