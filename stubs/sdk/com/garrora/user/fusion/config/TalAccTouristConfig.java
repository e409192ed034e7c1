/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.config;

/** The two tourist (guest) settings passed to TalAccSdk.init; the app passes (0, 1). */
public class TalAccTouristConfig {
    private final int mode;
    private final int flag;

    public TalAccTouristConfig(int mode, int flag) {
        this.mode = mode;
        this.flag = flag;
    }

    public int getMode() {
        return mode;
    }

    public int getFlag() {
        return flag;
    }
}
