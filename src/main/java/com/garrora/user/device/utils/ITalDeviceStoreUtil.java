package com.garrora.user.device.utils;

/**
 * The key-value store the SDK keeps its collected values in. TalDeviceStoreUtil puts the MMKV
 * store (TencentMMKVTalAccStoreUtil) in front of the older Tray store (TrayTalAccStoreUtil).
 */
public interface ITalDeviceStoreUtil {

    void setValue(String mKey, long mValue);

    void setValue(String mKey, String mValue);

    void setValue(String mKey, boolean mValue);

    void setValue(String mKey, int mValue);

    long getValue(String mKey, long mTalDeviceDefault);

    String getValue(String mKey, String mTalDeviceDefault);

    Boolean getValue(String mKey, Boolean mTalDeviceDefault);

    int getValue(String mKey, int mTalDeviceDefault);

    boolean contains(String mKey);
}
