/*
 * Writes each analytics call as an EVENT line in the local statistics log through EventStatistics,
 * with the member id added to its parameters. Every method builds a string map and hands it to
 * event(), which stamps member_id, copies the other entries as text and writes the line; eventName
 * is not logged, and of an Order only the price is.
 */
package com.sylanix.aoplib.aspect.statistics;

import android.content.Context;

import com.sylanix.aoplib.aspect.statistics.event.EventStatistics;
import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own backend: every event goes to the local statistics log, tagged with the member id
 * it was built with, so a log report shows what the user did.
 */
public class OwerStatistics implements IStatisticsPoint {

    private final String memberId;

    public OwerStatistics(String memberId) {
        // A null member id becomes "", so every line still carries a member_id entry.
        this.memberId = memberId == null ? "" : memberId;
    }

    private void event(String eventId, Map<String, ?> map) {
        Map<String, String> params = new HashMap<>();
        // member_id goes in first, so an entry named member_id in the caller's map replaces it.
        params.put("member_id", memberId);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // Values become text with String.valueOf, so null is logged as "null" and a price
                // of 12.5 as "12.5".
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        new EventStatistics(eventId, params).write();
    }

    @Override
    public void init(Context context) {
        // Picks the default log file if none is set, so later writes have a place to go.
        StatisticsFileUtil.ensurePath(context);
    }

    @Override
    public void placeOrder(String productId, Order order) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        if (order != null) map.put("price", String.valueOf(order.price));
        event("placeOrder", map);
    }

    @Override
    public void orderPaySuccess(String paymentMethod, String orderId, Order order) {
        Map<String, String> map = new HashMap<>();
        map.put("payment_method", paymentMethod);
        map.put("order_id", orderId);
        if (order != null) map.put("price", String.valueOf(order.price));
        event("orderPaySuccess", map);
    }

    @Override
    public void registerEvent(String uid, Map<String, String> map) {
        // The caller's map is copied before uid is added, so it is never changed; a uid key
        // already in it is overwritten.
        Map<String, String> params = map == null ? new HashMap<>() : new HashMap<>(map);
        params.put("uid", uid);
        event("register", params);
    }

    @Override
    public void userSet(Map<String, String> userPropertiesMap) {
        event("userSet", userPropertiesMap);
    }

    @Override
    public void loginEvent(String uid, Map<String, String> userPropertiesMap) {
        Map<String, String> params = userPropertiesMap == null ? new HashMap<>() : new HashMap<>(userPropertiesMap);
        params.put("uid", uid);
        event("login", params);
    }

    @Override
    public void pageEnterTrack(String pageName) {
        // The page name becomes part of the event id, e.g. "pageEnter_Home", with member_id as the
        // only parameter.
        event("pageEnter_" + pageName, null);
    }

    @Override
    public void pageEndTrack(String pageName) {
        event("pageEnd_" + pageName, null);
    }

    @Override
    public void globalParams(Map<String, String> map) {
        event("globalParams", map);
    }

    @Override
    public void customEventTrack(String eventId, String eventName, Map<String, String> map) {
        event(eventId, map);
    }

    @Override
    public void customEventTrackWithObject(String eventId, String eventName, Map<String, Object> map) {
        event(eventId, map);
    }

    @Override
    public void pageEvent(String pageName) {
        event("page", java.util.Collections.singletonMap("name", pageName));
    }

    @Override
    public void destroy() {
    }
}
