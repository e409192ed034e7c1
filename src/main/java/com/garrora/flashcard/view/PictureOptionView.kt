/*
 * A picture option card inflated from a layout that holds a background view, a word label, an
 * image and a zoom view. Setting data fills the label, the image and the zoom target. setStatus
 * passes the state to the background and decides whether the word shows and whether the card is
 * clickable. doAnswer maps isTargetAnswer to CORRECT or ERROR, and reset goes back to NORMAL.
 */
package com.garrora.flashcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import com.sylanix.businesslib.view.ClickZoomView
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.ItemBgView
import com.garrora.flashcard.R
import com.garrora.flashcard.net.entity.ItemResp

class PictureOptionView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context,
    attrs) {

    val bgView: ItemBgView
    val textView: TextView
    val imageView: ImageView
    val clickZoomView: ClickZoomView

    var data: ItemResp? = null
        set(value) {
            field = value
            // A null value clears nothing, so the previous word and picture stay on screen.
            value?.run {
                textView.text = value.value
                imageView.load(value.pictureResource)
                clickZoomView.setZoomUrl(value.pictureResource)
            }
        }

    init {

        // Inflation must run before the findViewById calls below, because they look up children of
        // the layout just added to this view.
        FrameLayout.inflate(context, R.layout.flashcard_item_picture_option, this)

        bgView = findViewById(R.id.ibv_bg)
        bgView.status = ItemBgView.FlowItemStatus.NORMAL

        textView = findViewById(R.id.tvWord)
        imageView = findViewById(R.id.ivPic)

        clickZoomView = findViewById(R.id.click_zoom_view)
    }

    fun setStatus(status: ItemBgView.FlowItemStatus) {

        bgView.status = status
        // NORMAL and UN_ENABLE hide the word, while ERROR and CORRECT recolor it. Only UN_ENABLE
        // makes the card non-clickable.
        when (status) {
            ItemBgView.FlowItemStatus.NORMAL -> {
                textView.isGone = true
                isClickable = true
            }
            ItemBgView.FlowItemStatus.ERROR -> {
                textView.visibility = visibility
                textView.setTextColor(0xFFF55849.toInt())
                isClickable = true
            }
            ItemBgView.FlowItemStatus.UN_ENABLE -> {
                textView.isGone = true
                isClickable = false
            }
            ItemBgView.FlowItemStatus.CORRECT -> {
                textView.visibility = visibility
                textView.setTextColor(0xFF35C702.toInt())
                isClickable = true
            }
        }
    }

    /**
     * 显示答题结果，返回答对或答错
     */
    fun doAnswer(): Boolean {
        // With no data the status is left unchanged and false is returned.
        data?.run {
            if (isTargetAnswer) {
                setStatus(ItemBgView.FlowItemStatus.CORRECT)
            } else {
                setStatus(ItemBgView.FlowItemStatus.ERROR)
            }
        }
        return data?.isTargetAnswer ?: false
    }

    /**
     * 重置视图状态
     */
    fun reset() {
        setStatus(ItemBgView.FlowItemStatus.NORMAL)
    }

}
