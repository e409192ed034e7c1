/*
 * Tells a list differ whether two phonics categories are the same item and whether their shown
 * content changed.
 */
package com.sylanix.library.mvp.phonics.new_version.home.data

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class PhonicsHomeCallback : DiffUtil.ItemCallback<PhonicsHomeBean>() {
    /**
     * Data class equality compares only id, cat_name, fatherid and en_name, so a change in counts
     * or level keeps the item the same.
     */
    override fun areItemsTheSame(oldItem: PhonicsHomeBean, newItem: PhonicsHomeBean): Boolean =
        oldItem == newItem

    /**
     * TextUtils.equals treats two nulls as equal; showShortName and isSelect are not compared, so
     * a change in them alone is not a content change.
     */
    override fun areContentsTheSame(oldItem: PhonicsHomeBean, newItem: PhonicsHomeBean): Boolean {
        return oldItem.fatherid == newItem.fatherid &&
                oldItem.id  == newItem.id &&
                oldItem.bookNum == newItem.bookNum &&
                oldItem.readNum == newItem.readNum &&
                TextUtils.equals(oldItem.cat_name, newItem.cat_name) &&
                TextUtils.equals(oldItem.en_name, newItem.en_name) &&
                TextUtils.equals(oldItem.shortCatName, newItem.shortCatName) &&
                TextUtils.equals(oldItem.level, newItem.level)
    }
}
