/*
 * Bitmap helpers for saving a bitmap as a JPEG into the app's external pictures directory and
 * announcing it to the media scanner, for placing a .nomedia marker in a directory, and for
 * building a vertically flipped strip from the bottom of a drawable resource, as used for
 * reflections. Each result goes back by return value or by a callback called synchronously on the
 * caller's thread.
 */
package com.sylanix.ktx.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

  private const val NO_MEDIA_FILE = ".nomedia"

  /**
   * 保存图片到SD卡上
   *
   * @param context ～
   * @param bitmap  要保存的图片
   * @return 保存成功时为图片路径，否则为空字符串
   */
  fun saveBitmapToSdCard(
    context: Context,
    bitmap: Bitmap
  ): String {

    // 判断SD卡是否挂载
    val externalStorageState = Environment.getExternalStorageState()
    if (externalStorageState != Environment.MEDIA_MOUNTED) {
      return ""
    }

    // 存储图片的目录
    var path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath!!

    Logger.d("saveBitmapToSdCard$path")
    val file = File(path)
    if (!file.exists()) {
      file.mkdir()
    }
    // The file name is the current time in milliseconds, e.g. Pictures/1712345678901.jpg; a second
    // save in the same millisecond finds the file existing and returns an empty string.
    path += File.separator + System.currentTimeMillis().toString() + ".jpg"
    val filePic = File(path)
    var result = ""

    if (!filePic.exists()) {
      try {
        // The mount state is checked again right before writing, since it can change after the
        // first check.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
          // Quality 100 is the highest JPEG quality; use closes the stream even if compress
          // throws.
          FileOutputStream(filePic).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
          }
          // This broadcast asks the media scanner to index the new file so it shows up in
          // galleries.
          val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
          val uri = Uri.fromFile(filePic);
          intent.data = uri
          context.sendBroadcast(intent)
          Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
          result = path

        } else {
          Toast.makeText(context, "不能读取到SD卡", Toast.LENGTH_SHORT).show()
        }
      } catch (e: FileNotFoundException) {
        e.printStackTrace()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    return result
  }

  /**
   * 在指定目录插入.nomedia文件，用于不被系统扫描到媒体文件的夹
   *
   * @param filePath 需要创建该文件的文件路径
   * @return 是否生成成功
   */
  fun insertNoMediaIfAbsent(filePath: String?): Boolean {
    if (TextUtils.isEmpty(filePath)) return false

    val file = File(filePath)
    var result = false
    // Returns false when the path is missing, is not a directory or already holds a .nomedia file;
    // true only when this call created it.
    if (file.exists() && file.isDirectory) {
      val noMediaFile = File(file, NO_MEDIA_FILE)
      if (!noMediaFile.exists()) {
        try {
          result = noMediaFile.createNewFile()
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }
    return result
  }

  fun createInvertImage(
    context: Context?,
    resId: Int,
    invertHeight: Int,
    callback: (Bitmap?) -> Unit
  ) {
    if (context == null) {
      callback(null)
      return
    }
    val originBitmap = BitmapFactory.decodeResource(context.resources, resId) ?: run {
      callback(null)
      return
    }
    // A non-positive invertHeight hands back the unflipped bitmap; any positive value takes the
    // flip path below.
    if (invertHeight <= 0) {
      callback(originBitmap)
      return
    }

    val originHeight = originBitmap.height
    val width = originBitmap.width


    val matrix = Matrix()
    // Scaling y by -1 mirrors vertically, so the last row of the source strip becomes the first
    // row of the result, as in a reflection.
    matrix.preScale(1f, -1f)

    // The strip is the bottom 28% of the image: for height 500, (500 * 0.28).toInt() = 140, so
    // rows 360 to 499 are copied and flipped into a width x 140 bitmap.
    callback(
      Bitmap.createBitmap(
        originBitmap,
        0,
        originHeight - (originHeight * 0.28).toInt(),
        width,
        (originHeight * 0.28).toInt(),
        matrix,
        false
      )
    )
  }
}
