/*
 * Bundles one exercise: its ContentResp, a list of ItemResp answers, a sub type, the word and its
 * id. It parcels all of them into one flat stream. Nested objects are written by calling their own
 * writeToParcel, and the list is written as a count followed by that many items. createFromParcel
 * reads the pieces back in the same sequence, relying on Kotlin's left-to-right evaluation of
 * constructor arguments.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class Exercise(
        val contentResp: ContentResp,
        val itemRespList: List<ItemResp>,
        val subType: Int,
        val word: String,
        val wordId: Int
) : Parcelable {
        /**
         * This is computed on every access and not stored. For example, subType 15 gives
         * EXERCISE15, while 12 gives DEFAULT.
         */
        val exerciseType: ExerciseType
                get() = ExerciseType.getTypeByValue(subType)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        // The nested object is written inline with no class marker, so the reader
                        // has to call ContentResp.CREATOR itself at the same position.
                        contentResp.writeToParcel(parcel, flags)
                        // The size prefix tells the reader how many ItemResp records follow. An
                        // empty list writes 0 and nothing after it.
                        writeInt(itemRespList.size)
                        itemRespList.forEach {
                                it.writeToParcel(parcel, flags)
                        }
                        writeInt(subType)
                        writeString(word)
                        writeInt(wordId)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Exercise> {
                override fun createFromParcel(parcel: Parcel): Exercise =
                        with(parcel) {
                                Exercise(
                                        ContentResp.CREATOR.createFromParcel(parcel),
                                        arrayListOf<ItemResp>().apply {
                                                // readInt() runs once to fix the range bound, so the
                                                // loop reads exactly the written count. A count of 0
                                                // gives an empty list.
                                                for (index in 0 until readInt()) {
                                                        add(ItemResp.CREATOR.createFromParcel(parcel))
                                                }
                                        },
                                        readInt(),
                                        readString()!!,
                                        readInt()
                                )
                        }

                override fun newArray(size: Int): Array<Exercise?> {
                        return arrayOfNulls(size)
                }
        }

}
