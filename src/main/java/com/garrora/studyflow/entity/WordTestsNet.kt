/*
 * Makes a word-test batch Parcelable. writeToParcel writes the exercise count, then each
 * WordTestData, then the Reward. CREATOR reads them back in that same order, so the two methods
 * must change together.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class WordTestsNet(
        val exercises: List<WordTestData>,
        val rewards: Reward
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WordTestsNet> {
        override fun createFromParcel(parcel: Parcel): WordTestsNet {
            // The leading count tells how many WordTestData records follow. For example, 3 means
            // three records are read before the Reward.
            val size = parcel.readInt()
            val exercises = ArrayList<WordTestData>(size)
            for (i in 0 until size) {
                exercises.add(WordTestData.CREATOR.createFromParcel(parcel))
            }
            val rewards = Reward.CREATOR.createFromParcel(parcel)
            return WordTestsNet(exercises, rewards)
        }

        override fun newArray(size: Int): Array<WordTestsNet?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exercises.size)
        for (data in exercises) {
            data.writeToParcel(parcel, flags)
        }
        rewards.writeToParcel(parcel, flags)
    }

}
