/*
 * Parcelable reply holding the remaining count and a warning text.
 */
package com.garrora.ai.tutor.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableCountResp(
    val available_count: Int = 0,
    val warnning: String = ""
) : Parcelable
