/*
 * Names the screen that started a share flow, each with a description, and parcels itself as its
 * constant name.
 */
package com.sylanix.library.new_version.sharev2.data

import android.os.Parcel
import android.os.Parcelable

enum class StudyFlowStartPageType(val desc: String = "") : Parcelable {
    StudyFlowActivity("学习流结束后发起分享"),
    StudyResultV2Activity("结算页绘本排行榜发起分享"),
    NONE("不用播放YoouWin音频"),
    ;

    companion object CREATOR : Parcelable.Creator<StudyFlowStartPageType> {
        override fun createFromParcel(parcel: Parcel): StudyFlowStartPageType {
            // Reads the name that writeToParcel stored and maps it back with valueOf, so both
            // sides rely on the constant name rather than desc.
            return StudyFlowStartPageType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StudyFlowStartPageType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
