/*
 * Supplies upload constants and picks a storage bucket for each UploadType.
 */
package com.sylanix.businesslib.osslite

object OssLiteHelper {
    const val MMKV_END_POINT = "MMKV_END_POINT"
    const val DEFAULT_END_POINT = "https://oss-cn-beijing.aliyuncs.com"
    private val TYPE_BUCKET_MAP = hashMapOf(
        Pair(UploadType.IMAGE, "evdania-file"),
        Pair(UploadType.AUDIO, "evdania-audio"),
    )

    /**
     * Any type not in the map gets the same bucket used for IMAGE.
     */
    fun getBucket(type: UploadType) = TYPE_BUCKET_MAP[type] ?: "evdania-file"
}
