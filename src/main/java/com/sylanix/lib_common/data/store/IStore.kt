/*
 * Key-value storage contract with typed setters and getters for Long, String, Boolean, Int and
 * Parcelable; every getter takes a fallback default, and Parcelable reads also need the target
 * class.
 */
package com.sylanix.lib_common.data.store

import android.os.Parcelable

interface IStore {
    fun setValue(key: String, value: Long)

    fun setValue(key: String, value: String?)

    fun setValue(key: String, value: Boolean)

    fun setValue(key: String, value: Int)

    fun setValue(key: String, value: Parcelable)

    fun getValue(key: String, defaultValue: Long): Long

    fun getValue(key: String, defaultValue: String?): String?

    fun getValue(key: String, defaultValue: Boolean): Boolean

    fun getValue(key: String, defaultValue: Int): Int

    fun <T : Parcelable> getValue(key: String, tClass: Class<T>, defaultValue: T?): T?

    fun remove(key: String)

    fun contains(key: String): Boolean
}
