/*
 * Bundles a list of exercises with their rewards and flattens everything into one Parcel by hand,
 * handing each element to its own Parcelable code instead of using typed list helpers.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class WordExercisesNetData(
    val exercises: List<Exercise>,
    val rewards: Rewards
) : Parcelable {
    // Layout: exercise count, each exercise inline, then the rewards inline
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Exercise.CREATOR.createFromParcel(parcel) },
        Rewards.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count has to come first, because the constructor's List(size) reads it to know how
        // many exercises to rebuild before reading the rewards; an empty list writes just 0
        // followed by the rewards.
        parcel.writeInt(exercises.size)
        for (exercise in exercises) {
            exercise.writeToParcel(parcel, flags)
        }
        rewards.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordExercisesNetData> {
        override fun createFromParcel(parcel: Parcel): WordExercisesNetData {
            return WordExercisesNetData(parcel)
        }

        override fun newArray(size: Int): Array<WordExercisesNetData?> {
            return arrayOfNulls(size)
        }
    }
}
