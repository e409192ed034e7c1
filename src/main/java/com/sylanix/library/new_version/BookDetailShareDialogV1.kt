/*
 * Builds a shareable card for one picture book inside a share dialog whose base class runs the
 * share, save and close actions. onCreate looks up the card views, fills them from the
 * BookDetails, waits for the first pre-draw to shrink the title when the lower text block reaches
 * too far down, and loads a QR image when the config gives a path. Each share, save or close hook
 * sends a statistics event built from the stored book and refer. The share and save hooks then
 * notify an optional ShareTypeListener; close instead invokes dismissCallback before reporting.
 */
package com.sylanix.library.new_version

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.share.BookDetailNewShareDialog
import com.sylanix.library.view.FlewBoxLayout

import unnamed.getPointBookType

class BookDetailShareDialogV1(activity: AppCompatActivity, val info: BookDetails, var refer: String) : BookDetailNewShareDialog(activity) {

    /**
     * View fields stay null until onCreate finds them, and stay null if the inner content view or
     * an id is missing, so later code reaches them through safe calls.
     */
    private var mTitle: TextView? = null
    private var mCoverIv: ImageView? = null
    private var mReadTimeTv: TextView? = null
    private var mFlexTv: TextView? = null
    private var recyclerView: FlewBoxLayout? = null
    private var mQrIv: ImageView? = null
    var mAbcTv: TextView? = null
    private var mContent: FrameLayout? = null
    /**
     * Set by setBookDetailInfo; reportEvent reads it, so a report made before onCreate sends the
     * string "null" for each book field.
     */
    private var bookDetailInfo: BookDetails? = null
    private var lis: ShareTypeListener? = null
    var dismissCallback:(()->Unit)? = null

    override fun onCreate() {
        super.onCreate()
        // getInnerShareContentView may return null, in which case none of the view fields are
        // assigned.
        getInnerShareContentView()?.apply {
            mTitle = findViewById<View>(R.id.book_detail_share_title) as TextView?
            mCoverIv = findViewById<View>(R.id.book_detail_share_cover) as ImageView?
            mReadTimeTv = findViewById<View>(R.id.book_share_read_count) as TextView?
            mFlexTv = findViewById<View>(R.id.share_learning_words) as TextView?
            recyclerView = findViewById(R.id.flexbox_layout)
            mAbcTv = findViewById<View>(R.id.book_share_abc) as TextView?
            mContent = findViewById<View>(R.id.book_share_content) as FrameLayout?
            mQrIv = findViewById<View>(R.id.img_qr) as ImageView?
        }
        // This must run after the lookups above, because it writes into those fields.
        setBookDetailInfo(info)
        if (mContent != null) {
            // Heights and y positions are only reliable after layout, so the overflow check is
            // deferred to the first pre-draw.
            mContent!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (null != mContent!!.viewTreeObserver) {
                        // The listener removes itself, so the check runs once.
                        mContent!!.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    if (mAbcTv != null) {
                        // Example: with a content height of 1000 the limit is 850; if mAbcTv has y
                        // 800 and height 80, its bottom of 880 exceeds 850 and the title is
                        // resized.
                        if (mContent!!.height * 0.85 < mAbcTv!!.y + mAbcTv!!.height) {
                            calculateTitle()
                        }
                    }
                    return true
                }
            })
        }
        // The QR image is loaded only when config data exists and its path is non-empty; otherwise
        // the view keeps what the layout gives it.
        if(null != mQrIv){
            //二维码
            if (DataManager.getConfigData() != null && !TextUtils.isEmpty(DataManager.getConfigData().wx_qrcode_path)) {
                ImageLoaderManager.getInstance().loadImage(DataManager.getConfigData().wx_qrcode_path, R.mipmap.ic_book_details_qr_download_default, mQrIv!!)
            }
        }
    }

    override fun getShareLayoutId(): Int {
        return R.layout.book_detail_share_2
    }

    override fun getShareContentView(): View? {
        return mContent
    }

    override fun afterShareToCircle() {
        super.afterShareToCircle()
        // Each share hook calls super first, then reports, then notifies the listener.
        reportEvent(bookDetailInfo, "朋友圈")
        lis?.momentsShare()
    }

    override fun afterShareToFriends() {
        super.afterShareToFriends()
        reportEvent(bookDetailInfo, "微信")
        lis?.weChatShare()
    }

    /**
     * Both the report and downloadPic fire whatever isSuccess is.
     */
    override fun afterSaveImage(isSuccess: Boolean) {
        super.afterSaveImage(isSuccess)
        reportEvent(bookDetailInfo, "图片下载")
        lis?.downloadPic()
    }

    override fun clickClose() {
        super.clickClose()
        // dismissCallback runs before the close event is reported.
        dismissCallback?.invoke()
        reportEvent(bookDetailInfo, "关闭")
    }

    private fun setBookDetailInfo(info: BookDetails) {
        bookDetailInfo = info
        mTitle?.text = info.pictureBookName

        //封面
        mCoverIv?.load(info.pictureBookCover, com.sylanix.lib.uikit.R.mipmap.bg_image_default, isRound = true, radius = 12.dpToPx)

        // A zero or negative read count shows fixed text instead of the formatted count.
        if (info.razCount <= 0) {
            mReadTimeTv?.text = "强烈推荐这本书"
        } else {
            val tipsBuilder = resources.getString(R.string.book_detail_wow_read_count_v2, info.razCount)
            val tipsString = SpannableString(tipsBuilder)
            // Finds the first place where the count's digits appear in the formatted text.
            // Example: for a count of 1200 the spans cover the 4 characters starting at that
            // index.
            val index = tipsBuilder.indexOf(info.razCount.toString(), 0, false)
            // No styling is applied if the digits are missing (-1) or start at index 0.
            if (index > 0) {
                tipsString.setSpan(AbsoluteSizeSpan(14, true), index, index + info.razCount.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tipsString.setSpan(ForegroundColorSpan(Color.parseColor("#F08E0E")), index, index + info.razCount.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            mReadTimeTv?.text = tipsString
        }

        // A null or empty word list hides the word views and shows the empty-state image instead.
        if (info.wordsList.isNullOrEmpty()) {
            mFlexTv?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            findViewById<View>(R.id.fl_have_word).gone()
            findViewById<View>(R.id.iv_not_have_word).visible()
        } else {
            mFlexTv?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            findViewById<View>(R.id.fl_have_word).visible()
            findViewById<View>(R.id.iv_not_have_word).gone()

            recyclerView?.setFlewBoxAdapter(BookDetailShareAdapterV1(info.wordsList))
        }
    }

    fun calculateTitle() {
        //有时候可能计算有问题找不到width范围，所以多判断一次
        if (mTitle?.width != 0) {
            mTitle?.calculateSuitableTextSize(mTitle?.width!!, info.pictureBookName, 16f, 2, 6f)
        } else {
            // A one-shot listener that fits the text once the width is known.
            mTitle?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    mTitle?.viewTreeObserver?.removeOnPreDrawListener(this)
                    mTitle?.calculateSuitableTextSize(mTitle?.width!!, info.pictureBookName, 16f, 2, 6f)
                    return true
                }
            })
        }
    }

    fun setShareTypeListener(lis: ShareTypeListener) {
        this.lis = lis
    }

    /**
     * There is one callback per share action; close is not part of it.
     */
    interface ShareTypeListener {
        fun weChatShare()
        fun momentsShare()
        fun downloadPic()
    }


    /**
     * Sends the event with the button label, refer and book fields. Each null field becomes the
     * text "null" through toString.
     */
    private fun reportEvent(bookDetail: BookDetails?, type: String) {
        StatisticsHelper.getHelper().customEventTrack("bookShareTypeClick", "绘本分享类型点击",
            mapOf("button_name" to type,
                "book_id" to bookDetail?.id.toString(),
                "book_name" to bookDetail?.pictureBookName.toString(),
                "book_level" to bookDetail?.lowerLevelDesc.toString(),
                "book_theme" to bookDetail?.ThemeCn.toString(),
                "refer" to refer,
                "book_type" to bookDetail.getPointBookType()
            ))
    }

}
