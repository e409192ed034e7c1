package com.sylanix.host.mvp.aianimation.bean

import com.google.gson.annotations.SerializedName

/** AI动画列表 item（与服务端一致）。 */
data class AIAnimationItem(
    @SerializedName("book_id")
    val bookId: Int?,
    @SerializedName("book_name")
    val bookName: String?,
    @SerializedName("cat_name")
    val catName: String?,
    @SerializedName("cid")
    val cid: Int?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("is_free")
    val isFree: Int?,
    @SerializedName("unlock")
    val unlock: Int?,
    @SerializedName("video_id")
    val videoId: String?
)
