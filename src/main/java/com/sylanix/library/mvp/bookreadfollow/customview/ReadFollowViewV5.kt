/*
 * Shows one read-along page: a picture sized to fit the screen, optional Lottie overlays placed on
 * top of it, and the section text laid out as word tags inside a scroll view. Construction
 * inflates one of four layouts chosen by the orientation and records the display's longer and
 * shorter sides. setImage defers its work to the image's message queue, reads the picture bounds,
 * sizes the image, then adds a Lottie view scaled by the image-to-picture ratio. setText builds
 * the word tags and a ReadProgressLogic, which later receives playback duration, resets and
 * correction results. Switching between original and translated text rebuilds both.
 */
package com.sylanix.library.mvp.bookreadfollow.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.view.ClickZoomView
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.load
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup
import com.sylanix.library.mvp.bookreadfollow.customview.tag.ReadProgressLogic
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup
import com.sylanix.library.mvp.bookreadfollow.data.LottieFrameData
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo
import com.sylanix.library.mvp.bookreadfollow.manager.InteractFileHelper
import com.sylanix.library.mvp.bookreadfollow.manager.ViewRenderHelper
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * mOrientation must be one of the companion constants; any other value gets the horizontal layout
 * and the non-vertical size limits.
 */
class ReadFollowViewV5 @JvmOverloads constructor(context: Context, protected var mOrientation: Int, private val mInteract: Int) : FrameLayout(context) {
    private var mSectionInfo: SectionInfo? = null

    private var mImage: AspectRatioImageViewV5? = null
    private var mLottieContainer: FrameLayout? = null
    private var mScrollView: ScrollView? = null
    @JvmField
    var mWordsLayout: CustomTagGroup? = null
    /**
     * screenWidth and screenHeight hold the longer and the shorter display side, not the current
     * width and height, and stay 0 until init runs.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var transSpeaker: TransSpeakerView? = null

    private var maskView: View? = null

    /**
     * Null when the inflated layout has no trans speaker view.
     */
    val transSpeakerPlayBtn: ImageView?
        get() = if (transSpeaker != null) transSpeaker!!.getPlayView() else null

    val transSpeakerTransBtn: ImageView?
        get() = if (transSpeaker != null) transSpeaker!!.getTransView() else null

    /**
     * Scales picture pixels to on-screen pixels: a 1000 px wide picture shown in a 500 px wide
     * image gives 0.5. It falls back to 1 when either width is still 0.
     */
    private val imageZoomRatioV2: Float
        get() {
            val imageWidth = mImage!!.layoutParams.width
            return if (imageWidth != 0 && picWidth != 0) {
                imageWidth.toFloat() / picWidth
            } else {
                1f
            }
        }

    val layoutId: Int
        get() {
            return when (mOrientation) {
                HORIZONTAL -> R.layout.view_read_follow_page_hor_v5
                VERTICAL -> R.layout.view_read_follow_page_ver_v5
                FULLSCREEN_IMAGE -> R.layout.view_read_follow_page_full_v5
                FULLSCREEN_TEXT -> R.layout.view_read_follow_page_full_text_v5
                else -> R.layout.view_read_follow_page_hor_v5
            }
        }

    /**
     * 是否正在录音, 录音时显示遮罩
     */
    var isRecording: Boolean = false
        set(isRecording) {
            // The flag is stored even when the layout has no mask view, so the getter still
            // reflects the last call.
            field = isRecording
            if (maskView == null) {
                return
            }
            if (isRecording) {
                maskView!!.visibility = View.VISIBLE
            } else {
                maskView!!.visibility = View.GONE
            }
        }

    private var isShowEn: Boolean = false

    /**
     * Remembered so that a newer setImage call can cancel a job that has not run yet.
     */
    private var pendingImageJob: Runnable? = null

    /**
     * Width of the last decoded picture, written inside the posted image job and used as the
     * divisor in imageZoomRatioV2.
     */
    private var picWidth: Int = 0
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(layoutId, this)
        mImage = view.findViewById(R.id.iv_read_pic)
        mLottieContainer = view.findViewById(R.id.layout_lottie_container)
        mScrollView = view.findViewById(R.id.scroll_view)
        transSpeaker = view.findViewById(R.id.trans_speaker_view)
        picLotieConsLay = view.findViewById(R.id.pic_lottie_cons_lay)
        mWordsLayout = view.findViewById(R.id.word_container)
        maskView = view.findViewById(R.id.view_mask)
        if (mWordsLayout != null)
            // Keeps the highlighted tag centred vertically. With scroll height 400, scrollY 100
            // and a tag spanning 600 to 640, the centre is 620 and dy = 620 - 100 - 200 = 320,
            // leaving the tag centre 200 px from the top.
            mWordsLayout!!.setOnTextChangeListener(CustomTagGroup.OnTextChangeListener { tag ->
                val scrollView = mScrollView ?: return@OnTextChangeListener
                val wordsLayot = mWordsLayout ?: return@OnTextChangeListener
                val height = scrollView.height
                if (height >= wordsLayot.height)
                    return@OnTextChangeListener  //如果内容小于等于ViewGroup高度就不滚动
                val tagTop = tag.top
                val tagBottom = tag.bottom
                val scrollViewDy = scrollView.scrollY
                val tagGroupDy = (tagTop + tagBottom) / 2
                val dy = tagGroupDy - scrollViewDy - height / 2
                scrollView.smoothScrollBy(0, dy)
            })
        val dm = context.applicationContext.resources.displayMetrics
        val w = dm.widthPixels
        val h = dm.heightPixels
        // Example: on a 1080x1920 display, screenWidth becomes 1920 and screenHeight 1080,
        // whichever way the device is held.
        screenWidth = maxOf(w, h)
        screenHeight = minOf(w, h)
    }

    fun setTagClickListener(listener: TagGroup.OnTagClickListener?) {
        mWordsLayout?.setOnTagClickListener(listener)
    }

    private var mOnLottieClickListener: ReadFollowView.OnLottieAnimClickListener? = null
    fun setOnLottieClickListener(listener: ReadFollowView.OnLottieAnimClickListener?) {
        mOnLottieClickListener = listener
    }

    private fun getImgMaxWidth(): Int {
        return when (mOrientation) {
            // Fixed dimens are used only before the screen size is known. On a 1920x1080 display,
            // VERTICAL gives 1420 px wide and 648 px high, while HORIZONTAL gives 768 px wide and
            // 864 px high.
            VERTICAL -> if (screenWidth == 0) resources.getDimensionPixelOffset(R.dimen.dp_440) else (screenWidth * 0.74).toInt()
            HORIZONTAL -> if (screenWidth == 0) resources.getDimensionPixelOffset(R.dimen.dp_194) else (screenWidth * 0.4).toInt()
            else -> if (screenWidth == 0) resources.getDimensionPixelOffset(R.dimen.dp_194) else (screenWidth * 0.4).toInt()
        }
    }

    private fun getImgMaxHeight(): Int {
        return when (mOrientation) {
            VERTICAL -> if (screenHeight == 0) resources.getDimensionPixelOffset(R.dimen.dp_169) else (screenHeight * 0.6).toInt()
            HORIZONTAL -> if (screenHeight == 0) resources.getDimensionPixelOffset(R.dimen.dp_240) else (screenHeight * 0.8).toInt()
            else -> if (screenHeight == 0) resources.getDimensionPixelOffset(R.dimen.dp_240) else (screenHeight * 0.8).toInt()
        }
    }

    /**
     * 先通过options.inJustDecodeBounds = true获取图片尺寸, 再计算View尺寸并加载图片
     */
    fun setImage(picUrl: String?, isInteract: Boolean, picUrlRemote: String?, hdPaths: Array<String>?) {
        val image = mImage ?: return
        // Only the latest request runs, so rapid calls cannot size the image for a stale picture.
        image.removeCallbacks(pendingImageJob)
        val job = Runnable {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds only outWidth and outHeight are filled, so no pixels are
            // loaded for this measurement.
            BitmapFactory.decodeFile(picUrl, options)
            picWidth = options.outWidth

            val realPicHeight = options.outHeight
            val realPicWidth = options.outWidth
            val imgMaxWidth = getImgMaxWidth()
            val imgMaxHeight = getImgMaxHeight()
            // The limits are reduced by 33 dp horizontally and 2 dp vertically before fitting.
            val newSize = computeViewSizeByPicSize(realPicWidth, realPicHeight,
                    imgMaxWidth - 33.dpToPx, imgMaxHeight - 2f.dpToPx, image)
            val params = image.layoutParams
            params.height = newSize.second
            params.width = newSize.first
            image.layoutParams = params
            image.requestLayout()
            image.load(picUrl)
            // The picture and Lottie container is hidden when either decoded dimension is 0.
            picLotieConsLay?.visibility = if (options.outWidth == 0 || options.outHeight == 0) View.GONE else View.VISIBLE

            // When the page is interactive and a remote URL exists, the zoom view opens that URL;
            // otherwise it opens the local file.
            val clickZoomUrl = if (isInteract && !TextUtils.isEmpty(picUrlRemote)) picUrlRemote else picUrl
            ClickZoomView.bindToDest(image, clickZoomUrl)
            // Called after the new layout params are set, so createLottie's scale uses the new
            // image width when the image is already measured.
            setLottiePaths(hdPaths)
        }
        pendingImageJob = job
        // Runs once the view's message queue processes it, after any pending layout pass.
        image.post(job)
    }


    //保持图片宽高比, 在最大宽高范围内计算View的尺寸
    private fun computeViewSizeByPicSize(picWidth: Int, picHeight: Int, viewMaxWidth: Int, viewMaxHeight: Int, ivPic: ImageView): Pair<Int, Int> {

        //  图片的比例: 图片的宽 / 图片的高
        val picRatio = ((picWidth * 1.0f) / picHeight)

        // 当: 图片的比例 > 最大的View的比例(maxWidth/maxHeight)
        //      需要保证图片的最终显示的宽, 更满足最大的宽的要求
        if (picRatio > (viewMaxWidth * 1.0f) / viewMaxHeight) {
            // The picture is wider than the box, so width is the binding limit. A picture of
            // 800x400 (ratio 2) in a 735x646 box gives 735x367.
            val viewWidth = viewMaxWidth
            var viewHeight = (viewWidth / picRatio).toInt()
            return Pair(viewWidth, viewHeight)
        } else {
            // The picture is taller than the box, so height binds. A picture of 400x800 (ratio
            // 0.5) in a 735x646 box gives 323x646.
            val viewHeight = viewMaxHeight
            var viewWidth = (viewHeight * picRatio).toInt()
            ivPic!!.layoutParams.width = viewWidth
            ivPic.layoutParams.height = viewHeight
            return Pair(viewWidth, viewHeight)
        }
    }

    fun setLottiePaths(hdPaths: Array<String>?) {
        if (mLottieContainer == null) {
            return
        }
        if (hdPaths == null) return
        for (localPath in hdPaths) {
            setupLottieView(localPath)
        }
    }

    private fun setupLottieView(localPath: String?) {
        // Empty or nonexistent paths are skipped silently.
        if (TextUtils.isEmpty(localPath)) return
        val f = File(localPath)
        if (!f.exists()) return

        // The helper supplies the frame data, the image folder, the JSON, the words id and the MP3
        // path, all derived from this one local path.
        val helper=InteractFileHelper.create(localPath!!)
        val lotFrameData = helper.lotFrameData
        if (lotFrameData == null) return

        // At most one Lottie view is created per page: once one exists or is waiting for layout,
        // later paths are ignored.
        if (lottieViews.isNotEmpty() || lottiePending) {
            //adb->log->不应该进这里
            return
        }

        try {
            // The scale needs a measured image, so creation waits for a non-zero width.
            if (mImage!!.width != 0) {
                createLottie(helper, lotFrameData)
                return
            }
            lottiePending = true
            ViewRenderHelper.addGlobalListener(mImage!!, object : ViewRenderHelper.GlobalListener {
                // Reports false while the image still has zero width and true once createLottie
                // has run.
                override fun callback(targetView: View): Boolean {
                    if (targetView.width == 0) {
                        return false
                    }
                    createLottie(helper, lotFrameData)
                    return true
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsRecord("-- ReadFollowView->setupLottieView->ERROR : " + e.message)
                    .write()
        }

    }

    /**
     * Lottie views added to the container, in creation order; firstLottieLocation reads index 0.
     */
    private val lottieViews = mutableListOf<LottieAnimationView>()

    /**
     * Set while creation waits for the image to be measured, so that a second path cannot queue
     * another view.
     */
    private var lottiePending = false

    private fun createLottie(helper: InteractFileHelper, data: LottieFrameData) {
        // Frame data is in picture pixels. At scale 0.5, a 300x200 frame at (200, 80) becomes a
        // 150x100 view with margins of 100 and 40.
        val scale = imageZoomRatioV2
        val lottieWidth = (data.width.toFloat() * scale).toInt()
        val lottieHeight = (data.height.toFloat() * scale).toInt()
        val layoutParams = FrameLayout.LayoutParams(lottieWidth, lottieHeight)
        layoutParams.leftMargin = (data.x.toFloat() * scale).toInt()
        layoutParams.topMargin = (data.y.toFloat() * scale).toInt()
        val lottieImagePath = helper.lottieImageFolder

        //初始化界面Lottie
        val lottieAnimView = LottieAnimationView(context)
        lottieAnimView.useHardwareAcceleration(true)
        setupLottieImages(lottieImagePath!!, lottieAnimView)
        val lottieJson = helper.lottieJson
        if (!TextUtils.isEmpty(lottieJson)) {
            lottieAnimView.setAnimationFromJson(lottieJson)
        }
        mLottieContainer!!.addView(lottieAnimView, layoutParams)
        lottieViews.add(lottieAnimView)
        lottieAnimView.setOnClickListener(View.OnClickListener {
            // Animation plays only when the listener returns true; with no listener, clicks do
            // nothing.
            val play = if (mOnLottieClickListener != null) mOnLottieClickListener!!.onLottieClick(data.words_id, helper.wordMP3Path) else false
            if (play) {
                lottieAnimView.playAnimation()
                lottieAnimView.background = null
            }
        })
    }

    private fun setupLottieImages(lottieImagePath: String, lottieAnimView: LottieAnimationView) {
        // Each Lottie image asset is read from the helper's folder by its asset file name.
        lottieAnimView.setImageAssetDelegate { asset ->
            var fis: FileInputStream? = null
            var bitmap: Bitmap? = null
            try {
                fis = FileInputStream(lottieImagePath + File.separator + asset.fileName)
                bitmap = BitmapFactory.decodeStream(fis)
                // A 1x1 ALPHA_8 bitmap replaces an undecodable or missing image, so the delegate
                // never returns null.
                if (bitmap == null) bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                try {
                    fis.close()
                } catch (e1: IOException) {
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                try {
                    fis?.close()
                } catch (e1: IOException) {
                }

            }

            bitmap ?: (Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8))
        }
    }

    /**
     * Window coordinates of the first Lottie view's centre, or null when none was created.
     */
    val firstLottieLocation: IntArray?
        get() {
            if (lottieViews.isNotEmpty()) {
                val lottieAnimView = lottieViews[0]
                val point = IntArray(2)
                lottieAnimView.getLocationInWindow(point)
                point[0] += lottieAnimView.width / 2
                point[1] += lottieAnimView.height / 2
                return point
            }
            return null
        }


    /**
     * A null section is ignored and leaves the previous content in place.
     */
    fun setText(sectionInfo: SectionInfo?) {
        if (sectionInfo == null) return
        mSectionInfo = sectionInfo

        val text = sectionInfo.text

        setupContent(text)
        // Marks the page as showing the original text, which changeTextZH and getWords rely on.
        isShowEn = true
    }

    private fun setupContent(text: String) {
        if (mWordsLayout == null) return
        mWordsLayout!!.removeAllViews()
        mWordsLayout!!.removeLineFeed()
        // Newlines are padded with spaces so that splitting isolates them: "Hi\nthere" becomes "Hi
        // \n there", then "Hi", "\n", "there", producing a tag, a line feed at index 1, and a tag.
        val words = if (text.contains("\n")) text.replace("\n".toRegex(), " \n ") else text
        val eachWords = words.split(" ").toTypedArray()
        for (word in eachWords) {
            // Empty tokens from repeated spaces produce no tag.
            if (!TextUtils.isEmpty(word) && !TextUtils.equals(word, " ")) {
                if (word.contains("\n")) {
                    mWordsLayout!!.lineFeed(mWordsLayout!!.childCount)
                } else {
                    mWordsLayout!!.appendTag(word)
                }
            }
        }
        // Requires mSectionInfo to be set, which setText does before any content is built; it
        // receives the padded string, not the raw text.
        mReadProgressLogic = ReadProgressLogic(mSectionInfo!!.words, mWordsLayout!!, mSectionInfo!!.fontSize)
        mReadProgressLogic!!.setOriginalText(words)
        /**
         * 先设置文字, 再统一设置字号
         */
        mWordsLayout?.changeTextSize(WORDS_SIZE)
    }

    /**
     * Switches only from the original text and only when a translation exists; otherwise nothing
     * changes.
     */
    fun changeTextZH() {
        if (mSectionInfo == null) return
        if (isShowEn) {
            val translateText = mSectionInfo!!.translateText
            if (TextUtils.isEmpty(translateText)) return
            isShowEn = false
            setupContent(translateText)
        }
    }

    /**
     * The flag flips before the emptiness check, so an empty original text leaves the flag as
     * English while the translated tags stay on screen.
     */
    fun changeTextEn() {
        if (mSectionInfo == null) return
        if (isShowEn.not()) {
            isShowEn = true
            val translateText = mSectionInfo!!.text
            if (TextUtils.isEmpty(translateText)) return
            setupContent(translateText)
        }
    }

    private var mReadProgressLogic: ReadProgressLogic? = null

    fun hasTranslate(): Boolean {
        return if (mSectionInfo == null) false else !TextUtils.isEmpty(mSectionInfo!!.translateText)
    }

    /**
     * Always the original text, whichever language is displayed.
     */
    fun getEvaluateText(): String {
        return mSectionInfo?.text ?: ""
    }

    /**
     * Follows isShowEn, so it returns the text currently shown; it returns an empty string before
     * setText.
     */
    fun getWords(): String {
        return if (isShowEn) {
            if (mSectionInfo == null) "" else mSectionInfo!!.text
        } else {
            if (mSectionInfo == null) "" else mSectionInfo!!.translateText
        }
    }

    fun updateDuration(duration: Long) {
        mReadProgressLogic?.notifyByDuration(duration)
    }

    fun resetProgress() {
        mReadProgressLogic?.reset()
    }

    fun zoomToBig(needBig: Boolean) {
        mReadProgressLogic?.zoomToBig(needBig)
    }

    fun updateCorrection(dpWords: List<DPEvalWord>?) {
        if (dpWords == null) return
        mReadProgressLogic?.notifyCorrection(dpWords)
    }

    /**
     * The left edge of the scroll view in window coordinates, moved down to its vertical middle.
     */
    val textCenterLeftLocation: IntArray?
        get() {
            val scrollView = mScrollView
            if (scrollView == null) {
                return null
            }
            val point = IntArray(2)
            scrollView!!.getLocationInWindow(point)
            point[1] += scrollView.height / 2
            return point
        }


    /**
     * After this, setImage and the text setters return early because their views are null.
     */
    fun destroy() {
        mImage = null
        mWordsLayout = null
        mScrollView = null
        if (mReadProgressLogic != null) {
            mReadProgressLogic!!.destroy()
            mReadProgressLogic = null
        }
    }

    private fun getLocalDrawable(url: String): Drawable? {

        try {
            val fis = FileInputStream(url)
            var bitmap: Bitmap? = BitmapFactory.decodeStream(fis)
            return BitmapDrawable(context.resources, bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    interface OnLottieAnimClickListener {
        fun onLottieClick(words_id: String, localMediaPath: String): Boolean
    }

    private var picLotieConsLay: ViewGroup? = null

    // 放在所有属性初始化之后, 避免inflate得到的View被属性初始值覆盖
    init {
        // Declarations run in order, so picLotieConsLay, lottieViews and lottiePending above are
        // initialised before inflation fills the views.
        init(context)
    }

    companion object {

        /**
         * 页面布局方向
         */
        const val HORIZONTAL = 0x00
        /**
         * The orientation values select both the layout in layoutId and the size limits in
         * getImgMaxWidth and getImgMaxHeight.
         */
        const val VERTICAL = 0x01
        const val FULLSCREEN_IMAGE = 0x02
        const val FULLSCREEN_TEXT = 0x03

        /**
         * Applied once after all tags are appended, overriding any size the tags were created
         * with.
         */
        private const val WORDS_SIZE = 24f
    }
}
