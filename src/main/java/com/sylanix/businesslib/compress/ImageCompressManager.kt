/*
 * Single entry point for image compression: every compress overload goes through one lazily built
 * ImageCompressContext backed by LubanImageCompressStrategy. The shared config is also created
 * lazily and raises the threshold from the class default of 400 to 500. The strategy reads this
 * config on each call, so a later setter change applies to every compression started after it.
 */
package com.sylanix.businesslib.compress

import android.net.Uri
import java.io.File

/*=============================
 *@desc 图片压缩的管理类
 *设计模式：1.外观模式
 *           2.单例
 *           3.策略模式
 ===============================*/

object ImageCompressManager {

    private val imageCompressContext by lazy { ImageCompressContext(LubanImageCompressStrategy()) }

    val config: ImageCompressConfig by lazy { ImageCompressConfig().setMaxLimitSizes(500) }


    fun compress(path: String?, targetPath: String?, listener: ImageCompressListener) {
        imageCompressContext.compress(path, targetPath, listener)
    }

    fun compress(path: File?, targetPath: String?, listener: ImageCompressListener) {
        imageCompressContext.compress(path, targetPath, listener)
    }

    fun compress(path: Uri?, targetPath: String?, listener: ImageCompressListener) {
        imageCompressContext.compress(path, targetPath, listener)
    }

}
