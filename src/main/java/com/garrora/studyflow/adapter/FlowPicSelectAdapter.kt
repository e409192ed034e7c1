/*
 * Binds picture options for a choice question. Glide loads each option's picture into its
 * ImageView, the word label is hidden, and the zoom view gets the picture address. Each tile is
 * 120dp or 140dp square depending on how many items the list holds. Its background status comes
 * from the item's mark, selection and target flags. fromLevelTest and ShowResult only store flags
 * on the adapter.
 */
package com.garrora.studyflow.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylanix.businesslib.view.ClickZoomView
import com.sylanix.lib.widget.ItemBgView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.FlowPicItemEntity

/**
 * 图片选择适配器
 */
class FlowPicSelectAdapter(context: Context, data: MutableList<FlowPicItemEntity>) :
    CommonAdapter<FlowPicItemEntity>(context, R.layout.flow_item_select_pic, data) {
    private var isFromLevelTest: Boolean = false
    private var mIsShowResult = false
    private var mIsCorrect: Boolean? = null
    /**
     * holder is nullable here, so every view lookup goes through a safe call.
     */
    override fun convert(holder: ViewHolder?, item: FlowPicItemEntity, position: Int) {
        holder?.setText(R.id.tvWord, item.option?.value)
        holder?.getView<ImageView>(R.id.ivPic)?.let { imageView ->
            Glide.with(imageView.context)
                .load(item.option?.pictureResource)
                .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        imageView.setImageDrawable(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
        }
        // The word text is filled in and then hidden, so only the picture is shown.
        holder?.setVisible(R.id.tvWord, false)
        // An option without a picture resource gives the zoom view an empty string instead of
        // null.
        holder?.getView<ClickZoomView>(R.id.click_zoom_view)?.setZoomUrl(item.option?.pictureResource ?: "")
        if (holder?.getView<ConstraintLayout>(R.id.rlContainer) != null) {
            holder.getView<ConstraintLayout>(R.id.rlContainer)?.let {
                // Lists of three or more items get 120dp tiles and lists of one or two get 140dp.
                // getDimension returns pixels as a float, and toInt truncates them.
                if (mDatas.size>=3){
                    val layoutParams = it.layoutParams
                    layoutParams.width = it.context.resources.getDimension(R.dimen.dp_120).toInt()
                    layoutParams.height = it.context.resources.getDimension(R.dimen.dp_120).toInt()
                    it.layoutParams = layoutParams
                }else{
                    val layoutParams = it.layoutParams
                    layoutParams.width = it.context.resources.getDimension(R.dimen.dp_140).toInt()
                    layoutParams.height = it.context.resources.getDimension(R.dimen.dp_140).toInt()
                    it.layoutParams = layoutParams
                }

                // A mark takes priority over a selection. The explicit == true checks treat a null
                // Boolean as false, so an item with neither flag set is NORMAL.
                if (item.isMark == true) {
                    holder.getView<ItemBgView>(R.id.flow_item_bg)
                        ?.status = ItemBgView.FlowItemStatus.UN_ENABLE
                } else if (item.isSelect == true) {
                    // A selected item is CORRECT only when its option is the target option and
                    // ERROR otherwise.
                    if (item.option?.isTargetOption() == true) {
                        holder.getView<ItemBgView>(R.id.flow_item_bg)
                            ?.status = ItemBgView.FlowItemStatus.CORRECT
                    } else holder.getView<ItemBgView>(R.id.flow_item_bg)
                        ?.status = ItemBgView.FlowItemStatus.ERROR
                } else {
                    holder.getView<ItemBgView>(R.id.flow_item_bg)
                        ?.status = ItemBgView.FlowItemStatus.NORMAL
                }
            }
        }
    }

    /**
     * Returns the adapter itself so the call can be chained onto construction.
     */
    fun fromLevelTest(isFromLevelTest: Boolean): FlowPicSelectAdapter {
        this.isFromLevelTest = isFromLevelTest
        return this
    }

    /**
     * Tilts the view 6 degrees counter-clockwise about its centre over 200 ms, starting after 10
     * ms. fillAfter keeps it tilted once the animation ends.
     */
    fun rotateView(view: View) {
        val animationRotate = RotateAnimation(
            0f,
            -6f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animationRotate.interpolator = LinearInterpolator()
        animationRotate.duration = 200
        animationRotate.repeatCount = 0
        animationRotate.fillAfter = true
        animationRotate.startOffset = 10
        view.startAnimation(animationRotate)
    }

    fun ShowResult(isShow: Boolean, isCorrect: Boolean? = null) {
        mIsShowResult = isShow
        mIsCorrect = isCorrect
    }
}
