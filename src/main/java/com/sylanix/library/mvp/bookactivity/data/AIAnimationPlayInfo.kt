/*
 * Gson model for AI animation playback data; each nullable field reads the JSON key named in its
 * annotation.
 */
package com.sylanix.library.mvp.bookactivity.data

import com.google.gson.annotations.SerializedName

data class AIAnimationPlayInfo(
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("cover_url")
    val coverUrl: String?,
    @SerializedName("play_auth")
    val playAuth: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("vid")
    val vid: String?
)
