/*
 * Three nullable identifiers, each defaulting to null; operate_uid is text.
 */
package com.sylanix.library.new_version.entity

data class PraiseRankReq(
    var opus_uid: Int? = null,
    var opus_id: Int? = null,
    var operate_uid: String? = null,
)
