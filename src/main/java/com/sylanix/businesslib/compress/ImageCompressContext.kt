/*
 * Forwards each of the three compress overloads, for a path string, a File or a Uri, to the
 * strategy given at construction, so callers never depend on the compression library directly. The
 * strategy cannot be swapped after construction.
 */
package com.sylanix.businesslib.compress

import android.net.Uri
import java.io.File

/*=============================
 *@desc 上下文，用于保存需要压缩算法的上下文
 ===============================*/

class ImageCompressContext constructor(val strategy: ImageCompressStrategy) {

    fun compress(path: String?, targetPath: String?, listener: ImageCompressListener) {
        strategy.compress(path, targetPath, listener)
    }

    fun compress(path: File?, targetPath: String?, listener: ImageCompressListener) {
        strategy.compress(path, targetPath, listener)
    }

    fun compress(path: Uri?, targetPath: String?, listener: ImageCompressListener) {
        strategy.compress(path, targetPath, listener)
    }
}
