/*
 * Mutable holder for a study result: ids plus an optional list of pages, each with content, cover,
 * direction and video URL.
 */
package com.sylanix.mystory.mvp.mystoryinfo.data

class StudyResultDetail {
    var id: Int = 0
    var uid: Int = 0
    var list: List<ListDTO>? = null

    class ListDTO {
        var page_num: Int = 0
        var page_content: String? = null
        var page_content_cover: String? = null
        var page_direction: Int = 0
        var video_url: String? = null
    }
}
