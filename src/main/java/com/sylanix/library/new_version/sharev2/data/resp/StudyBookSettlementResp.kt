/*
 * Holds the study-book settlement figures and passes them between Android components as a
 * Parcelable. writeToParcel writes each nullable field as a flag followed by its value: 0 for
 * null, or 1 and then the value. createFromParcel reads the fields back in the same order, so the
 * two methods must be changed together. The nested share data is parceled by ShareToWeChatData's
 * own writeToParcel and CREATOR.
 */
package com.sylanix.library.new_version.sharev2.data.resp

import android.os.Parcel
import android.os.Parcelable

// 学习本的结算数据
data class StudyBookSettlementResp(
    var opus_id: Long?,// 大于0时表示有作品
    var opus_num: Int?,// 作品数量
    var open_num: Int?,// 开放作品数量
    var words_num: Int?,// 累计学习单词
    var more_than: Int?,// 打败学员 人数
    var ranking: Int?,// 排名
    var old_share_data: ShareToWeChatData?,// 原先的share数据
) :Parcelable{
    /**
     * A null id counts as 0, so only a positive id means a work exists: null or 0 gives false, and
     * 5 gives true.
     */
    fun hasOpus() = (opus_id ?: 0L) > 0L

    override fun describeContents(): Int =0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, opus_id = 7 writes the flag 1 and then 7L, while null writes only the flag
        // 0 and no value.
        if(opus_id==null) {parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeLong(opus_id!!)}
        if(opus_num==null) {parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(opus_num!!)}
        if(open_num==null) {parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(open_num!!)}
        if(words_num==null) {parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(words_num!!)}
        if(more_than==null) {parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(more_than!!)}
        if(ranking==null) {parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(ranking!!)}
        // The nested object writes its own fields straight after the flag, so its CREATOR must
        // read them from the same position.
        if(old_share_data==null) {parcel.writeInt(0)}else{parcel.writeInt(1);old_share_data!!.writeToParcel(parcel,flags)}
    }

    companion object CREATOR : Parcelable.Creator<StudyBookSettlementResp> {
        /**
         * Constructor arguments are evaluated left to right, so each readInt flag is consumed just
         * before its value, in the order writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): StudyBookSettlementResp  = StudyBookSettlementResp(
           if(parcel.readInt()==0) null else parcel.readLong(),
            if(parcel.readInt()==0) null else parcel.readInt(),
            if(parcel.readInt()==0) null else parcel.readInt(),
            if(parcel.readInt()==0) null else parcel.readInt(),
            if(parcel.readInt()==0) null else parcel.readInt(),
            if(parcel.readInt()==0) null else parcel.readInt(),
            if(parcel.readInt()==0) null else ShareToWeChatData.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<StudyBookSettlementResp?> {
           return arrayOfNulls(size)
        }
    }



}
