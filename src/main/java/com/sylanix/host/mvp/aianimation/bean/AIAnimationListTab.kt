package com.sylanix.host.mvp.aianimation.bean

import com.google.gson.annotations.SerializedName

/** AI动画列表 Tab（与服务端一致）。 */
data class AIAnimationListTab(
    @SerializedName("cat_name")
    val catName: String?,
    @SerializedName("cid")
    val cid: Int?
)
