/*
 * Compresses images with the Luban library: each overload gives its input to a Luban builder with
 * the caller's target directory and the threshold from ImageCompressManager.config, then launches
 * it. Luban's onStart, onSuccess and onError pass straight through to start, onCompressd and
 * onError on the caller's listener. A null input, or a File that does not exist, starts nothing
 * and never calls the listener, so a caller waiting for a callback must rule those cases out
 * first.
 */
package com.sylanix.businesslib.compress

import android.net.Uri
import com.sylanix.lib_common.utils.AppContext
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/*=============================
 *@desc luban压缩算法
 ===============================*/

class LubanImageCompressStrategy : ImageCompressStrategy {


    override fun compress(
        path: String?,
        targetPath: String?,
        listener: ImageCompressListener
    ) {
        // A null path returns at once without any listener call.
        path?.let {
            Luban.with(AppContext.get())
                    .load(it)
                    .setTargetDir(targetPath)
                    .ignoreBy(ImageCompressManager.config.getMaxLimitSize())
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            listener.start()
                        }

                        override fun onSuccess(file: File) {
                            listener.onCompressd(file)
                        }

                        override fun onError(e: Throwable) {
                            listener.onError(e)
                        }
                    })
                    .launch()
        }
    }

    override fun compress(
        file: File?,
        targetPath: String?,
        listener: ImageCompressListener
    ) {
        file?.let {
            // Unlike the path and Uri overloads, this one checks existence; a missing file is
            // dropped silently, with no onError call.
            if (file.exists()) {
                Luban.with(AppContext.get())
                        .load(it)
                        .setTargetDir(targetPath)
                        .ignoreBy(ImageCompressManager.config.getMaxLimitSize())
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                listener.start()
                            }

                            // This parameter shadows the outer file: the compressed output, not
                            // the input, reaches the listener.
                            override fun onSuccess(file: File) {
                                listener.onCompressd(file)
                            }

                            override fun onError(e: Throwable) {
                                listener.onError(e)
                            }
                        })
                        .launch()
            }
        }
    }

    override fun compress(
        uri: Uri?,
        targetPath: String?,
        listener: ImageCompressListener
    ) {
        // A null Uri is ignored as in the path overload; a non-null one goes to Luban without
        // further checks.
        uri?.let {
            Luban.with(AppContext.get())
                    .load(it)
                    .setTargetDir(targetPath)
                    .ignoreBy(ImageCompressManager.config.getMaxLimitSize())
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            listener.start()
                        }

                        override fun onSuccess(file: File) {
                            listener.onCompressd(file)
                        }

                        override fun onError(e: Throwable) {
                            listener.onError(e)
                        }
                    })
                    .launch()
        }

    }


}
