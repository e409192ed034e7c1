/*
 * Holds a ranking result: one highlighted entry in best_data plus a list of entries, both built
 * from the same BestData shape, whose VideoBean carries video URLs.
 */
package com.sylanix.library.new_version.entity

data class RankListRes(var best_data: BestData? = null,
                       var list: ArrayList<BestData>? = null) {
    /**
     * Every field has a default, so an entry can be built empty; ranking starts at 0 rather than
     * null, and isPlaying and score are non-null.
     */
    data class BestData(var isPlaying: Boolean = false,
                        var extra: VideoBean? = null,
                        var head_img: String? = null,
                        var id: Int? = null,
                        var name: String? = null,
                        var praise_num: Int? = null,
                        var rank_type: Int? = null,
                        var rank_value: Int? = null,
                        var ranking: Int? = 0,
                        var uid: Int? = null,
                        var score: Int = 0)//最高得分

    data class VideoBean(var video_urls: ArrayList<String>? = null)
}
