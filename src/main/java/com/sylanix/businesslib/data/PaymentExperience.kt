/*
 * Carries two names through a Parcel as strings, written and read in constructor order.
 */
package com.sylanix.businesslib.data

import android.os.Parcel
import android.os.Parcelable

data class PaymentExperience(val home_shop_ex_name:String,val ai_tutor_shop_ex_name:String):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(home_shop_ex_name)
        dest.writeString(ai_tutor_shop_ex_name)
    }

    companion object CREATOR : Parcelable.Creator<PaymentExperience> {
        override fun createFromParcel(parcel: Parcel): PaymentExperience {
            // Reads the strings in the order writeToParcel writes them, and a null string in the
            // parcel throws NullPointerException through !!.
            return PaymentExperience(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentExperience?> {
            return arrayOfNulls(size)
        }
    }
}
