/*
 * Upload kinds with numeric codes; OssLiteManager passes them on to pick a bucket.
 */
package com.sylanix.businesslib.osslite

//上传的类型，这个对应bucket
enum class UploadType(val type: Int) {
    AUDIO(1),
    IMAGE(2),
}
