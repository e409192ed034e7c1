/*
 * Contract for a compression back end, one overload per input type; results go to the listener
 * instead of being returned.
 */
package com.sylanix.businesslib.compress

import android.net.Uri
import java.io.File

interface ImageCompressStrategy {
    fun compress(uri: Uri? = null, targetPath: String?, listener: ImageCompressListener)
    fun compress(file: File? = null, targetPath: String?, listener: ImageCompressListener)
    fun compress(path: String? = null, targetPath: String?, listener: ImageCompressListener)

}
