/*
 * Carries an optional book list and an optional level-change flag between Android components
 * through hand-written Parcelable code. writeToParcel puts a presence int before each nullable
 * field. Creator.createFromParcel reads those ints back in the same order, so the two methods must
 * always change together.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ExitDialogEntity(
    val bookList: List<BookItem>?,
    val changeLevel: Boolean?
): Parcelable{
    /**
     * The data is valid only when the list holds exactly two books; a null or empty list fails
     * first.
     */
    fun isValidData():Boolean{
        if(bookList.isNullOrEmpty() || bookList.size != 2){
            return false
        }
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (bookList == null){
            dest.writeInt(0);
        }else{
            dest.writeInt(1);
            // The size goes before the items so the reader knows how many BookItem entries to
            // rebuild.
            dest.writeInt(bookList.size)
            bookList.forEach {
                it.writeToParcel(dest,flags);
            }
        }
        if(changeLevel == null){
            dest.writeInt(0);
        }else {
            dest.writeInt(1);
            // The flag is stored as 1 or 0 after the presence marker 1.
            dest.writeInt(if (changeLevel) 1 else 0);
        }
    }

    class Creator : Parcelable.Creator<ExitDialogEntity>{
        override fun createFromParcel(parcel: Parcel): ExitDialogEntity {
            val booklist:List<BookItem>?
            if(parcel.readInt() == 0){
                booklist = null;
            }else{
                val size = parcel.readInt();
                val items = ArrayList<BookItem>(size)
                for (index in 0 until size){
                    items.add(parcelableCreator<BookItem>().createFromParcel(parcel))
                }
                booklist = items
            }
            // A nonzero marker means a second int follows with the flag value; a zero marker
            // yields null.
            val changeLevel:Boolean? = if(parcel.readInt() != 0){
                parcel.readInt()!=0;
            }else{
                null;
            }
            return  ExitDialogEntity(booklist,changeLevel);
        }

        override fun newArray(size: Int): Array<ExitDialogEntity?> {
            return arrayOfNulls<ExitDialogEntity>(size);
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExitDialogEntity> = Creator()
    }

}
