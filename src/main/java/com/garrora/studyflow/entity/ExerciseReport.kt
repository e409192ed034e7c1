/*
 * Holds four integer statistics and parcels them as four consecutive ints, in a fixed order that
 * writeToParcel and the Creator must share.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class ExerciseReport(
    val maxContinuousWin: Int = 0,
    val openMouthTimes: Int = 0,
    val accuracy: Int = 0,
    val topScore: Int = 0,
) :Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseReport> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ints carry no field names, so swapping two writes here without changing createFromParcel
     * would silently swap those values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxContinuousWin)
        dest.writeInt(openMouthTimes)
        dest.writeInt(accuracy)
        dest.writeInt(topScore)
    }

    class Creator : Parcelable.Creator<ExerciseReport> {
        override fun createFromParcel(parcel: Parcel): ExerciseReport {
            val maxContinuousWin = parcel.readInt()
            val openMouthTimes = parcel.readInt()
            val accuracy = parcel.readInt()
            val topScore = parcel.readInt()
            // Positional constructor call, so the argument order must match the property
            // declaration order.
            return ExerciseReport(maxContinuousWin, openMouthTimes, accuracy, topScore)
        }

        override fun newArray(size: Int): Array<ExerciseReport?> {
            return arrayOfNulls(size)
        }
    }

}
