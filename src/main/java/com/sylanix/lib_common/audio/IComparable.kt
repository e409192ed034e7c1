package com.sylanix.lib_common.audio

/**
 * Null handling is up to implementations. StringComparable treats any null list as unequal.
 */
interface IComparable<T> {
    /**
     * Compares two lists for equality.  returns true when equals or false when not equals.
     *
     * @param oldList oldList
     * @param newList newList
     * @return true or false
     */
    fun compare(oldList: MutableList<out T>?, newList: MutableList<out T>?): Boolean
}
