/*
 * Describes a picture-book entry that the Parcelize plugin makes Parcelable; only levelName is
 * mutable and optional, and it defaults to null.
 */
package com.garrora.studyflow.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookItem(
    val challengeId: Int,//绘本阶段id
    val cid: Int,//绘本级别 id
    val desc: String,
    val pictureBookCover: String,//绘本封面
    val pictureBookId: Int,
    val pictureBookName: String,
    var levelName: String? = null//绘本级别名字
): Parcelable
