/*
 * Renames a file inside a directory on a coroutine started by dispatchLaunch, then runs an
 * optional callback. It also holds a shared, mutable mLastTTSConfig slot. Input checks, the delete
 * of any existing target and the rename itself only log warnings when they fail, so callers never
 * receive an exception.
 */
package com.prisania.abcplugin.tts.impl

import android.util.Log
import com.dalvitix.prisania.network.coroutine.dispatchLaunch
import com.prisania.abcplugin.tts.bean.TTSConfig
import java.io.File

object TTSUtil {
    var mLastTTSConfig: TTSConfig? = null

    /**
     * 重命名文件
     */
    fun renameFile(
        dir: String,
        oldFile: String,
        newFile: String,
        callback: () -> Unit = {},
    ) {
        // The callback runs after every attempt, including ones skipped by validation, so it does
        // not show that the rename succeeded.
        dispatchLaunch {
            renameFileInternal(dir, oldFile, newFile)
            callback.invoke()
        }
    }

    private fun renameFileInternal(dir: String?, oldFile: String?, newFile: String?) {
        if (dir.isNullOrEmpty() || oldFile.isNullOrEmpty() || newFile.isNullOrEmpty()) {
            Log.w("ConfigUtil", "renameFile: dir = $dir , oldFile = $oldFile , newFile = $newFile are null or empty")
            return
        }
        val from = File(dir, oldFile)
        // A missing, non-regular or zero-length source is skipped, so an empty output never
        // replaces an existing target.
        if (!from.exists() || !from.isFile || from.length() <= 0) {
            Log.w("ConfigUtil", "renameFile: $oldFile not exist or is not a file or is empty")
            return
        }
        val toFile = File(dir, newFile)
        // An existing target is deleted first, so renameTo is never asked to overwrite it.
        if (toFile.exists()) {
            try {
                toFile.delete()
            } catch (e: Exception) {
                Log.w("ConfigUtil", "renameFile: delete file = $newFile failed.")
                return
            }
        }
        try {
            // renameTo signals ordinary failure by returning false, and that result is ignored
            // here.
            from.renameTo(toFile)
        } catch (e: Exception) {
            Log.w("ConfigUtil", "renameFile: rename file failed.")
        }
    }
}
