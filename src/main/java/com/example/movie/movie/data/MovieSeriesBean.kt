/*
 * Extends the base movie list item with fields that only the client sets: the item's origin type,
 * selection, save type and grouping. It also adds a step that copies the data from a plain list
 * item.
 */
package com.example.movie.movie.data

import com.example.movie.movie.activity.data.ReceiveType

class MovieSeriesBean : MovieBean.MovieListBean() {

    var type: ReceiveType = ReceiveType.BBC
    var selected: Boolean = false
    var resource_save_type: Int = 0
    var isGroup = false
    var groupName: String? = ""

    /**
     * Copies the inherited fields one by one. The type, selected, resource_save_type, isGroup and
     * groupName fields keep whatever values they already hold.
     */
    fun from(bean: MovieBean.MovieListBean) {
        this.id = bean.id
        this.name = bean.name
        this.cover = bean.cover
        this.isIs_can_watch = bean.isIs_can_watch
        this.isIs_watch = bean.isIs_watch
        this.cloud_id = bean.cloud_id
        this.desc = bean.desc
        this.series = bean.series
        this.theme = bean.theme
        this.level = bean.level
        this.vip = bean.vip
        this.status = bean.status
        this.source = bean.source
        this.is_new = bean.is_new
        this.video_url = bean.video_url
    }
}
