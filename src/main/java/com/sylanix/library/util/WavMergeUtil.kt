package com.sylanix.library.util

import java.io.File
import java.io.RandomAccessFile

/**
 * Joins WAV recordings of one format into one file: the first file's header with the sizes of the
 * whole, then every file's samples in order.
 */
object WavMergeUtil {
    private const val HEADER = 44

    @JvmStatic
    fun mergeWav(files: List<File>, out: File) {
        val parts = files.filter { it.length() > HEADER }
        if (parts.isEmpty()) return
        val header = ByteArray(HEADER)
        RandomAccessFile(parts[0], "r").use { it.readFully(header) }
        var dataSize = 0L
        out.outputStream().buffered().use { os ->
            os.write(header)
            parts.forEach { f ->
                f.inputStream().use { input ->
                    input.skip(HEADER.toLong())
                    dataSize += input.copyTo(os)
                }
            }
        }
        RandomAccessFile(out, "rw").use { raf ->
            raf.seek(4)
            raf.write(le(dataSize + HEADER - 8))
            raf.seek(40)
            raf.write(le(dataSize))
        }
    }

    private fun le(v: Long) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
}
