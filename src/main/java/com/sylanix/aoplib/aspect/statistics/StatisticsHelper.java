/*
 * One shared instance forwards each tracking call to every backend from the provider through
 * each(), which drops calls until init has run and after destroy. init picks the default log file,
 * sets the flag and then calls init on each backend, so setProvider must come before init for the
 * backends to be initialized. Exceptions from the provider, or from any single backend, are
 * caught, so the remaining backends still get the call.
 */
package com.sylanix.aoplib.aspect.statistics;

import android.content.Context;
import android.util.Log;

import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Front of the app's analytics. The provider lists the backends; it is asked again for every
 * event, so backends built from current state (the member id) see that state. A failing backend
 * is logged and never breaks the caller.
 */
public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";
    private static final StatisticsHelper HELPER = new StatisticsHelper();

    /**
     * Asked on every event, so the list it returns may change between calls.
     */
    private StatisticsProvider provider;
    private boolean initialized;

    public interface StatisticsProvider {
        List<IStatisticsPoint> get();
    }

    private interface PointAction {
        void run(IStatisticsPoint point);
    }

    public static StatisticsHelper getHelper() {
        return HELPER;
    }

    public void setProvider(StatisticsProvider provider) {
        this.provider = provider;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private List<IStatisticsPoint> points() {
        // With no provider set, or one that returns null or throws, events reach no backend.
        if (provider == null) return Collections.emptyList();
        try {
            List<IStatisticsPoint> list = provider.get();
            return list == null ? Collections.<IStatisticsPoint>emptyList() : list;
        } catch (Exception e) {
            Log.w(TAG, "provider failed", e);
            return Collections.emptyList();
        }
    }

    private void each(PointAction action) {
        // Calls made before init are dropped, not queued.
        if (!initialized) return;
        for (IStatisticsPoint point : points()) {
            try {
                action.run(point);
            } catch (Throwable t) {
                Log.w(TAG, point.getClass().getSimpleName() + " failed", t);
            }
        }
    }

    public void init(Context context) {
        StatisticsFileUtil.ensurePath(context);
        // The flag is set before each(), else the backends' own init would be skipped by the check
        // in each().
        initialized = true;
        each(point -> point.init(context));
    }

    public void customEventTrack(String eventId, String eventName, Map<String, String> map) {
        each(point -> point.customEventTrack(eventId, eventName, map));
    }

    public void customEventTrackWithObject(String eventId, String eventName, Map<String, Object> map) {
        each(point -> point.customEventTrackWithObject(eventId, eventName, map));
    }

    public void userSet(Map<String, String> userPropertiesMap) {
        each(point -> point.userSet(userPropertiesMap));
    }

    public void registerEvent(String uid, Map<String, String> map) {
        each(point -> point.registerEvent(uid, map));
    }

    public void loginEvent(String uid, Map<String, String> userPropertiesMap) {
        each(point -> point.loginEvent(uid, userPropertiesMap));
    }

    public void placeOrder(String productId, Order order) {
        each(point -> point.placeOrder(productId, order));
    }

    public void orderPaySuccess(String paymentMethod, String orderId, Order order) {
        each(point -> point.orderPaySuccess(paymentMethod, orderId, order));
    }

    public void pageEnterTrack(String pageName) {
        each(point -> point.pageEnterTrack(pageName));
    }

    public void pageEndTrack(String pageName) {
        each(point -> point.pageEndTrack(pageName));
    }

    public void pageEvent(String pageName) {
        each(point -> point.pageEvent(pageName));
    }

    public void globalParams(Map<String, String> map) {
        each(point -> point.globalParams(map));
    }

    public void destroy() {
        // Backends are destroyed while the flag is still set; clearing it first would make each()
        // skip them.
        each(IStatisticsPoint::destroy);
        initialized = false;
    }
}
