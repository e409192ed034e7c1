/*
 * Parcels a card type code together with an optional nested CardInfo. The parcel constructor reads
 * the fields in the order that writeToParcel writes them. The nested card is written with the same
 * flags and read back with CardInfo's class loader, so the Parcelable can be found when it is
 * unmarshalled.
 */
package com.sylanix.businesslib.data

import android.os.Parcel
import android.os.Parcelable

class FlashCard() : Parcelable {
    var cardType: Int = 0
        private set

    var cardInfo: CardInfo? = null
        private set

    constructor(parcel: Parcel) : this() {
        cardType = parcel.readInt()
        cardInfo = parcel.readParcelable(CardInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardType)
        parcel.writeParcelable(cardInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashCard> {
        override fun createFromParcel(parcel: Parcel): FlashCard {
            return FlashCard(parcel)
        }

        override fun newArray(size: Int): Array<FlashCard?> {
            return arrayOfNulls(size)
        }
    }
}
