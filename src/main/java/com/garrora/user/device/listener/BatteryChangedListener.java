package com.garrora.user.device.listener;

/** Told each battery broadcast (BatterChangedUtils): the state as text and the charge level. */
public interface BatteryChangedListener {
    void onInitSuccess(String msg, int level);
}
