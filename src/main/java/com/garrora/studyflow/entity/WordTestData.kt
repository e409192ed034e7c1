/*
 * Pairs a word's id, subtype and optional option list with a WordTest content block, and can
 * flatten them into an Exercise. Parcelling writes the scalars, then the option list, then the
 * WordTest; createFromParcel reads in exactly that sequence, handing the nested parts to
 * Option.CREATOR and WordTest.CREATOR.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class WordTestData(val id: String = "",
                        val word: String = "",
                        val subType: Int = 0,
                        val itemRespList: List<Option>? = null,
                        val contentResp: WordTest) : Parcelable {

    /**
     * Takes word and subType directly, the six content fields and applicablePage from contentResp,
     * and passes itemRespList through unchanged; id is not carried over.
     */
    fun convertToExercise(): Exercise {
        return Exercise(
                word = word,
                subType = subType,
                title = contentResp.title,
                content = contentResp.content,
                pictureMaterials = contentResp.pictureMaterials,
                videoMaterials = contentResp.videoMaterials,
                audioMaterials = contentResp.audioMaterials,
                textMaterials = contentResp.textMaterials,
                items = itemRespList,
                applicablePage = contentResp.applicablePage)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(word)
        parcel.writeInt(subType)

        // A presence marker precedes the list so null and empty stay distinct: null writes only 0,
        // an empty list writes 1 then size 0.
        if (itemRespList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemRespList.size)
            itemRespList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The content block goes last, matching the read order below.
        contentResp.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordTestData> {
        override fun createFromParcel(parcel: Parcel): WordTestData {
            return WordTestData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        ArrayList<Option>().apply {
                            repeat(parcel.readInt()) {
                                add(Option.CREATOR.createFromParcel(parcel))
                            }
                        },
                    WordTest.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WordTestData?> {
            return arrayOfNulls(size)
        }
    }


}
