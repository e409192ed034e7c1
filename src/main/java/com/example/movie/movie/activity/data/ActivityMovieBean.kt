/*
 * Holds one movie entry; only id, name and charge have no default value.
 */
package com.example.movie.movie.activity.data

data class ActivityMovieBean(
    val id: Int,
    val name: String,
    val charge: Int,
    val cover_url: String = "",
    val duration: Float = 0f,
    var resource_save_type: Int = 0,
    val caption: String = "",
    var had_watch: Boolean = false,
    val receive_time: Long = 0,
    val extra: String = ""
)
