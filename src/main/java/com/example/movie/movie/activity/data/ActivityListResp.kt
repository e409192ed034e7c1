/*
 * Wraps a list of activity movie entries; the list is empty when absent.
 */
package com.example.movie.movie.activity.data

data class ActivityListResp(
    val list: List<ActivityMovieBean> = listOf()
)
