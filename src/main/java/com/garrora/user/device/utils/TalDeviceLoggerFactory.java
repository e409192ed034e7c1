/*
 * Caches one logger per tag; a null tag shares the "" entry, which logs under "TalDevice".
 */
package com.garrora.user.device.utils;

import java.util.concurrent.ConcurrentHashMap;

/** One logger per tag. */
public class TalDeviceLoggerFactory {

    private static final ConcurrentHashMap<String, TalDeviceLogger> loggers = new ConcurrentHashMap<>();

    public static TalDeviceLogger getLogger(String tag) {
        String key = tag == null ? "" : tag;
        TalDeviceLogger logger = loggers.get(key);
        if (logger == null) {
            // putIfAbsent followed by a fresh get makes racing threads all receive the one logger
            // actually stored.
            loggers.putIfAbsent(key, new TalDeviceLogger(key));
            logger = loggers.get(key);
        }
        return logger;
    }
}
