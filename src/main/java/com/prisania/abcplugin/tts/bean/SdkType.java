/*
 * Maps each SDK backend to a fixed integer. fromValue scans the constants in order, so 1 yields
 * Tencent and an unknown value such as 5 yields null.
 */
package com.prisania.abcplugin.tts.bean;

public enum SdkType {
    IFly(0),
    Tencent(1),
    VOLC(2);
    private final int value;
    SdkType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static SdkType fromValue(int value) {
        for (SdkType type : SdkType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }
}
