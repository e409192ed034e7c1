/*
 * Builds WorkManager constraints that require only a connected network, with the battery,
 * charging, storage and device-idle requirements all explicitly turned off.
 */
package com.garrora.audio.mediasession

import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType

object DefaultConstraint {
    fun getDefaultConstraint(): Constraints {
        val constraint = Constraints.Builder()
        constraint.setRequiresBatteryNotLow(false)
        constraint.setRequiresCharging(false)
        constraint.setRequiresStorageNotLow(false)
        constraint.setRequiredNetworkType(NetworkType.CONNECTED)
        // setRequiresDeviceIdle is available only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            constraint.setRequiresDeviceIdle(false)
        }
        return constraint.build()
    }
}
