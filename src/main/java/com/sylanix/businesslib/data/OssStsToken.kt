package com.sylanix.businesslib.data

/**
 * STS token response: AccessKeyId, AccessKeySecret, Expiration, SecurityToken,
 * StatusCode, and ErrorCode / ErrorMessage on failure.
 */
data class OssStsToken(
    val AccessKeyId: String? = null,
    val AccessKeySecret: String? = null,
    val Expiration: String? = null,
    val SecurityToken: String? = null,
    val StatusCode: Int? = null,
    var ErrorCode: String? = null,
    var ErrorMessage: String? = null
)
