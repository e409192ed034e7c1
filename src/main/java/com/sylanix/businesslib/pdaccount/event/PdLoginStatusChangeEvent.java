/*
 * Carries one login-status change; eventType holds EVENT_TYPE_LOGIN or EVENT_TYPE_LOGOUT, and the
 * constructor stores it without checking.
 */
package com.sylanix.businesslib.pdaccount.event;

public class PdLoginStatusChangeEvent {

    public final static int EVENT_TYPE_LOGIN = 1;
    public final static int EVENT_TYPE_LOGOUT = 2;

    /**
     * @see #EVENT_TYPE_LOGIN
     * @see #EVENT_TYPE_LOGOUT
     */
    public int eventType;

    public PdLoginStatusChangeEvent(int eventType) {
        this.eventType = eventType;
    }
}
