/*
 * Carries playback settings between Android components, either as Serializable or as Parcelable.
 * Enum-backed settings are kept as raw int or float codes rather than enum values, so out-of-range
 * codes are stored as given. The one exception is speed, whose getter reports any zero or negative
 * value as 1.0.
 */
package com.prisania.plugin.video.config

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 视频播放配置
 */
class VideoConfig : Serializable, Parcelable {

    /**
     * 视频播放地址
     */
    var videoUrl: String = ""

    /**
     * 图片封面地址
     */
    var imageUrl: String = ""

    /**
     * 是否显示Next按钮
     */
    var showNextBtn: Boolean = false

    /**
     * App类型
     */
    var appType: Int = VideoAppType.ABC.type

    /**
     * 倒计时时间
     */
    var countDownTime: Long = 0

    /**
     * 播放方向 videoOrientation
     */
    var orientation: Int = VideoOrientation.NONE.type

    /**
     * 播放速度
     */
    var speed: Float = MediaSpeed.SPEED_1_0.speed
        get() = if (field <= 0f) MediaSpeed.SPEED_1_0.speed else field

    /**
     * 是否显示退出弹窗
     */
    var showExitDialog: Boolean = true

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order, and createFromParcel must read them back in exactly
     * this order and type. Otherwise every later field is read with a shifted value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(imageUrl)
        dest.writeByte(if (showNextBtn) 1 else 0)
        dest.writeInt(appType)
        dest.writeLong(countDownTime)
        dest.writeInt(orientation)
        // Writes the getter's value, so a stored 0 or -2 arrives as 1.0.
        dest.writeFloat(speed)
        dest.writeByte(if (showExitDialog) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VideoConfig> {
        override fun createFromParcel(parcel: Parcel) = VideoConfig().apply {
            // A null string read back becomes empty, which matches the field defaults.
            videoUrl = parcel.readString() ?: ""
            imageUrl = parcel.readString() ?: ""
            showNextBtn = parcel.readByte() != 0.toByte()
            appType = parcel.readInt()
            countDownTime = parcel.readLong()
            orientation = parcel.readInt()
            speed = parcel.readFloat()
            showExitDialog = parcel.readByte() != 0.toByte()
        }

        override fun newArray(size: Int): Array<VideoConfig?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "VideoConfig(videoUrl='$videoUrl', imageUrl='$imageUrl', showNextBtn=$showNextBtn, appType=$appType, countDownTime=$countDownTime, orientation=$orientation, speed=$speed, showExitDialog=$showExitDialog)"
    }


}
