/*
 * Shows a picture sized to fit its parent and, over it, one interactive Lottie animation built
 * from a local interaction file. setImgUrl starts the flow: after a 100 ms delay it reads the
 * parent's measured size, sizes and loads the picture, and only then builds the Lottie view, so
 * the zoom ratio is taken from the new picture size. The Lottie's position and size are the file's
 * frame data scaled by picture width over decoded width, and a guide animation is centred on it.
 * Taps reach the listener, which decides whether the animation plays.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.ktx.utils.load
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.data.LottieFrameData
import com.sylanix.library.mvp.bookreadfollow.manager.InteractFileHelper
import com.sylanix.library.mvp.bookreadfollow.manager.ViewRenderHelper
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class LottieImgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    lateinit var imgView: ImageView
        private set
    private lateinit var lottieContainer: FrameLayout
    private lateinit var lottieImgView: LottieAnimationView
    private lateinit var lottieParent: ConstraintLayout
    /**
     * Side of the square click-guide animation, used to centre it on the Lottie view.
     */
    private val lottieClickGuideWidth: Int by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dp_72)
    }
    /**
     * Measured size of the parent, refreshed on every refresh(); zero means not yet measured.
     */
    private var maxWidth = 0
    private var maxHeight = 0
    /**
     * Decoded pixel width of a local picture, set only in the local-file branch; zero makes the
     * zoom ratio fall back to 1.
     */
    private var picWidth: Int = 0
    private var imgUrl = ""
    private val lottieViews = ArrayList<LottieAnimationView>()
    private var listener: LottieImgEventListener? = null
    /**
     * Set once the guide has been positioned and started, so playLottieInterAct cannot replay a
     * guide that was never placed.
     */
    private var interactGuideReady = false
    /**
     * Most recently created Lottie view, the target of onHdLottieClick.
     */
    private var mLottieAnimationView: LottieAnimationView? = null

    init {
        View.inflate(context, R.layout.lottie_img_view, this)
        imgView = findViewById(R.id.normal_img_view)
        lottieContainer = findViewById(R.id.layout_lottie_container)
        lottieImgView = findViewById(R.id.lottie_interact)
        lottieParent = findViewById(R.id.lottie_parent)
    }


    /**
     * Rounds the card corners and swaps the border drawable, but leaves the border hidden.
     */
    fun initTestAbUi() {
        val viewCard = findViewById<CardView>(R.id.lottie_card_view)
        viewCard.radius = viewCard.resources.getDimensionPixelOffset(R.dimen.dp_12).toFloat()
        val viewBorder = findViewById<View>(R.id.img_bg_border)
        viewBorder.background = ContextCompat.getDrawable(viewBorder.context, R.drawable.shape_pic_border_ab)
        viewBorder.visibility = View.GONE
    }

    private fun playInteractAnim(location: IntArray) {
        lottieImgView.visibility = View.VISIBLE
        // The guide is moved by margins, so its layout params must be margin params.
        val marginLayoutParams = lottieImgView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = location[0]
        marginLayoutParams.topMargin = location[1]
        lottieImgView.layoutParams = marginLayoutParams
        lottieImgView.playAnimation()
        interactGuideReady = true
    }

    fun playLottieInterAct() {
        if (lottieImgView.visibility == View.VISIBLE && interactGuideReady) {
            post {
                lottieImgView.playAnimation()
            }
        }
    }

    /**
     * Goes through the same click listener as a real tap, so playback still depends on the
     * listener's answer; does nothing before a Lottie view exists.
     */
    fun onHdLottieClick() {
        mLottieAnimationView?.performClick()
    }

    fun setImgUrl(imgUrl: String, lottiePath: List<String>? = null, lis: LottieImgEventListener?) {
        listener = lis
        this.imgUrl = imgUrl
        // The delay gives the parent time to be measured, since refresh reads its measured size.
        // The order matters: refresh sets picWidth and the picture's layout width before
        // setLottiePaths reads them for the zoom ratio.
        postDelayed({
            refresh()
            setLottiePaths(lottiePath)
            lis?.onImgLoadFinish()
        }, 100)
    }

    private fun refresh() {
        // The parent is cast to ViewGroup, so this view must be attached to one when the delayed
        // task runs.
        val parentRec = (parent as ViewGroup)
        maxWidth = parentRec.measuredWidth
        maxHeight = parentRec.measuredHeight
        BookStudyLogger.log("refresh maxWidth:$maxWidth maxHeight:$maxHeight")
        handleImgData()
    }

    private fun handleImgData() {
        val imgViewLay = imgView.layoutParams
        // Anything not starting with http is treated as a local file path.
        val isUrl = imgUrl.startsWith("http") || imgUrl.startsWith("https")
        if (!isUrl) {
            val bfOptions = BitmapFactory.Options()
            // Reads only the picture's size, without loading pixels.
            bfOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgUrl, bfOptions)
            val realImgWith = bfOptions.outWidth
            val realImgHeight = bfOptions.outHeight
            picWidth = realImgWith
            BookStudyLogger.log("realImgWith:$realImgWith realImgHeight:$realImgHeight imgPath:$imgUrl")
            val baseWith = isBaseOnWith(realImgWith, realImgHeight)
            // A zero decoded dimension makes an integer division throw; the catch logs it, and the
            // picture still loads with whatever size had been set.
            try {
                if (baseWith) {
                    imgViewLay.width = maxWidth
                    imgViewLay.height = maxWidth * realImgHeight / realImgWith
                } else {
                    imgViewLay.height = maxHeight
                    imgViewLay.width = maxHeight * realImgWith / realImgHeight
                }
            } catch (e: Exception) {
                BookStudyLogger.log("ecp:${e.stackTraceToString()}")
            }
        } else {
            // Remote pictures simply fill the parent's measured box.
            imgViewLay.width = maxWidth
            imgViewLay.height = maxHeight
        }
        imgView.requestLayout()
        imgView.load(imgUrl)
    }

    /**
     * Returns true when scaling to the parent's width keeps the height within the parent. For
     * example, with a 1000x800 parent, a 500x300 picture gives 1000*300/500 = 600 <= 800, so it
     * fits width at 1000x600. A 300x500 picture gives 1666 > 800, so it fits height at 480x800. An
     * unmeasured parent or a zero width defaults to width.
     */
    private fun isBaseOnWith(realWith: Int, realHeight: Int): Boolean {
        if (maxWidth == 0 || maxHeight == 0) {
            return true
        }
        if (realWith == 0) {
            return true
        }
        return maxWidth * realHeight / realWith <= maxHeight
    }


    /**
     * Only the first valid path produces a Lottie view, because setupLottieView returns once
     * lottieViews is non-empty.
     */
    fun setLottiePaths(hdPaths: List<String>?) {
        hdPaths?.forEach { path ->
            setupLottieView(path)
        }
    }

    private fun setupLottieView(path: String) {
        if (TextUtils.isEmpty(path)) return
        val dictFile = File(path)
        if (!dictFile.exists()) return
        val helper = InteractFileHelper.create(path)
        val lotFrameData = helper.getLotFrameData() ?: return
        try {
            if (lottieViews.isNotEmpty()) return
            // A zero-width picture has not been laid out yet, so the zoom ratio would be wrong.
            // Creation waits for a layout pass: the callback answers false while the width is
            // still zero, and re-checks lottieViews so that a second queued path cannot add
            // another view.
            if (imgView.getWidth() == 0) {
                ViewRenderHelper.addGlobalListener(imgView) { view ->
                    if (view.width == 0) return@addGlobalListener false
                    if (lottieViews.isEmpty()) createLottie(helper, lotFrameData)
                    true
                }
            } else {
                createLottie(helper, lotFrameData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val record_str = "-- ReadFollowView->setupLottieView->ERROR : ${e.message}"
            StatisticsRecord(record_str).write()
        }
    }

    /**
     * Scale from decoded pixels to on-screen pixels. For example, a 500 px picture shown 1000 px
     * wide gives 2.0, so a frame at x=40 with width 100 is placed at margin 80 with width 200.
     */
    private val imageZoomRatioV2: Float
        get() {
            val lay = imgView.layoutParams
            if (lay.width != 0 && picWidth != 0) {
                return lay.width / picWidth.toFloat()
            }
            return 1f
        }

    private fun createLottie(helper: InteractFileHelper, data: LottieFrameData) {
        val zoom: Float = imageZoomRatioV2
        val width = (data.width.toFloat() * zoom).toInt()
        val height = (data.height.toFloat() * zoom).toInt()
        val layoutParams = LayoutParams(width, height)
        layoutParams.leftMargin = (data.x.toFloat() * zoom).toInt()
        layoutParams.topMargin = (data.y.toFloat() * zoom).toInt()

        val lottieImageFolder = helper.lottieImageFolder
        mLottieAnimationView = LottieAnimationView(context)
        val lottieView = mLottieAnimationView
        lottieView!!.useHardwareAcceleration(true)
        setupLottieImages(lottieImageFolder, lottieView)
        val lottieJson = helper.lottieJson
        if (!TextUtils.isEmpty(lottieJson)) {
            lottieView.setAnimationFromJson(lottieJson)
        }
        lottieContainer.addView(lottieView, layoutParams)
        lottieViews.add(lottieView)
        // The animation plays and its background is cleared only when the listener returns true.
        lottieView.setOnClickListener { v: View ->
            if (listener?.onLottieClick(data.words_id, helper.wordMP3Path) == true) {
                val myLottieView = v as LottieAnimationView
                myLottieView.playAnimation()
                myLottieView.background = null
            }
        }
        // Centres the click guide on the Lottie view: left margin + half its width − half the
        // guide side, and likewise vertically.
        playInteractAnim(
            intArrayOf(
                layoutParams.leftMargin + layoutParams.width / 2 - lottieClickGuideWidth / 2,
                layoutParams.topMargin + layoutParams.height / 2 - lottieClickGuideWidth / 2
            )
        )
    }

    /**
     * Each image the animation asks for is read from the folder by its asset file name. A missing
     * or undecodable file yields a 1x1 ALPHA_8 bitmap, so the delegate never returns null. The
     * stream is closed in finally on every path.
     */
    private fun setupLottieImages(lottieImageFolder: String, lottieView: LottieAnimationView) {
        lottieView.setImageAssetDelegate(
            ImageAssetDelegate { imageAsset: LottieImageAsset ->
                var bitmap: Bitmap?
                var fIn: FileInputStream? = null
                try {
                    fIn = FileInputStream(lottieImageFolder + File.separator + imageAsset.fileName)
                    bitmap = BitmapFactory.decodeStream(fIn)
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                } finally {
                    try {
                        fIn?.close()
                    } catch (e: IOException) {
                    }
                }
                bitmap!!
            })
    }

    /**
     * onImgLoadFinish fires at the end of the delayed setup task; onLottieClick receives the
     * frame's word id and the word audio path, and returns whether the animation should play.
     */
    interface LottieImgEventListener {
        fun onImgLoadFinish()
        fun onLottieClick(
            words_id: String,
            localMediaPath: String
        ): Boolean
    }
}
