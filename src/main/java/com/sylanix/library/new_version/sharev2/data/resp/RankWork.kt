/*
 * Describes one ranked work with its author, counts, area, score and extra data. The praise flag
 * is private, so code reads it through is_praised() and changes it only through set_praised.
 * isTagData is a local marker that is not a constructor parameter.
 */
package com.sylanix.library.new_version.sharev2.data.resp

class RankWork(
    var uid: Int? = null,
    var opus_id: Long? = null,
    var hot_num: Int? = null,
    var extra: RankBookAxtra? = null,
    var praise_num: Int? = null,
    var score: Int? = null,
    private var is_praised: Boolean? = null,
    var name: String? = null,
    var head_img: String? = null, //avater
    var area_id: Int? = null,
    var area_name: String? = null,
    var old_share_data: ShareToWeChatData? = null //老版本分享参数
) {
    //本地使用的标记
    var isTagData = false
    /**
     * Returns the private flag unchanged, so callers must treat null apart from false.
     */
    fun is_praised() = is_praised
    fun set_praised(is_praised: Boolean?) {
        this.is_praised = is_praised
    }
}
