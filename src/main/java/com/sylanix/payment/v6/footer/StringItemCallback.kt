package com.sylanix.payment.v6.footer

import androidx.recyclerview.widget.DiffUtil

/**
 * Banner pages are image URLs: the same URL is the same page.
 */
class StringItemCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
