/*
 * Builds the request signature by joining appKey, the shortened q, salt, curtime and the secret
 * key. That string is hashed as UTF-8 with SHA-256, and the uppercase hex digest is stored in
 * sign. The same request object is returned, so the call can be chained.
 */
@file:JvmName("YoudaoSignExtKt")

package unnamed

import com.sylanix.businesslib.eval.file_evaluation.youdao.bean.YoudakFileEvalRequest

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 对于youdao的sign计算
 */
fun YoudakFileEvalRequest.generateSign(secretKey: String): YoudakFileEvalRequest {
    this.sign = getDigest(this.appKey + truncate(this.q) + this.salt + this.curtime + secretKey)
    return this
}


/*
 * 截取参数前10和最后10的字符串, 并基于此生成签名sign
 */
fun truncate(q: String?): String? {
    if (q == null) {
        return null
    }
    val len = q.length
    // A q of 20 or fewer characters is kept whole; a 25-character q becomes its first 10
    // characters, then "25", then its last 10, for 22 characters in all.
    return if (len <= 20) q else q.substring(0, 10) + len + q.substring(len - 10, len)
}

fun getDigest(string: String?): String {
    if (string == null) {
        return ""
    }
    val hexDigits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'
    )
    val btInput = string.toByteArray(StandardCharsets.UTF_8)
    try {
        // 获得 SHA-256 摘要算法的 MessageDigest 对象
        val mdInst = MessageDigest.getInstance("SHA-256")
        // 使用指定的字节更新摘要
        mdInst.update(btInput)
        // 获得摘要
        val md = mdInst.digest()
        // 把摘要转换成十六进制的字符串形式
        val j = md.size
        val str = CharArray(j * 2)
        var k = 0
        for (byte0 in md) {
            // Each byte yields two hex digits, high nibble first, and masking with 0xf keeps
            // negative bytes in range, so byte -1 gives "FF". A 32-byte digest becomes 64
            // characters.
            str[k++] = hexDigits[byte0.toInt() ushr 4 and 0xf]
            str[k++] = hexDigits[byte0.toInt() and 0xf]
        }
        return String(str)
    } catch (e: NoSuchAlgorithmException) {
        // An empty string is also what a null input returns.
        return ""
    }
}
