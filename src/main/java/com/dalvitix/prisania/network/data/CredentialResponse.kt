/*
 * A Gson model of the credential answer. Each field accepts both its camelCase key and its
 * capitalized key through SerializedName alternates. Absent keys leave null, or 0 for expiredTime.
 * ConfigUtil reads Response.expiredTime to decide when a kept answer must be fetched again.
 */
package com.dalvitix.prisania.network.data

import com.google.gson.annotations.SerializedName

/**
 * Temporary cloud credentials for an app id (STS form: Response.Credentials with an expiry).
 */
data class CredentialResponse(
    @SerializedName(value = "response", alternate = ["Response"])
    val response: Response? = null,
) {
    /**
     * An expiredTime of 0 or below makes ConfigUtil treat the whole answer as already expired.
     */
    data class Response(
        @SerializedName(value = "credentials", alternate = ["Credentials"])
        val credentials: Credentials? = null,
        /** Expiry, in seconds since the epoch. */
        @SerializedName(value = "expiredTime", alternate = ["ExpiredTime"])
        val expiredTime: Long = 0,
        @SerializedName(value = "expiration", alternate = ["Expiration"])
        val expiration: String? = null,
        @SerializedName(value = "requestId", alternate = ["RequestId"])
        val requestId: String? = null,
    )

    /**
     * All three values are nullable, and nothing here checks that they are present.
     */
    data class Credentials(
        @SerializedName(value = "tmpSecretId", alternate = ["TmpSecretId"])
        val tmpSecretId: String? = null,
        @SerializedName(value = "tmpSecretKey", alternate = ["TmpSecretKey"])
        val tmpSecretKey: String? = null,
        @SerializedName(value = "token", alternate = ["Token"])
        val token: String? = null,
    )
}
