/*
 * Carries three Reward lists, first, repeat and stage, through an Android Parcel. writeToParcel
 * writes each list as an int count followed by each Reward's own parcel form, and createFromParcel
 * reads counts and elements back in exactly that order, so any change to one method needs the same
 * change in the other.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class RewardNet(
    val first: List<Reward>,
    val repeat: List<Reward>,
    val stage: List<Reward>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first.size)
        for (i in first) {
            i.writeToParcel(dest, flags)
        }
        dest.writeInt(repeat.size)
        for (i in repeat) {
            i.writeToParcel(dest, flags)
        }
        dest.writeInt(stage.size)
        for (i in stage) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RewardNet> {
        override fun createFromParcel(parcel: Parcel): RewardNet {
            // Each count sizes its ArrayList and sets how many Rewards are read before the next
            // count is taken, so a count that differs from what was written shifts every later
            // read.
            val firstSize = parcel.readInt()
            val first = ArrayList<Reward>(firstSize)
            for (i in 0 until firstSize) {
                first.add(Reward.CREATOR.createFromParcel(parcel))
            }
            val repeatSize = parcel.readInt()
            val repeat = ArrayList<Reward>(repeatSize)
            for (i in 0 until repeatSize) {
                repeat.add(Reward.CREATOR.createFromParcel(parcel))
            }
            val stageSize = parcel.readInt()
            val stage = ArrayList<Reward>(stageSize)
            for (i in 0 until stageSize) {
                stage.add(Reward.CREATOR.createFromParcel(parcel))
            }
            return RewardNet(first, repeat, stage)
        }

        override fun newArray(size: Int): Array<RewardNet?> {
            return arrayOfNulls(size)
        }
    }
}
