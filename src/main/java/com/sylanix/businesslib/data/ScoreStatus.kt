/*
 * Score-status response holding an open_comment integer that defaults to 0.
 */
package com.sylanix.businesslib.data

data class ScoreStatus(
    var open_comment: Int? = 0
)
