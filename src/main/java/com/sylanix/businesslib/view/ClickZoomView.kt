/*
 * Adds a zoom icon next to an image view and opens a full-screen preview of a stored image URL
 * when it is tapped. The static bindToDest either reuses a tagged ClickZoomView already among the
 * target's siblings or builds one, places it at the bottom-right and routes the parent's clicks to
 * it. Each click goes through an optional ZoomClickListener gate and a double-click check, then
 * shows FullImageDialog with the current URL and background color. Afterwards it runs the callback
 * and then ZoomClickListener.onPicShow.
 */
package com.sylanix.businesslib.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.businesslib.R
import com.sylanix.businesslib.dialog.FullImageDialog
import com.sylanix.lib.widget.LabeledImageView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.NoDoubleClickUtils

class ClickZoomView : LabeledImageView {

    var callback: (() -> Unit)? = null

    var zoomClickListener: ZoomClickListener? = null

    companion object {

        private const val TAG = "ClickZoomView"

        /**
         * When a tagged sibling already exists, only its URL is replaced; bgColor, clickLis and
         * callback from this call are ignored for that reused view.
         */
        fun bindToDest(
            destChild: View?,
            imgUrl: String?,
            bgColor: Int = Color.WHITE,
            clickLis: ZoomClickListener? = null,
            callback: (() -> Unit)? = null
        ) {
            if (destChild == null || destChild.context == null) return
            val parent = destChild.parent as ViewGroup
            for (i in 0 until parent.childCount) {
                val childAt = parent.getChildAt(i)
                if (childAt is ClickZoomView && childAt.tag == "ClickZoomView") {
                    childAt.setZoomUrl(imgUrl)
                    return
                }
            }

            val clickZoomView = ClickZoomView(destChild.context)
            clickZoomView.callback = callback
            clickZoomView.zoomClickListener = clickLis
            clickZoomView.setZoomUrl(imgUrl)
            clickZoomView.setImgBg(bgColor)
            destChild.tag = "ClickZoomView"
            // Tag the zoom view itself so a later call finds and reuses it
            clickZoomView.tag = "ClickZoomView"
            // Placement follows the parent type. In a RelativeLayout the icon lines up with
            // destChild's right and bottom edges through destChild's id. In a ConstraintLayout it
            // is pinned to the parent's end and bottom. Any other parent gets no layout params
            // here before addView.
            if (parent is RelativeLayout) {
                clickZoomView.layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_RIGHT, destChild.id)
                        addRule(RelativeLayout.ALIGN_BOTTOM, destChild.id)
                    }
            } else if (parent is ConstraintLayout) {
                clickZoomView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
            }
            parent.addView(clickZoomView)
            // Makes a tap anywhere on the parent behave like a tap on the icon, so the same gate
            // and preview run.
            parent.setOnClickListener {
                clickZoomView.performClick()
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        resources.getDimensionPixelOffset(R.dimen.dp_10)
        this.setImageResource(R.mipmap.click_zoom_icon)
        contentDescription = context.getString(R.string.businesslib_ui_zoom)

        // Click order matters: a listener whose checkClickStatus returns false stops the click
        // before the double-click check, the preview, the callback or onPicShow.
        this.run {
            onceClick {
                if (zoomClickListener != null) {
                    if (!zoomClickListener!!.checkClickStatus()) {
                        return@onceClick
                    }
                }
                if (NoDoubleClickUtils.isDoubleClick()) return@onceClick
                Log.i(TAG, "zoom click imgurl:${imgUrl}")
                showFullPreViewDialog()
                callback?.invoke()
                zoomClickListener?.onPicShow()
            }
        }
    }

    private var imgUrl: String? = ""

    /**
     * Stays 0 unless setImgBg is called; bindToDest always sets it, defaulting to white.
     */
    private var imgBg = 0

    fun setZoomUrl(imgUrl: String?) {
        this.imgUrl = imgUrl
    }

    fun setImgBg(color: Int) {
        imgBg = color
    }

    private fun showFullPreViewDialog() {
        FullImageDialog.previewImage(
            this@ClickZoomView.imgUrl,
            context,
            imgBgColor = this@ClickZoomView.imgBg
        )
    }

    /**
     * Lets the host veto a zoom through checkClickStatus and be told through onPicShow after the
     * preview has been requested.
     */
    interface ZoomClickListener {
        fun checkClickStatus(): Boolean;

        fun onPicShow();
    }
}
