/*
 * Holds two string fields from a login response, each defaulting to empty.
 */
package com.sylanix.businesslib.data

data class LoginResp(
    val one_key_login: String = "",
    val phone_login: String = ""
)
