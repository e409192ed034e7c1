/*
 * Decrypts an encoded play-auth string with PlayAuthDecrypt, splits it on underscores and parses
 * one field by index, giving a book id, an unlock value or a permission check.
 */
package com.sylanix.library.util

import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.util.SignCheckFieldType.Companion.BOOK_ID
import com.sylanix.library.util.SignCheckFieldType.Companion.BOOK_PERMISSION

object BookSignCheckUtils {

    private const val divider = "_"

    fun getDecodeBookId(encodeText: String): Int = getDecodeSignCheckField(encodeText, BOOK_ID)

    fun getUnlock(encodeText: String): Int = getDecodeSignCheckField(encodeText, BOOK_PERMISSION)

    fun checkHasPermission(encodeText: String): Boolean {
        // A missing or non-numeric field comes back as -1, so it counts as no permission, and so
        // does zero.
        return (getDecodeSignCheckField(encodeText, BOOK_PERMISSION)) > 0
    }

    // The decrypted text holds divider-separated fields; -1 when the field is missing or not a number.
    fun getDecodeSignCheckField(encodeText: String, @SignCheckFieldType fieldType: Int): Int {
        val s = PlayAuthDecrypt.decryptPlayAuth(encodeText)!!
        val list = s.split(divider)
        return try {
            list[fieldType].toInt()
        } catch (e: Exception) {
            LogUtil.d(e)
            -1
        }
    }

}
