/*
 * Binds the user's recorded works to picture book rows showing name, cover, level, score and
 * creation time, and reports delete, share and detail taps to onItemViewClick as
 * StudyResultClickEvent values. Rows whose level is in bookLevelDesc, or every row when bookType
 * is ChineseCulture, show a hot count instead of the plain time. bookType is a mutable property
 * read at bind time, so a change applies only to rows bound after it.
 */
package com.sylanix.library.mvp.libraryentrance.adapter.latestread

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.event.StudyResultClickEvent
import com.sylanix.library.view.PictureBookView

/**
 * 我的作品
 */
class MyWorksPictureBookAdapter(
    ctx : Context,
    data : List<WorksListRes.Data>,
    var bookType: PictureBookType? = null,
    private val onItemViewClick: (StudyResultClickEvent) -> Unit
) : CommonAdapter<

        WorksListRes.Data>(ctx, R.layout.item_my_works_picture_book_layout, data) {

    // 这些等级与国学绘本显示热度，其余显示时间
    private val bookLevelDesc = mutableSetOf( "aa", "A" ,"B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L")

    override fun convert(holder: ViewHolder?, t: WorksListRes.Data, position: Int) {
        if (holder == null) return
        holder.getView<PictureBookView>(R.id.pictureBook).apply {
            bookName = t.book_name
            bookCoverUrl = t.book_cover
            levelInfo = t.level
            worksScore = t.score
            // created_at is treated as seconds since the epoch, and a null value is passed as 0.
            val date = DateUtils.secondToDate(t.created_at?.toInt() ?: 0, "MM/dd HH:mm")

            holder.setText(R.id.tv_book_time, date)
            // A null level is never in the set, so such a row shows the hot count only when
            // bookType is ChineseCulture.
            if (bookLevelDesc.contains(t.level) || this@MyWorksPictureBookAdapter.bookType == PictureBookType.ChineseCulture) {
                holder.getView<View>(R.id.ll_hot_num).visible()
                holder.setText(R.id.tv_book_time_hot,date)
                holder.getView<TextView>(R.id.tv_hot_num)
                    .apply {
                        // A hot_num of 12 shows as "X12", and null shows "X0".
                        text = "X${t.hot_num ?: 0L}"
                }
                // invisible rather than gone keeps the time view's space in the layout, while
                // ll_hot_num in the other branch is removed with gone.
                holder.getView<View>(R.id.tv_book_time).invisible()

            } else {
                holder.getView<View>(R.id.ll_hot_num).gone()
                holder.getView<View>(R.id.tv_book_time).visible()

            }

        }

        //删除
        holder.getView<View>(R.id.iv_book_delete)
            .apply {
                // Delete sends the whole item so the receiver can identify which work to remove.
                onceClick {
                    onItemViewClick(
                        StudyResultClickEvent(
                            clickType = StudyResultClickEvent.ClickType.DELETE,
                            resultData = t
                        )
                    )
                }
            }
        //分享
        holder.getView<View>(R.id.iv_book_share)
            .apply {
                setOnClickListener {
                    onItemViewClick(
                        (StudyResultClickEvent(
                            clickType = StudyResultClickEvent.ClickType.SHARE.apply {
                                // The work id, or 0 when null, is written into opus_id on the
                                // SHARE click type object itself before the event is built, so the
                                // receiver reads the id from there and the value stays on that
                                // object until the next share.
                                opus_id = (t.id?.toLong() ?: 0L)
                            }, resultData = t
                        ))
                    )
                }
            }
        //查看详情
        holder.getView<View>(R.id.pictureBook)
            .apply {
                // A tap anywhere on the book view reports DETAIL with the whole item.
                setOnClickListener {
                    onItemViewClick(
                        (StudyResultClickEvent(
                            clickType = StudyResultClickEvent.ClickType.DETAIL,
                            resultData = t
                        ))
                    )
                }
            }

    }
}
