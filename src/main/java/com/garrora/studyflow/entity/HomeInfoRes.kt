/*
 * Groups banners, a coin count, level entries and task data through nested data classes; every
 * field is nullable and defaults to null.
 */
package com.garrora.studyflow.entity

data class HomeInfoRes(
    var banner: List<Banner>? = null,
    var coin_info: Int? = null,
    var level_info: List<LevelInfo>? = null,
    var task_info: TaskInfo? = null
) {
    data class Banner(
        var baneer_type: Int? = null,
        var banner_pic: String? = null,
        var banner_url: String? = null
    )

    data class LevelInfo(
        var level_id: Int? = null,
        var level_name: String? = null
    )

    /**
     * Weekly task progress is split into finished and total counts.
     */
    data class TaskInfo(
        var is_red: Int? = null,
        var week_task_finished: Int? = null,
        var week_task_total: Int? = null
    )
}
