/*
 * Decides for the results list's DiffUtil whether two BookTest entries are the same question and
 * whether their displayed content changed. areItemsTheSame settles identity through BookTest
 * equality. DiffUtil calls areContentsTheSame only for pairs judged the same item, and it compares
 * the selection and correctness flags, both titles, and the option list through
 * isTestDataListTheSame.
 */
package com.sylanix.quiz.mvp.new_version.result

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.quiz.mvp.data.BookTest

/**
 * @description: diffUtils 结果结算结算公用比较器
 */

class BookTestDiffItemCallback : DiffUtil.ItemCallback<BookTest>() {

    override fun areItemsTheSame(oldItem: BookTest, newItem: BookTest) = oldItem == newItem

    /**
     * TextUtils.equals treats two null titles as equal, so a title missing on both sides does not
     * force a rebind.
     */
    override fun areContentsTheSame(oldItem: BookTest, newItem: BookTest) =
        oldItem.hasSeleted == newItem.hasSeleted &&
                oldItem.isRight == newItem.isRight &&
                TextUtils.equals(oldItem.import_title, newItem.import_title) &&
                TextUtils.equals(oldItem.translate_title, newItem.translate_title) &&
                isTestDataListTheSame(oldItem.tdata, newItem.tdata)

    private fun isTestDataListTheSame(
        oldList: List<BookTest.TdataBean>?,
        newLis: List<BookTest.TdataBean>?
    ): Boolean {
        // Two absent option lists count as matching, while exactly one absent list means the
        // contents differ.
        if (oldList == null && newLis == null) return true
        if (oldList == null || newLis == null) return false

        if (oldList.size != newLis.size) return false

        // Only the first entry of each list is compared
        for (value in oldList) {
            val bean = newLis[0]
            if (bean.is_answer != value.is_answer ||
                !TextUtils.equals(bean.title, value.title) ||
                bean.state != value.state ||
                bean.position != value.position
            ) {
                return false
            }

            return true
        }
        return false
    }
}
