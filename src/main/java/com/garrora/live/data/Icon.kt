/*
 * Holds an icon's image identifier, its jump type and an optional url.
 */
package com.garrora.live.data

data class Icon(
    val img:String,//图片标识
    val jump_type:Int,
    val url:String? = null,
)
