/*
 * One pipe end: set a receiver, send bodies, close.
 */
package com.sylanix.fm.mvp.lockscreen.conn;

public interface Connection {

    void setReceiver(ConnectionReceiver receiver);

    void send(Body body);
    boolean isOpen();
    void close();
}
