/*
 * Tells DiffUtil how to compare BookTest.TdataBean option rows. Identity uses the bean's own
 * equals. Contents count as unchanged when is_answer, state, position and title all match, with
 * title compared null-safely through TextUtils.equals.
 */
package com.sylanix.quiz.mvp.new_version.result

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.quiz.mvp.data.BookTest

/**
 * （测试结果）显示选项结果时的Diff计算工具
 */
class TdataBeanDiffItemCallback: DiffUtil.ItemCallback<BookTest.TdataBean>() {
    override fun areItemsTheSame(
        oldItem: BookTest.TdataBean,
        newItem: BookTest.TdataBean
    ): Boolean  = oldItem == newItem


    override fun areContentsTheSame(
        oldItem: BookTest.TdataBean,
        newItem: BookTest.TdataBean
    ): Boolean = oldItem.is_answer == newItem.is_answer
            && oldItem.state == newItem.state
            && oldItem.position == newItem.position
            && TextUtils.equals(oldItem.title,newItem.title)
}
