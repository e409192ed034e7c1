/*
 * Splits text for the Android log into pieces under 4000 bytes, using cutStr to cut each piece at
 * a byte length and drop its final, possibly split, character.
 */
@file:JvmName("ShowRawBodyInterceptorKt")

package com.sylanix.lib_common.utils.interceptor

import android.util.Log

@Suppress("FunctionName")
fun print(priority: Int, tag: String?, content: String) {
   val contentMaxLineLength = 1000
   // Strings under 1000 characters are logged in one call, before any encoding.
   if (content.length < contentMaxLineLength) {
       Log.println(priority, tag, content)
       return
   }

    val maxByteSize = 4 * 1000
    var contentByte = content.toByteArray()
    if (maxByteSize >= contentByte.size) {
        Log.println(priority, tag, content)
        return
    }
    // 利用loop 自循环
    while (maxByteSize < contentByte.size) {
        val item = cutStr(contentByte, maxByteSize)
        Log.println(priority, tag, if (!item.isNullOrEmpty()) item else "")
        // Skips exactly the bytes just logged. For example, 5000 ASCII bytes give a 3999-character
        // piece, which leaves 1001 bytes for the final println.
        contentByte = contentByte.copyOfRange(item!!.toByteArray().size, contentByte.size)
    }
    Log.println(priority, tag, String(contentByte))
}

// Drops the last decoded character, which may be a partially cut multi-byte character
@Suppress("FunctionName")
fun cutStr(bytes: ByteArray?, subLength: Int): String? {
    if (bytes == null || subLength < 1) {
        return null
    }
    if (subLength >= bytes.size) {
        return String(bytes);
    }
    val top = bytes.copyOf(subLength)
    val topStr = String(top)
    return topStr.substring(0, topStr.length - 1)
}
