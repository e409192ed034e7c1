/*
 * Makes a picture file visible in the device gallery. On Android 10 (Q) and newer it inserts a new
 * image row under DCIM and copies the file's bytes into it, but only when saveAgain is true. On
 * older systems it asks the media scanner to index the file where it lies. Both paths take the
 * type from getMimeType and show a toast on success.
 */
package com.sylanix.ktx.utils

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection

/**
 * @Description: 媒体库扫描
 */
object MediaScanner {
    /**
     * @param file 需要扫描的文件
     * @param saveAgain 安卓29及以上系统是否需要再保存一次到相册；安卓29以下仅控制扫描完成后是否提示
     */
    fun scanFile(file: File,saveAgain:Boolean = true) {
        // The type is worked out once and used by both branches: as the row's MIME_TYPE on Q and
        // newer, and as the scanner's hint below Q.
        val mimeType = getMimeType(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileName = file.name
            val value = ContentValues()
            value.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            value.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            //这里的Environment.DIRECTORY_DCIM 也可以是 Environment.DIRECTORY_PICTURES 但尽量是系统存在的目录
            value.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            // With saveAgain false on Q and newer, nothing is inserted or copied and no toast is
            // shown.
            if (saveAgain){
                try {
                    val contentResolver = AppContext.get().contentResolver
                    val insertUri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value)
                    // insert returns null when the provider refuses the row, so the failure toast
                    // is shown and the method returns before any copy.
                    if (insertUri == null) {
                        com.sylanix.lib.widget.util.ToastUtil.show(
                            AppContext.get(),
                            "图片保存失败"
                        )
                        return
                    }
                    val inputStream = contentResolver.openOutputStream(insertUri)
                    val imgIS = FileInputStream(file)
                    // When openOutputStream returns null the copy is skipped, yet the success
                    // toast below still shows.
                    if (inputStream != null) {
                        FileUtils.copy(imgIS, inputStream)
                    }
                    imgIS.close()
                    inputStream?.close()
                    com.sylanix.lib.widget.util.ToastUtil.show(
                        AppContext.get(),
                        "图片保存成功"
                    )
                } catch (e: IOException) {
                    // Only IOException is caught; it is printed and no toast follows.
                    e.printStackTrace()
                }
            }
        } else {
            //安卓29以下版本调用更新媒体库方法
            // 使用 MediaScannerConnection 刷新相册
            MediaScannerConnection.scanFile(
                AppContext.get(),
                arrayOf(file.path),
                arrayOf(mimeType)
            ) { path, uri ->
                if (saveAgain){
                    // This runs once the scanner has finished; path and uri are not used, and
                    // saveAgain only decides whether the toast shows.
                    com.sylanix.lib.widget.util.ToastUtil.show(
                        AppContext.get(),
                        "图片保存成功"
                    )
                }
            }

        }
    }

    fun getMimeType(file: File): String {
        val map = URLConnection.getFileNameMap()
        return map.getContentTypeFor(file.name) ?: "image/*"
    }
}
