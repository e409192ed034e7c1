/*
 * Decides, for a DiffUtil-driven list of MovieSeriesBean rows, whether two entries are the same
 * row and whether that row must be redrawn. Identity rests on id alone. Content equality compares
 * every field the bean carries, including the client-side selection, origin and grouping fields,
 * so a change to any of them counts as a content change.
 */
package com.example.movie.movie.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.example.movie.movie.data.MovieSeriesBean

internal class MovieSeriesDiffCallback : DiffUtil.ItemCallback<MovieSeriesBean>() {
    override fun areItemsTheSame(oldItem: MovieSeriesBean, newItem: MovieSeriesBean): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * TextUtils.equals treats two nulls as equal and a null against a non-null as different, so
     * the nullable string fields compare without explicit null checks.
     */
    override fun areContentsTheSame(oldItem: MovieSeriesBean, newItem: MovieSeriesBean): Boolean {
        return oldItem.isGroup == newItem.isGroup
                && TextUtils.equals(
            newItem.groupName,
            oldItem.groupName
        ) && oldItem.id == newItem.id
                && TextUtils.equals(newItem.name, oldItem.name)
                && TextUtils.equals(newItem.cover, oldItem.cover)
                && oldItem.isIs_can_watch == newItem.isIs_can_watch
                && oldItem.isIs_watch == newItem.isIs_watch
                && TextUtils.equals(newItem.cloud_id, oldItem.cloud_id)
                && TextUtils.equals(newItem.desc, oldItem.desc)
                && TextUtils.equals(newItem.series, oldItem.series)
                && TextUtils.equals(newItem.theme, oldItem.theme)
                && TextUtils.equals(newItem.level, oldItem.level)
                && newItem.vip == oldItem.vip
                && newItem.status == oldItem.status
                && newItem.source == oldItem.source
                && newItem.is_new == oldItem.is_new
                && TextUtils.equals(newItem.video_url, oldItem.video_url)
                && newItem.type == oldItem.type
                && newItem.selected == oldItem.selected
                && newItem.resource_save_type == oldItem.resource_save_type
    }

}
