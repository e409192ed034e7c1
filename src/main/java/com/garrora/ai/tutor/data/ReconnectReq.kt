/*
 * Pairs a Long user_id with a reconnect_token string, compared and copied by value.
 */
package com.garrora.ai.tutor.data

data class ReconnectReq(
    val user_id: Long,
    val reconnect_token: String
)
