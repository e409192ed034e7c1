/*
 * Keeps downloaded audio under an "fm" folder inside the app cache directory, with one subfolder
 * per bookId and each file named by the lowercase hex MD5 of its audio URL. getFmCacheDirectory
 * creates the base folder when it is asked for, so every other method here that calls it can
 * create it too. getBookIdFile also creates the book folder, while isBookIdDirectoryExist only
 * checks for it. Lookups count a file as present only if it is a regular file longer than zero
 * bytes.
 */
package com.garrora.audio.util

import android.content.Context
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FmCacheManager {

    /**
     * The result of mkdirs is ignored, so the returned File may still not exist if creation fails.
     */
    fun getFmCacheDirectory(context: Context): File {
        val fmCacheDirectory = File(context.cacheDir, "fm")
        if (!fmCacheDirectory.exists()) {
            fmCacheDirectory.mkdirs()
        }
        return fmCacheDirectory
    }

    /**
     * This builds a path string only and does not create the bookId subfolder, unlike
     * getBookIdFile, although the base folder may be created as a side effect.
     */
    fun getFmCacheBookIdDirectoryPath(context: Context, bookId: Int): String {
        return getFmCacheDirectory(context).absolutePath + File.separator + bookId
    }

    /**
     * 根据音频url获取生成音频文件名
     */
    fun getFilenameByUrl(url: String): String {
        // The MD5 hex gives a fixed 32-character name for a URL of any length; if hashing fails,
        // md5 returns the URL itself.
        return md5(url)
    }

    /**
     * 根据音频文件路径获取文件
     */
    fun getAudioFile(parentPath: String, filename: String): File? {
        val file = File(parentPath, filename)
        // A zero-length file counts as missing and returns null.
        return if (file.exists() && file.isFile && file.length() > 0) {
            file
        } else null

    }

    /**
     * 判断某个bookId对应的音频文件是否存在
     */
    fun isAudioExist(context: Context, bookId: Int, filename: String): Boolean {
        // Because this goes through getBookIdFile, even a check for a missing file creates the
        // book folder.
        val filePath = getBookIdFile(context, bookId).absolutePath
        val cache = File(filePath, filename)
        return cache.exists() && cache.isFile && cache.length() > 0
    }

    private fun getBookIdFile(context: Context, bookId: Int): File {
        val fmCacheDirectory = getFmCacheDirectory(context)
        val fileBookIdDirectory = File(fmCacheDirectory, bookId.toString())
        if (!fileBookIdDirectory.exists()) {
            fileBookIdDirectory.mkdirs()
        }
        return fileBookIdDirectory
    }

    /**
     * 当前bookId下的读播是否存在
     *
     * @return true 表示当前bookId下的读播存在
     */
    private fun isBookIdDirectoryExist(context: Context, bookId: Int): Boolean {
        val fmCacheDirectory = getFmCacheDirectory(context)
        val fileBookIdDirectory = File(fmCacheDirectory, bookId.toString())
        // This checks for the folder without creating it, and a plain file with the same name
        // counts as absent.
        return fileBookIdDirectory.exists() && fileBookIdDirectory.isDirectory
    }

    /**
     * 计算md5十六进制字符串，失败时返回原文
     */
    fun md5(text: String): String {
        // The input text comes back unchanged when the MD5 algorithm or UTF-8 is unavailable.
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            return text
        }

        if (digest != null) {
            try {
                digest.update(text.toByteArray(charset("utf-8")))
            } catch (e: UnsupportedEncodingException) {
                return text
            }

        }
        val md5 = digest?.digest()
        return if (md5 == null) "" else String(encodeHex(md5))
    }

    private fun encodeHex(data: ByteArray): CharArray {
        val l = data.size
        // Each byte becomes two characters, so a 16-byte MD5 gives 32 characters.
        val out = CharArray(l shl 1)
        var i = 0
        var j = 0
        while (i < l) {
            // The mask comes before the shift so that sign extension of negative bytes does not
            // matter: byte 0xA7 becomes 0xA0, which shifts to 10 and gives 'a', and then 0x07
            // gives '7', producing "a7".
            out[j++] = DIGITS[(0xF0 and data[i].toInt()).ushr(4)]
            out[j++] = DIGITS[0x0F and data[i].toInt()]
            i++
        }
        return out
    }

    /**
     * Lowercase hex digits, indexed by nibble values 0 to 15.
     */
    private val DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'a', 'b', 'c', 'd',
        'e', 'f')



}
