/*
 * Keeps values in Tray's AppPreferences, a preference store that the app's processes share through
 * a content provider. Each method passes straight to the matching put, get or contains call.
 * TalDeviceStoreUtil only reads and checks this store, and copies any hit into the MMKV store.
 */
package com.garrora.user.device.utils;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.TrayPreferences;

public class TrayTalAccStoreUtil implements ITalDeviceStoreUtil {

    private TrayPreferences mAppPreferences = null;

    public TrayTalAccStoreUtil(Context mContext) {
        mAppPreferences = new AppPreferences(mContext);
    }

    public void setValue(String mKey, long mValue){
        mAppPreferences.put(mKey, mValue);
    }

    public void setValue(String mKey, String mValue) {
        mAppPreferences.put(mKey, mValue);
    }

    public void setValue(String mKey, boolean mValue){
        mAppPreferences.put(mKey, mValue);
    }

    public void setValue(String mKey, int mValue){
        mAppPreferences.put(mKey, mValue);
    }


    public long getValue(String mKey, long mTalDeviceDefault){
        return mAppPreferences.getLong(mKey, mTalDeviceDefault);
    }

    public String getValue(String mKey, String mTalDeviceDefault) {
        return mAppPreferences.getString(mKey, mTalDeviceDefault);
    }

    public Boolean getValue(String mKey, Boolean mTalDeviceDefault){
        return mAppPreferences.getBoolean(mKey, mTalDeviceDefault);
    }

    public int getValue(String mKey, int mTalDeviceDefault){
        return mAppPreferences.getInt(mKey, mTalDeviceDefault);
    }

    /**
     * TalDeviceStoreUtil uses this result to choose between the Tray value and the caller's
     * default.
     */
    public boolean contains(String mKey){
        return mAppPreferences.contains(mKey);
    }


}
