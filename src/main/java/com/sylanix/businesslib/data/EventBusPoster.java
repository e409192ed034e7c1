package com.sylanix.businesslib.data;

/**
 * A plain EventBus message between the store pages: a code saying what happened (e.g. 100 page
 * changed, 103 media stopped) and an optional text.
 */
public class EventBusPoster {
    public int code;
    public String str;

    public EventBusPoster() {
    }

    public EventBusPoster(int code, String str) {
        this.code = code;
        this.str = str;
    }
}
