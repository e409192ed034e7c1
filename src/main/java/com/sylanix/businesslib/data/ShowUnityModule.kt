/*
 * Parcelable holder for a scene type code and a scene content string. The parcel constructor reads
 * the fields back in the order writeToParcel writes them: the int first, then the nullable string.
 */
package com.sylanix.businesslib.data

import android.os.Parcel
import android.os.Parcelable

class ShowUnityModule() : Parcelable {

    /**
     * 单词打卡 4 Scene Type，5 单词星球,6 改版后单词打卡
     */
    var SceneType = 0

    /**
     * 在单词打卡、单词星球 Food，Fruit，Animal，Human ,数据库要求是大写开头
     */
    var sceneContent: String? = null

    constructor(parcel: Parcel) : this() {
        SceneType = parcel.readInt()
        sceneContent = parcel.readString()
    }

    /**
     * Keep this order in step with the parcel constructor, or the int and string would be misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(SceneType)
        parcel.writeString(sceneContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowUnityModule> {
        override fun createFromParcel(parcel: Parcel): ShowUnityModule {
            return ShowUnityModule(parcel)
        }

        override fun newArray(size: Int): Array<ShowUnityModule?> {
            return arrayOfNulls(size)
        }
    }

}
