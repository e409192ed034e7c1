package com.sylanix.library.mvp.corewords.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(
    val id: Int,
    val pageContent: String,
    val pageContentAudio: String,
    val pageDirection: Int,
    val pageNum: Int,
    val pageTranslate: String,
    val pageContentCover: String,
    val pictureBookId: Int,
    val pageContentArr: List<String>? = null
) : Parcelable {
    var isSelect = false

    // A page is an image when it has a cover but no audio
    fun  isImage():Boolean{
        return pageContentAudio.isNullOrEmpty() && !pageContentCover.isNullOrEmpty()
    }
}
