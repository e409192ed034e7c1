/*
 * Binds one study work: its cover, name, level, score with the "分" suffix, creation time and like
 * count. The delete, share and detail buttons do no work here. Each posts a StudyResultClickEvent
 * with its click type and the item to the default EventBus, and a subscriber must be registered to
 * act on it. Every bind sets new listeners, so a recycled cell always posts its current item.
 */
package com.sylanix.library.mvp.libraryentrance.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.mvp.libraryentrance.event.StudyResultClickEvent
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus

class StudyResultRowRecAdapter(ctx: Context, data: MutableList<WorksListRes.Data>) :
    CommonAdapter<WorksListRes.Data>(ctx, R.layout.library_item_study_result_row, data) {

    override fun convert(holder: ViewHolder?, t: WorksListRes.Data, position: Int) {
        holder?.apply {
            val ivCover = this.getView<ImageView>(R.id.book_cover)
            Glide.with(mContext).load(t.book_cover).into(ivCover)
            setText(R.id.book_name_tv, t.book_name)
            setText(R.id.level_tv, t.level)
            itemView.setOnClickListener {

            }
            setText(R.id.score_tv, "${t.score}分")


            // A null created_at falls back to 0, and the value is shown as month/day hour:minute.
            setText(
                R.id.date_tv,
                DateUtils.secondToDate(t.created_at ?: 0, "MM/dd HH:mm")
            )
            val likes = t.praise_num ?: 0
            val likesText = "x$likes"
            // Counts above 999 are capped: 1000 becomes "x999+", 999 stays "x999", and null
            // becomes "x0".
            val likesCountText = if (likes > 999) "x999+" else likesText
            setText(R.id.likes_count_tv, likesCountText)

            // 删除
            getView<View>(R.id.delete_result).setOnClickListener {
                // 通过eventBus回调
                EventBus.getDefault()
                    .post(StudyResultClickEvent(StudyResultClickEvent.ClickType.DELETE, t))
            }
            // 分享
            getView<View>(R.id.share_result).setOnClickListener {
                // 通过eventBus回调
                EventBus.getDefault()
                    .post(StudyResultClickEvent(StudyResultClickEvent.ClickType.SHARE, t))
            }
            // 详情
            getView<View>(R.id.book_foreground_view).setOnClickListener {
                // 通过eventBus回调
                EventBus.getDefault()
                    .post(StudyResultClickEvent(StudyResultClickEvent.ClickType.DETAIL, t))
            }
        }
    }
}
