package com.sylanix.library.view.pictureBookGuide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sylanix.ktx.extension.onceClick

/**
 * The guide's speech bubble: the panda (an SVGA from the assets) beside the guide text and its
 * button. The button shows at once, or only after a tap on the bubble when isClickShowBtn is set;
 * its tap hands the button's text to onBtnClickListener.
 */
class GuideDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val svga = SVGAImageView(context)
    private val tvContent = TextView(context)
    private val tvBtn = TextView(context)
    private var onBtnClickListener: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvBtn.visibility = View.GONE
        tvBtn.onceClick { onBtnClickListener?.invoke(tvBtn.text.toString()) }
    }

    /** Puts the panda on the left or the right of the text. */
    fun initView(pandaIsLeft: Boolean) {
        (tvContent.parent as? LinearLayout)?.removeAllViews()
        removeAllViews()
        val text = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(tvContent)
            addView(tvBtn)
        }
        if (pandaIsLeft) {
            addView(svga); addView(text)
        } else {
            addView(text); addView(svga)
        }
    }

    fun setData(content: String?, btnText: String?, svgaPath: String?, isClickShowBtn: Boolean) {
        tvContent.text = content
        tvBtn.text = btnText
        val hasBtn = !btnText.isNullOrEmpty()
        tvBtn.visibility = if (hasBtn && !isClickShowBtn) View.VISIBLE else View.GONE
        setOnClickListener(if (hasBtn && isClickShowBtn) View.OnClickListener { tvBtn.visibility = View.VISIBLE } else null)
        setSvgaView(svgaPath)
    }

    fun setOnBtnClickListener(listener: ((String) -> Unit)?) {
        onBtnClickListener = listener
    }

    fun setSvgaView(svgaPath: String?) {
        if (svgaPath.isNullOrEmpty()) return
        SVGAParser(context).decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svga.setImageDrawable(SVGADrawable(videoItem))
                svga.startAnimation()
            }

            override fun onError() {}
        })
    }
}
