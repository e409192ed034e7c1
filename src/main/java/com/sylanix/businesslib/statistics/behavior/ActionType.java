package com.sylanix.businesslib.statistics.behavior;

/** The user actions reported to the ad-attribution (behaviour) API, by their "action_type" value. */
public enum ActionType {
    ACTIVE(1),
    REGISTER(2),
    PERMISSION(3),
    LAUNCH(4),
    PAYMENT(5),
    LEAVE(6);

    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
