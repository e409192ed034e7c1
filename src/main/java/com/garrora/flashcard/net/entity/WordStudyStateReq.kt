/*
 * Request body for uploading answer results, also Parcelable so it can pass between components;
 * writeToParcel and Creator share one layout: uid, stage, a length-prefixed id list and a
 * length-prefixed ErrorData list.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 答题结果上传-数据类
 */
data class WordStudyStateReq(
    val uid :Int, //用户id
    val stage: Int, //当前阶段
    val words_ids : List<Int>, //所有的单词ids
    val error_sub: List<ErrorData>
) : Parcelable {

    /**
     * True only when at least one word id is present; an empty error_sub still counts as valid.
     */
    fun isValidData() = words_ids.isNotEmpty()
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(uid)
        writeInt(stage)
        // Each list is written after its size; for example, ids [3, 7] with no errors write 2, 3,
        // 7, 0 after uid and stage.
        writeInt(words_ids.size)
        words_ids.forEach { writeInt(it) }
        writeInt(error_sub.size)
        error_sub.forEach { it.writeToParcel(this, flags) }
    }

    class Creator : Parcelable.Creator<WordStudyStateReq> {
        override fun createFromParcel(source: Parcel): WordStudyStateReq = WordStudyStateReq(
            source.readInt(),
            source.readInt(),
            mutableListOf<Int>().apply {
                val size = source.readInt()
                repeat(size) {
                    add(source.readInt())
                }
            },
            mutableListOf<ErrorData>().apply {
                val size = source.readInt()
                repeat(size) {
                    add(ErrorData.CREATOR.createFromParcel(source))
                }
            }
        )
        override fun newArray(size: Int): Array<WordStudyStateReq?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordStudyStateReq> = Creator()
    }
}
