/*
 * Routes two platform calls through static methods: the current process name from
 * Application.getProcessName, and stopForeground with flags on a media session service.
 */
package com.sylanix.host.app;

import androidx.media3.session.MediaSessionService;

public final class ApiCompatHelper {
    public static String getProcessName() {
        return HostApp.getProcessName();
    }

    public static void stopForeground(MediaSessionService service, int flags) {
        service.stopForeground(flags);
    }
}
