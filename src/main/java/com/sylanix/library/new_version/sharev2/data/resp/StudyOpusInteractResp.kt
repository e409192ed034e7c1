/*
 * A plain holder for a nullable message and an is_first flag, which default to null and false.
 */
package com.sylanix.library.new_version.sharev2.data.resp

class StudyOpusInteractResp(
    var message: String? = null,
    var is_first: Boolean= false,
)
