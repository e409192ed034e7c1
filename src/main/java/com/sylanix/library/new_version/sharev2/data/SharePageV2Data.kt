/*
 * Carries the share page's inputs between components as a Parcelable. writeToParcel writes the
 * fields in a fixed order. Before each nullable object or Int it writes an int flag of 0 or 1, so
 * an absent value takes no further space. CREATOR reads the fields back in that same order.
 * Adding, removing or reordering a field must change both sides together, or every later read is
 * shifted.
 */
package com.sylanix.library.new_version.sharev2.data

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.library.new_version.sharev2.data.resp.StudyBookSettlementResp

/**
 * 分享页需要的参数
 * @property bookInfo BookInfoData      数据体
 * @property userUploadVoices MutableList<String> 待合成音频列表
 * @property studyBookSettlementResp StudyBookSettlementResp?    Yoou win 接口内容
 * @property challengeId Int    挑战 Id
 * @property maxScore Int 最高分  排行榜渲染
 * @property fromPage Int?  从何页分享
 * @property maxRankNum Int 进入排行榜的排名
 * @property isFirstShareOver Boolean   第一次分享是否已结束
 * @property onPageEventKey String?  页面事件回调的 key
 * @property onShareCompleteCallbackKey String?   调用分享结束
 */
data class SharePageV2Data(
    //YouWin 播放音频需要用到
    var startPage: StudyFlowStartPageType = StudyFlowStartPageType.NONE,

    //播放跟读音频与绘本封面
    var bookInfo: BookInfoData? = null,

    //合成视频需要的音频列表
    var userUploadVoices: MutableList<String> = mutableListOf(),

    //Yoou Win
    var studyBookSettlementResp: StudyBookSettlementResp? = null,

    //排行榜
    var challengeId: Int = 0,

    //排行榜中显示自己的
    var maxScore: Int = 0,

    val fromPage: Int? = FollowReadRankFromEnum.NONE.value,

    //排行榜用户进入排行榜需要达到的排名 默认 50 名
    var maxRankNum: Int = 50,

    //第一次分享是否已结束
    var isFirstShareOver: Boolean = false,

    //页面事件回调的 key
    var onPageEventKey: String? = null,
    
    //分享结束执行的逻辑
    var onShareCompleteCallbackKey: String? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SharePageV2Data> {
        override fun createFromParcel(parcel: Parcel): SharePageV2Data {
            // Arguments are positional and follow the write order. A 0 flag gives null and skips
            // the nested read, so with a null bookInfo the next read is the voice list.
            return SharePageV2Data(
                StudyFlowStartPageType.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BookInfoData.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else StudyBookSettlementResp.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),

                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),

                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SharePageV2Data?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. The flags are passed on to the nested
     * Parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // startPage is written by StudyFlowStartPageType itself, as its constant name.
        startPage.writeToParcel(dest, flags)

        if (bookInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bookInfo?.writeToParcel(dest, flags)
        }

        // userUploadVoices is non-null, so a list is always written and the reader's non-null
        // assertion holds.
        dest.writeStringList(userUploadVoices)

        if (studyBookSettlementResp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            studyBookSettlementResp?.writeToParcel(dest, flags)
        }

        dest.writeInt(challengeId)

        dest.writeInt(maxScore)
        // Example: fromPage 3 writes 1 then 3 and reads back as 3. A null fromPage writes only 0
        // and reads back as null.
        if (fromPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fromPage)
        }

        dest.writeInt(maxRankNum)
        // Stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (isFirstShareOver) 1 else 0)

        // Nullable strings are written directly, because Parcel's writeString and readString keep
        // null.
        dest.writeString(onPageEventKey)
        dest.writeString(onShareCompleteCallbackKey)
    }
}
