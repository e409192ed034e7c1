/*
 * Keeps values in one MMKV instance with the ID "TalAccDeviceSp", opened in multi-process mode so
 * every process of the app sees the same data. The constructor initializes MMKV with the context
 * before opening the instance. Each other method passes straight to the matching MMKV encode,
 * decode or contains call.
 */
package com.garrora.user.device.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class TencentMMKVTalAccStoreUtil implements ITalDeviceStoreUtil {

    private MMKV mmkv = null;

    public TencentMMKVTalAccStoreUtil(Context mContext) {
        MMKV.initialize(mContext);
        mmkv = MMKV.mmkvWithID("TalAccDeviceSp", MMKV.MULTI_PROCESS_MODE);
    }

    public void setValue(String mKey, long mValue){
        mmkv.encode(mKey, mValue);
    }

    public void setValue(String mKey, String mValue) {
        mmkv.encode(mKey, mValue);
    }

    public void setValue(String mKey, boolean mValue){
        mmkv.encode(mKey, mValue);
    }

    public void setValue(String mKey, int mValue){
        mmkv.encode(mKey, mValue);
    }


    public long getValue(String mKey, long mTalDeviceDefault){
        return mmkv.decodeLong(mKey, mTalDeviceDefault);
    }

    public String getValue(String mKey, String mTalDeviceDefault) {
        return mmkv.decodeString(mKey, mTalDeviceDefault);
    }

    public Boolean getValue(String mKey, Boolean mTalDeviceDefault){
        return mmkv.decodeBool(mKey, mTalDeviceDefault);
    }

    public int getValue(String mKey, int mTalDeviceDefault){
        return mmkv.decodeInt(mKey, mTalDeviceDefault);
    }


    public boolean contains(String mKey){
        return mmkv.contains(mKey);
    }


}
