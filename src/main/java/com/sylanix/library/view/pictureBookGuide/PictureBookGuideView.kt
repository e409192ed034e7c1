/*
 * Builds a guide overlay from an inflated binding that holds a description bubble, a top-right
 * button, a highlight view and a dashed line view, configured once from XML attributes in
 * initView. Afterwards the host drives it through setters: setTopRightBtn restyles the corner
 * button, setDescriptionPandaState switches the description animation between the talking and
 * stopped asset paths, and the highlight and dashed-line setters pass geometry on to the child
 * views. Clicks flow outward: the description button calls onBtnClickListener and then navigates
 * to aRoutePath through ARouter if one is set, and the corner button reports the stored skip flag.
 * addPointListener fires when the view is made visible.
 */
package com.sylanix.library.view.pictureBookGuide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.ViewPictureBookGuideBinding
import com.alibaba.android.arouter.launcher.ARouter

class PictureBookGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned during init, so it is set before any public method can run; the methods still reach
     * it through ?.apply.
     */
    private var mBindView: ViewPictureBookGuideBinding? = null
    private var content: String? = null
    private var isClickShowBtn = false
    private var mSvgaTalkPath: String = "svga/guide/guide_panda_talking.svga"
    private var mSvgaStopTalkPath: String = "svga/guide/guide_panda_stop_talk.svga"
    private var descriptionMarginTop = 0
    private var descriptionMarginLeft = 0
    /**
     * Declared before the init block so initView sees the constructor attributes, because property
     * initializers and init blocks run in source order.
     */
    var attrs: AttributeSet? = attrs
    var aRoutePath: String? = null
    var audioPath: Int = 0

    var addPointListener: (() -> Unit)? = null
    var onBtnClickListener: ((String) -> Unit)? = null
    var onBtnRightClickListener: ((isSkip: Boolean) -> Unit)? = null

    private var isSkip: Boolean = false
    private var pandaIsLeft: Boolean = false

    enum class AudioPlayState {
        start, stop
    }

    init {
        initView()
    }

    /**
     * Declared after the init block, so it is still unset while initView runs; it is only read
     * inside the click lambda, which runs later.
     */
    private val TAG="PictureBookGuideView"

    private fun initView() {
        mBindView = ViewPictureBookGuideBinding.inflate(LayoutInflater.from(context), this, true)
        // Gives the root its own click handler, which only logs.
        onceClick(mBindView!!.root) {
            Log.e(TAG,"initView: click ")
        }


        // The TypedArray is recycled before any child is configured, so every attribute is first
        // copied into a field or local.
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.PictureBookGuideView)
        content = typeArray.getString(R.styleable.PictureBookGuideView_descGuideContent)
        isClickShowBtn =
            typeArray.getBoolean(R.styleable.PictureBookGuideView_descIsClickShowBtn, false)
        // A missing attribute makes getString return null, which keeps the default asset path.
        mSvgaTalkPath = typeArray.getString(R.styleable.PictureBookGuideView_descSvgaPandaTalkAssetPath)
            ?: mSvgaTalkPath
        mSvgaStopTalkPath = typeArray.getString(R.styleable.PictureBookGuideView_descSvgaPandaStopTalkAssetPath)
            ?: mSvgaStopTalkPath
        descriptionMarginTop = typeArray.getDimension(R.styleable.PictureBookGuideView_descMarginTop, 0f).toInt()
        descriptionMarginLeft = typeArray.getDimension(R.styleable.PictureBookGuideView_descMarginLeft, 0f).toInt()
        val descriptionBtnContent = typeArray.getString(R.styleable.PictureBookGuideView_descGuideBtnText)
        val topRightShowArrow = typeArray.getBoolean(R.styleable.PictureBookGuideView_topRightShowArrow,false)
        val topRightBtnText = typeArray.getString(R.styleable.PictureBookGuideView_topRightBtnText)
        isSkip = typeArray.getBoolean(R.styleable.PictureBookGuideView_topRightIsSkip, false)
        audioPath = typeArray.getResourceId(R.styleable.PictureBookGuideView_descGuideAudioPath, 0)
        pandaIsLeft = typeArray.getBoolean(R.styleable.PictureBookGuideView_descPandaIsLeft, false)
        typeArray.recycle()

        mBindView?.apply {
            // This runs first and sets the arrow from the skip flag, so the next line can only
            // force the arrow visible, never hide it.
            setTopRightBtn(isSkip, topRightBtnText)
            if (topRightShowArrow) ivTopRightArrow.visibility = View.VISIBLE
            onceClick(clTopRight) {
                // Reads the field at click time, so a later setTopRightBtn call changes the value
                // reported.
                onBtnRightClickListener?.invoke(isSkip);
            }


            // The cast throws unless the description's parent is a FrameLayout; the margins also
            // feed getDescriptionCenterLocation.
            val llp = description.layoutParams as FrameLayout.LayoutParams
            llp.leftMargin = descriptionMarginLeft
            llp.topMargin = descriptionMarginTop
            description.layoutParams = llp
            description.initView(pandaIsLeft)
            description.setData(content, descriptionBtnContent, mSvgaTalkPath, isClickShowBtn)
            description.setOnBtnClickListener {
                // The listener runs before navigation, and the route is read at click time.
                onBtnClickListener?.invoke(it)
                aRoutePath?.let { route ->
                    ARouter.getInstance().build(route).navigation()
                }
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Fires on every call with VISIBLE, even when the view is already visible.
        if (visibility == View.VISIBLE) {
            addPointListener?.invoke()
        }
    }

    fun setTopRightBtn(isSkip: Boolean, content: String? = null) {
        // The stored flag is also set when the label equals this fixed string, but the text
        // styling and arrow below follow only the argument.
        this.isSkip = isSkip || "跳过" == content
        mBindView?.apply {
            if (!content.isNullOrEmpty()) {
                if (isSkip) {
                    tvTopRightContent.text = content
                } else {
                    // For "Next", "N" keeps the default colour and "ext" gets the span; a
                    // one-character label gives an empty span.
                    val ssb = SpannableStringBuilder()
                    ssb.append(content.substring(0, 1))
                    val color = Color.parseColor("#FC7E00")
                    val span = ForegroundColorSpan(color)
                    val start = ssb.length
                    ssb.append(content.substring(1, content.length))
                    ssb.setSpan(span, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvTopRightContent.text = SpannedString(ssb)
                }
            }
            ivTopRightArrow.visibility = if (isSkip) View.VISIBLE else View.GONE//是否显示箭头
            // Empty content keeps the old text but hides the whole button.
            clTopRight.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE//内容为空时隐藏按钮
        }
    }

    fun setDescriptionData(
        content: String? = null,
        btnText: String? = null,
        svgaPath: String? = null,
        isClickShowBtn: Boolean = false
    ) {
        mBindView?.apply {
            // Unlike initView, a null svgaPath is passed on here rather than replaced by
            // mSvgaTalkPath.
            description.setData(content, btnText, svgaPath, isClickShowBtn)
        }
    }

    fun getDescriptionCenterLocation(): Array<Int> {
        var width = 0
        var height = 0
        mBindView?.apply {
            // Passing 0 gives UNSPECIFIED specs, so this is the content's natural size; with
            // margins 20 and 40 and a 200 by 100 size the result is [120, 90].
            description.measure(0, 0)
            width = description.measuredWidth
            height = description.measuredHeight
        }
        val location = arrayOf(descriptionMarginLeft + width / 2, descriptionMarginTop + height / 2)
        return location
    }

    fun setDescriptionPandaState(state: AudioPlayState) {
        mBindView?.apply {
            // Any state other than start selects the stop path, which comes from the attribute or
            // the default.
            val svgaPath = when (state) {
                AudioPlayState.start -> {
                    mSvgaTalkPath
                }

                else -> {
                    mSvgaStopTalkPath
                }
            }
            description.setSvgaView(svgaPath)
        }
    }

    fun setHighLightRectF(
        rectF: RectF,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float
    ) {
        mBindView?.apply {
            highlightView.setCornerRadii(
                rectF,
                topLeftRadius,
                topRightRadius,
                bottomRightRadius,
                bottomLeftRadius
            )
        }
    }

    fun setDashedLineData(startIcon: Bitmap, points: FloatArray) {
        mBindView?.apply {
            dashedLineView.setData(startIcon, points)
        }
    }
}
