/*
 * Detects repeated clicks within 500 ms, globally or per tag, using static state guarded by the
 * class lock.
 */
package com.sylanix.lib_common.utils;

import java.util.HashMap;

public class NoDoubleClickUtils {

    private static long lastClickTime;

    private final static int SPACE_TIME = 500;

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Updated on every call, so each call within 500 ms of the previous one returns true; the
        // first call compares against 0 and returns false.
        lastClickTime = currentTime;
        if (timeD <= SPACE_TIME) {
            return true;
        } else {
            return false;
        }
    }

    private static HashMap<String, Long> map = new HashMap<>();

    // The first call for a tag stores its time; the next call compares against it and clears it.
    public static synchronized boolean isDoubleClickByTag(String tag) {
        long currentTime = System.currentTimeMillis();
        long beforeTime = 0;
        if (map.containsKey(tag)) {
            beforeTime = map.get(tag);
            map.remove(tag);
        } else {
            // Zero makes timeD the full current time, so a first call for a tag returns false.
            beforeTime = 0;
            map.put(tag, currentTime);
        }
        long timeD = currentTime - beforeTime;
        if (timeD <= SPACE_TIME) {
            return true;
        } else {
            return false;
        }
    }
}
