/*
 * Parcelable record of seven Int counters, kept as one shared, mutable instance by ExtraSingleton.
 * The parcel constructor and writeToParcel move the fields in one fixed order.
 */
package com.sylanix.library.new_version.entity

data class Extra(
    var openCount: Int,
    var maxScore: Int,
    var correctCount: Int,
    var allCount: Int,
    var maxCorrentCount: Int,
    var currentCorrectCount: Int,
    var challengeRate: Int = 0
) : android.os.Parcelable {
    /**
     * All seven values are plain Ints read by position, so this order must match writeToParcel
     * field for field. Swapping two lines would silently exchange their values instead of failing.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(openCount)
        parcel.writeInt(maxScore)
        parcel.writeInt(correctCount)
        parcel.writeInt(allCount)
        parcel.writeInt(maxCorrentCount)
        parcel.writeInt(currentCorrectCount)
        parcel.writeInt(challengeRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Extra> {
        override fun createFromParcel(parcel: android.os.Parcel): Extra {
            return Extra(parcel)
        }

        override fun newArray(size: Int): Array<Extra?> {
            return arrayOfNulls(size)
        }
    }
}
