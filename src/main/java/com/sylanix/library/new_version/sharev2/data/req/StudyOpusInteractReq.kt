package com.sylanix.library.new_version.sharev2.data.req

/**
 * Leaving fire_type at its default null sends a cancel instead of a like.
 */
class StudyOpusInteractReq(
    var opus_uid: Int, //点赞的作品主id
    var opus_id: Long,  //点赞的作品id
    val operate_type: Int = 2, // 1-关注 2-点赞
    var operate_uid: String = "", //点赞时传入的操作人uid
    var fire_type: Int? = null  //可为null，为null表示取消点赞，1为一般点赞，2为双击点赞，3为长按点赞
)
