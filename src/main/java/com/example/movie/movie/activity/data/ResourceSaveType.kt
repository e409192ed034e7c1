/*
 * Maps storage kinds to integer codes; ALIYUN's 0 equals the default of both resource save type
 * fields.
 */
package com.example.movie.movie.activity.data

enum class ResourceSaveType(val type: Int) {
    ALIYUN(0),
    JIAOYANYUN(1),
}
