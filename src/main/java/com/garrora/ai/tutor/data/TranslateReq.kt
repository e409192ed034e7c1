/*
 * Describes a translation request where source defaults to en, target to cn, and only input is
 * required.
 */
package com.garrora.ai.tutor.data

data class TranslateReq(
    val src: String = "en",
    val dst: String = "cn",
    val input: String
)
