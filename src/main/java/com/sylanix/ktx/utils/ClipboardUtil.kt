package com.sylanix.ktx.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    /** Puts [text] on the system clipboard as plain text. Returns false if it could not. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence?): Boolean {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        return try {
            cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The clipboard's first item as text, or "" when empty. */
    @JvmStatic
    fun getClipboardText(context: Context): String {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val clip = cm.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }
}
