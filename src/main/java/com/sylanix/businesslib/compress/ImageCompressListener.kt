/*
 * Receives progress from a compression: start when it begins, onError on failure and onCompressd
 * with the resulting file.
 */
package com.sylanix.businesslib.compress

import java.io.File

/*=============================
 *@desc 图片压缩完成后的回调
 ===============================*/

interface ImageCompressListener {

    fun start()

    fun onError(e: Throwable)

    fun onCompressd(file: File)


}
