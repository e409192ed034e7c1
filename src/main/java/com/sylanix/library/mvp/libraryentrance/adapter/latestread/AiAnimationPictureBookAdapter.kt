/*
 * Binds each AI animation item to a row holding a picture book view, a play icon, and look and
 * read buttons, and turns taps into StudyResultClick events passed to onItemViewClick. Taps on the
 * cover and on the text labels are forwarded with performClick to the play icon or the matching
 * image, so each action has one listener that builds the event. Listeners are set again on every
 * bind, so they always capture the item now in that row.
 */
package com.sylanix.library.mvp.libraryentrance.adapter.latestread

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationBean
import com.sylanix.library.mvp.libraryentrance.event.StudyResultClick
import com.sylanix.library.mvp.libraryentrance.event.StudyResultClickEvent
import com.sylanix.library.view.BookType
import com.sylanix.library.view.PictureBookView

class AiAnimationPictureBookAdapter(
    ctx : Context ,
    data : List<AiAnimationBean> ,
    private val onItemViewClick : (StudyResultClick) -> Unit
) : CommonAdapter<AiAnimationBean>(ctx, R.layout.item_animation_picture_book_layout , data) {
    override fun convert(holder : ViewHolder? , t : AiAnimationBean , position : Int) {
        if (holder == null) return
        holder.getView<PictureBookView>(R.id.pictureBook).apply {
            bookName = t.bookName
            bookCoverUrl = t.cover
            // An isFree of exactly 1 gives the FREE badge; any other value, 0 included, gives
            // SVIP.
            bookType = (if (t.isFree == 1) {
                BookType.FREE
            } else {
                BookType.SVIP
            })
            var ivPlay = holder.getView<ImageView>(R.id.iv_animation_video_state)
                .apply {
                    // Only bookUnlock == 1 shows the plain player icon and other values show the
                    // locked one, but the play click below is reported either way.
                    setImageResource(if (t.bookUnlock == 1) R.mipmap.ic_animation_player else R.mipmap.ic_animation_player_lock)
                }
            // Tapping the cover forwards to the play icon, so it sends the same ANIMATION_PLAY
            // event as the icon itself.
            onceClick {
                ivPlay.performClick()
            }
            ivPlay.onceClick {
                onItemViewClick(
                    StudyResultClick(
                        clickType = StudyResultClickEvent.ClickType.ANIMATION_PLAY,
                        t = t,
                        btnName = "播放按钮",
                    )
                )
            }
        }
        holder.getView<ImageView>(R.id.iv_book_look).apply {
            var tvLook = holder.getView<TextView>(R.id.tv_book_look)
            tvLook.onceClick {
                this@apply.performClick()
            }
            // The look button also reports ANIMATION_PLAY and differs from the play icon only by
            // its button label.
            onceClick {
                onItemViewClick(
                    StudyResultClick(
                        clickType = StudyResultClickEvent.ClickType.ANIMATION_PLAY,
                        t = t,
                        btnName = "看动画",
                    )
                )
            }

        }
        holder.getView<ImageView>(R.id.iv_book_read).apply {
            val tvRead = holder.getView<TextView>(R.id.tv_book_read)
            tvRead.onceClick {
                this@apply.performClick()
            }
            // The read button reports DETAIL instead of a play event, with the same item t.
            onceClick {
                onItemViewClick(
                    StudyResultClick(
                    clickType = StudyResultClickEvent.ClickType.DETAIL,
                    t = t,
                    btnName = "读绘本",
                ))
            }
        }

    }

}
