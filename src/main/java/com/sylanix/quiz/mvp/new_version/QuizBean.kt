/*
 * Adds a sequence letter to BookTest.TdataBean and carries it through a Parcel: the superclass
 * fields are written first and the letter after them as one byte, and the Parcel constructor reads
 * them back in that same order.
 */
package com.sylanix.quiz.mvp.new_version

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.quiz.mvp.data.BookTest

class QuizBean :BookTest.TdataBean, Parcelable {

    /**
     * 排序
     */
    var sequence: Char = 'A'

    constructor(source: Parcel) : super(source) {
        // This must stay after the super call so that the order matches writeToParcel.
        sequence = source.readByte().toChar()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Only the low 8 bits of the char are kept, which is enough for 'A'.
        dest.writeByte(sequence.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizBean> {
        override fun createFromParcel(parcel: Parcel): QuizBean {
            return QuizBean(parcel)
        }

        override fun newArray(size: Int): Array<QuizBean?> {
            return arrayOfNulls(size)
        }
    }
}
