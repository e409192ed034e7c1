/*
 * Compares two lists of character sequences element by element; they are equal only when their
 * sizes and every position match.
 */
package com.sylanix.lib_common.audio

import android.text.TextUtils

class StringComparable : IComparable<CharSequence> {
    override fun compare(oldList: MutableList<out CharSequence>?, newList: MutableList<out CharSequence>?): Boolean {
        // A null list never counts as equal, even to another null list.
        if (oldList == null || newList == null) {
            return false
        }
        if (oldList.size != newList.size) {
            return false
        } else {
            for (i in oldList.indices) {
                if (!TextUtils.equals(oldList[i], newList[i])) {
                    return false
                }
            }
        }
        return true
    }
}
