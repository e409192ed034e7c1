/*
 * Holds a debug flag and a business type for a device SDK, set through setters that return this so
 * calls can be chained.
 */
package com.garrora.user.device.entity;

public class TalDeviceSdkConfig {
    private boolean isDebug;

    public static final int TALAccSDKCompanyTypeTal = 0;
    public static final int TALAccSDKCompanyTypeVdyoo = 1;

    public boolean isDebug() {
        return isDebug;
    }

    public TalDeviceSdkConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public int getBusinessType() {
        return businessType;
    }

    public TalDeviceSdkConfig setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }

    /**
     * Defaults to 0, which equals TALAccSDKCompanyTypeTal.
     */
    private int businessType = 0;

}
