/*
 * Combines two key-value stores behind one interface. Writes go to the MMKV store only, while
 * reads check MMKV first, then the Tray store, and copy a Tray hit into MMKV so later reads stay
 * in MMKV. Strings are encrypted with a fixed key before they reach MMKV and decrypted on read.
 * One shared instance is created on the first getSharedPrefUtil call.
 */
package com.garrora.user.device.utils;

import android.app.Application;
import android.text.TextUtils;

public class TalDeviceStoreUtil implements ITalDeviceStoreUtil {

    private static TalDeviceStoreUtil talDeviceStoreUtil = null;

    /**
     * The Application passed on the first call builds the instance, and arguments on later calls
     * are ignored.
     */
    public static TalDeviceStoreUtil getSharedPrefUtil(Application mContext) {
        if (talDeviceStoreUtil == null) {
            talDeviceStoreUtil = new TalDeviceStoreUtil(mContext);
        }

        return talDeviceStoreUtil;
    }

    private final String pwd = "device";
    private ITalDeviceStoreUtil trayAccStoreUtil = null;
    private ITalDeviceStoreUtil mmkvAccStoreUtil = null;
    private TalDeviceStoreUtil(Application mContext) {
        try {
            mmkvAccStoreUtil = new TencentMMKVTalAccStoreUtil(mContext);
            trayAccStoreUtil = new TrayTalAccStoreUtil(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setValue(String mKey, long mValue){
        mmkvAccStoreUtil.setValue(mKey,mValue);
    }

    public void setValue(String mKey, String mValue) {

        // Null and empty values both store the encryption of "", so both read back as "".
        if (TextUtils.isEmpty(mValue)){
            mValue = "";
        }
        // decrypt later receives only pwd, the same key used here.
        mValue = TalDeviceSecurityUtil.encrypt(mValue, pwd, "asdqwe1234567890", "AES/CBC/PKCS5Padding");
        mmkvAccStoreUtil.setValue(mKey, mValue);
    }

    public void setValue(String mKey, boolean mValue){
        mmkvAccStoreUtil.setValue(mKey,mValue);
    }

    public void setValue(String mKey, int mValue){
        mmkvAccStoreUtil.setValue(mKey,mValue);
    }


    public long getValue(String mKey, long mTalDeviceDefault){
        //mmkv存在则读mmkv，否则读tray，如果tray不存在为默认值
        if (mmkvAccStoreUtil.contains(mKey)){
            return mmkvAccStoreUtil.getValue(mKey, mTalDeviceDefault);
        } else if (trayAccStoreUtil.contains(mKey)){
            long value = trayAccStoreUtil.getValue(mKey, mTalDeviceDefault);
            // Copies the Tray value into MMKV and leaves the Tray copy in place.
            setValue(mKey,value);
            return value;
        } else {
            return mTalDeviceDefault;
        }
    }

    public String getValue(String mKey, String mTalDeviceDefault) {
        //mmkv存在则读mmkv，否则读tray，如果tray不存在为默认值
        if (mmkvAccStoreUtil.contains(mKey)){
            return TalDeviceSecurityUtil.decrypt(mmkvAccStoreUtil.getValue(mKey, mTalDeviceDefault), pwd);
        } else if (trayAccStoreUtil.contains(mKey)){
            String value = trayAccStoreUtil.getValue(mKey, mTalDeviceDefault);
            // The Tray string is copied as stored instead of going through setValue(String), so it
            // is treated as already encrypted. Going through setValue would encrypt it a second
            // time.
            mmkvAccStoreUtil.setValue(mKey, value);
            return TalDeviceSecurityUtil.decrypt(value, pwd);
        } else {
            //需要写回，将默认值返回
            if (isWriteBackDefaultStringEnable(mTalDeviceDefault)){
                // Any non-null default, "" included, is stored encrypted, so contains(mKey) is
                // true afterwards.
                setValue(mKey,mTalDeviceDefault);
            }
            return mTalDeviceDefault;
        }
    }

    public Boolean getValue(String mKey, Boolean mTalDeviceDefault){
        //mmkv存在则读mmkv，否则读tray，如果tray不存在为默认值
        if (mmkvAccStoreUtil.contains(mKey)){
            return mmkvAccStoreUtil.getValue(mKey, mTalDeviceDefault);
        } else if (trayAccStoreUtil.contains(mKey)){
            Boolean value = trayAccStoreUtil.getValue(mKey, mTalDeviceDefault);
            setValue(mKey,value);
            return value;
        } else {
            // Boolean defaults are never written back.
            return mTalDeviceDefault;
        }
    }

    public int getValue(String mKey, int mTalDeviceDefault){
        //mmkv存在则读mmkv，否则读tray，如果tray不存在为默认值
        if (mmkvAccStoreUtil.contains(mKey)){
            return mmkvAccStoreUtil.getValue(mKey, mTalDeviceDefault);
        } else if (trayAccStoreUtil.contains(mKey)){
            int value = trayAccStoreUtil.getValue(mKey, mTalDeviceDefault);
            setValue(mKey,value);
            return value;
        } else {

            //需要写回，将默认值返回
            if (isWriteBackDefaultIntEnable(mTalDeviceDefault)){
                setValue(mKey,mTalDeviceDefault);
            }
            return mTalDeviceDefault;
        }
    }

    private boolean isWriteBackDefaultIntEnable(int defaultStr) {
        if (defaultStr == 0){
            return true;
        }
        return false;
    }

    private boolean isWriteBackDefaultStringEnable(String defaultStr) {
        if (defaultStr == null){
            return false;
        }
        return true;
    }

    public boolean contains(String mKey){
        //mmkv存在则读mmkv，否则读tray
        if (mmkvAccStoreUtil.contains(mKey)){
            return true;
        } else if (trayAccStoreUtil.contains(mKey)){
            return true;
        } else {
            return false;
        }
    }

}
