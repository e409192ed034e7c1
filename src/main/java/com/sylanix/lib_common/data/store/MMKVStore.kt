/*
 * Implements IStore as a process-wide singleton over one MMKV instance, opened with a fixed ID in
 * multi-process mode so values are shared between the app's processes. Each method forwards
 * straight to the matching MMKV encode, decode, remove or contains call.
 */
package com.sylanix.lib_common.data.store

import android.os.Parcelable

import com.tencent.mmkv.MMKV

object MMKVStore : IStore {

    private const val ABC_TIME = "abc_time"

    /**
     * Opened when the object initializes, so MMKV must already be initialized before MMKVStore is
     * first touched.
     */
    private var mmkv: MMKV = MMKV.mmkvWithID(ABC_TIME, MMKV.MULTI_PROCESS_MODE)

    override fun setValue(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun setValue(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    override fun setValue(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun setValue(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun setValue(key: String, value: Parcelable) {
        mmkv.encode(key, value)
    }

    override fun getValue(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)

    override fun getValue(key: String, defaultValue: String?): String? =
        mmkv.decodeString(key, defaultValue)

    override fun getValue(key: String, defaultValue: Boolean): Boolean =
        mmkv.decodeBool(key, defaultValue)

    override fun getValue(key: String, defaultValue: Int): Int =
        mmkv.decodeInt(key, defaultValue)

    /**
     * The class lets MMKV rebuild the stored Parcelable; the default is returned when the key is
     * absent.
     */
    override fun <T : Parcelable> getValue(
        key: String,
        tClass: Class<T>,
        defaultValue: T?
    ): T? = mmkv.decodeParcelable(key, tClass, defaultValue)

    override fun remove(key: String) {
        mmkv.remove(key)
    }

    override fun contains(key: String): Boolean = mmkv.contains(key)

}
