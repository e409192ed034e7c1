/*
 * Shared helpers for the conversion upload. They supply the app, customer, encryption and signing
 * keys; URL-encode, MD5-hash and XOR-encrypt strings; and choose the conversion type. convType
 * reads a stored flag that defaults to true, so uploads report APP_RE_ACTIVE until an
 * implementation stores false.
 */
package com.sylanix.businesslib.xiaomi

import android.util.Base64

import com.sylanix.lib_common.data.store.MMKVStore

import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import kotlin.experimental.xor

interface IMiMarketAd {

    /**
     * 小米上传数据
     */
    fun uploadMiMarketAd()

    /**
     * 小米渠道
     */
    fun appId(): String {
        return "YOUR_MI_APP_ID"
    }

    /**
     * 小米广告联盟ID
     */
    fun customerId(): String {
        return "YOUR_MI_CUSTOMER_ID"
    }

    fun encode(data: String = ""): String {
        return URLEncoder.encode(data, "UTF-8")
    }

    fun encryptKey(): String {
        return "YOUR_ENCRYPT_KEY"
    }

    fun encrypt(data: String): String {
        if (data.isEmpty()) return ""
        val chars = data.toCharArray()
        val keyChars = encryptKey().toCharArray()
        val result = ByteArray(chars.size)
        // Each char is cut to its low 8 bits and XORed with the key char at index mod key length.
        // For example, with a 3-char key, index 4 uses key char 1.
        chars.forEachIndexed { index, c ->
            result[index] = (c.code.toByte() xor keyChars[index % keyChars.size].code.toByte())
        }
        return try {
            Base64.encodeToString(result, Base64.DEFAULT)
        } catch (e: Exception) {
            ""
        }
    }

    val convTypeKey get() = "mi_market_conv_type"

    fun getMD5Digest(data: String): String {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(data.toByteArray())
            val bigInteger = BigInteger(1, messageDigest.digest())
            // Pads to 32 lowercase hex digits, so leading zero bytes are kept.
            String.format("%1\$032x", bigInteger)
        } catch (e: Exception) {
            ""
        }
    }

    fun signKey(): String {
        return "YOUR_SIGN_KEY"
    }

    val convType: String
        get() {
            return MiMarketAdConvType.getConvType(
                MMKVStore.getValue(convTypeKey, true)
            )
        }
}
