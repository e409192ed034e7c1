/*
 * Clears cached audio files from three app-specific external directories: unity_asr, iflyTTs and
 * iflySTT. removeAllAudioCache passes each directory in turn to removeDir. Errors there are
 * logged, not thrown.
 */
package com.prisania.talvoice.util

import android.content.Context
import android.text.TextUtils

import com.sylanix.unity.local.LocalServiceTool

import java.io.File

object CacheHelper {

    fun removeAllAudioCache(ctx: Context) {
        LocalServiceTool.localServicePrint(this, "CacheHelper  removeAllAudioCache")
        removeTTSCache(ctx)
        removeAsrCache(ctx)
        removeSttCache(ctx)
    }

    private fun removeAsrCache(ctx: Context) {
        val dir = ctx.getExternalFilesDir("unity_asr")
        // getExternalFilesDir can return null, for example when external storage is unavailable;
        // the empty path then makes removeDir return without doing anything.
        removeDir(dir?.absolutePath ?: "")
    }

    private fun removeTTSCache(ctx: Context) {
        val dir = ctx.getExternalFilesDir("iflyTTs")
        removeDir(dir?.absolutePath ?: "")
    }

    private fun removeSttCache(ctx: Context) {
        val dir = ctx.getExternalFilesDir("iflySTT")
        removeDir(dir?.absolutePath ?: "")
    }

    private fun removeDir(destPath: String) {
        try {
            if (TextUtils.isEmpty(destPath)) {
                return
            }
            val dir = File(destPath)
            if (dir.exists() && dir.isDirectory) {
                // A null listing is treated as empty. Only regular files directly inside the
                // directory are deleted, so subdirectories and their contents stay.
                val names = dir.list() ?: arrayOf()
                names.forEach {
                    val sonFile = File(dir, it)
                    if (sonFile.exists() && sonFile.isFile) {
                        // The result of delete is ignored, so a file that cannot be removed is
                        // skipped silently.
                        sonFile.delete()
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers errors such as a SecurityException, so the caller
            // always continues to the next directory.
            LocalServiceTool.localServicePrint(this, "CacheHelper  removeDir error:${e.message}")
        }
    }

}
