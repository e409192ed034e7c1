/*
 * Callback a pipe endpoint invokes with each body its peer sends.
 */
package com.sylanix.fm.mvp.lockscreen.conn;

public interface ConnectionReceiver {
    void onReceiver(Body body);
}
