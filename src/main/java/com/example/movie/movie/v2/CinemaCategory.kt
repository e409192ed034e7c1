package com.example.movie.movie.v2

import com.example.movie.movie.activity.data.ReceiveType

/**
 * A tab of the cinema's category list: the receive type it shows, its title, and whether it is
 * the selected one.
 */
data class CinemaCategory(val type: ReceiveType, val name: String) {
    var isSelect: Boolean = false
}

class CinemaCategoryDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<CinemaCategory>() {
    override fun areItemsTheSame(oldItem: CinemaCategory, newItem: CinemaCategory) = oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: CinemaCategory, newItem: CinemaCategory) =
        oldItem == newItem && oldItem.isSelect == newItem.isSelect
}
