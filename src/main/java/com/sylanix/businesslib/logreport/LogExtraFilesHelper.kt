/*
 * Keeps a process-wide list of extra files that each log report tries to include.
 */
package com.sylanix.businesslib.logreport

import java.io.File

object LogExtraFilesHelper {

    private val fileList = mutableListOf<File>()

    /**
     * Returns the backing list itself, not a copy.
     */
    val files get() = fileList

    fun addFile(file: File) {
        fileList.add(file)
    }
}
