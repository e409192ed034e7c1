/*
 * Builds a shareable card for one picture book and reports which share action the user takes.
 * onCreate looks up the card's views, fills them from the BookDetails through setBookDetailInfo,
 * loads the QR image from config data, and adds a one-time pre-draw check that can shrink the
 * title. The after… overrides and clickClose are called from BaseShareDialog; each sends a
 * statistics event through reportEvent and then calls the optional ShareTypeListener or
 * dismissCallback. getShareContentView hands the base class the card container.
 */
package com.sylanix.library.new_version

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.share.BaseShareDialog
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.extension.getDrawableFromResource
import com.sylanix.lib.flexbox.FlexDirection
import com.sylanix.lib.flexbox.FlexWrap
import com.sylanix.lib.flexbox.FlexboxItemDecoration
import com.sylanix.lib.flexbox.FlexboxLayoutManager
import com.sylanix.lib.flexbox.JustifyContent
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import unnamed.getPointBookType

class BookDetailShareDialog(private val activity: AppCompatActivity, val info: BookDetails, var refer: String) :
    BaseShareDialog<WechatShareImpl>(activity) {

    private var mTitle: TextView? = null
    private var mCoverIv: ImageView? = null
    private var mContent: ConstraintLayout? = null
    private var mReadTimeTv: TextView? = null
    private var mFlexTv: TextView? = null
    private var recyclerView: RecyclerView? = null
    var mAbcTv: TextView? = null
    /**
     * Set only in setBookDetailInfo; reportEvent reads it, so events carry null fields if it was
     * never set.
     */
    private var bookDetailInfo: BookDetails? = null
    /**
     * Optional; when null, share actions are still reported but nothing is forwarded.
     */
    private var lis: ShareTypeListener? = null

    private var mQrIv: ImageView? = null
    /**
     * Invoked only from clickClose, before the close event is reported.
     */
    var dismissCallback: (() -> Unit)? =null

    override fun getActivity(): AppCompatActivity? {
        return activity
    }

    override fun onCreate() {
        super.onCreate()
        val contentView = innerShareContentView
        if (contentView != null) {
            mTitle = contentView.findViewById(R.id.book_detail_share_title)
            mCoverIv = contentView.findViewById(R.id.book_detail_share_cover)
            mReadTimeTv = contentView.findViewById(R.id.book_share_read_count)
            mFlexTv = contentView.findViewById(R.id.share_learning_words)
            recyclerView = contentView.findViewById(R.id.flexbox_layout)
            mAbcTv = contentView.findViewById(R.id.book_share_abc)
            mContent = contentView.findViewById(R.id.book_share_content)
            mQrIv = contentView.findViewById(R.id.img_qr)
        }
        // Runs after the lookups because it writes into those views; if the content view was
        // missing, the safe calls skip every view update.
        setBookDetailInfo(info)
        // Shrink the title when the ABC label reaches into the bottom 15% of the content
        mContent?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself so the check runs on the first draw only; returning
                // true lets that draw continue.
                mContent?.viewTreeObserver?.removeOnPreDrawListener(this)
                if (mAbcTv != null) {
                    // Example: content height 1000 gives a limit of 850, so an ABC label at y 820
                    // with height 60 ends at 880 and the title is shrunk.
                    if (mContent?.height!! * 0.85 < mAbcTv?.y!! + mAbcTv?.height!!) {
                        calculateTitle()
                    }
                }
                return true
            }
        })
        // The QR image is loaded only when config data exists and has a non-empty path; otherwise
        // the layout's own image stays.
        if (null != mQrIv && null != DataManager.getConfigData() && !TextUtils.isEmpty(DataManager.getConfigData().wx_qrcode_path)) {
            ImageLoaderManager.getInstance().loadImage(
                DataManager.getConfigData().wx_qrcode_path, R.mipmap.ic_book_details_qr_download_default, mQrIv
            )
        }
    }

    override fun getShareLayoutId(): Int {
        return R.layout.book_detail_share
    }

    override fun getShareContentView(): View? {
        // Null if onCreate found no content view or no view with the card container's id.
        return mContent
    }

    override fun afterShareToCircle() {
        super.afterShareToCircle()
        reportEvent(bookDetailInfo,"朋友圈")
        if (lis != null) {
            lis!!.momentsShare()
        }
    }

    override fun afterShareToFriends() {
        super.afterShareToFriends()
        reportEvent(bookDetailInfo,"微信")
        if (lis != null) {
            lis!!.weChatShare()
        }
    }

    /**
     * Reported and forwarded whether isSuccess is true or false.
     */
    override fun afterSaveImage(isSuccess: Boolean) {
        super.afterSaveImage(isSuccess)
        reportEvent(bookDetailInfo,"图片下载")
        if (lis != null) {
            lis!!.downloadPic()
        }
    }

    override fun clickClose() {
        super.clickClose()
        if (null != dismissCallback){
            dismissCallback?.invoke()
        }
        // Sent after the base close handling and after dismissCallback.
        reportEvent(bookDetailInfo,"关闭")
    }

    private fun setBookDetailInfo(info: BookDetails) {
        bookDetailInfo = info
        if (null != mTitle) {
            mTitle?.text = info?.pictureBookName
        }

        ImageLoaderManager.getInstance().loadRoundedCornersImages(
                info?.pictureBookCover, com.sylanix.lib.uikit.R.mipmap.bg_image_default,
                DensityUtils.dp2px(activity, 15f), mCoverIv
        )

        // A count of zero or less shows the plain text with no number.
        if (info.razCount!! <= 0) {
            mReadTimeTv?.text = this.resources.getString(R.string.book_detail_wow)
        } else {
            val hotCount = this.resources.getString(R.string.book_detail_wow_read_count, info.razCount)
            val style = SpannableString(hotCount)
            // Locates the count inside the formatted string so only its digits get a larger size.
            val index = hotCount.indexOf(info.razCount.toString(), 0, false)
            if (index > 0) {
                // Example: with razCount 120 found at index 5, characters 5 to 7 are drawn at 28
                // dp.
                style.setSpan(AbsoluteSizeSpan(28, true), index, index + info.razCount.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            mReadTimeTv?.text = style
        }
        val wordsList = info.wordsList
        // A null or empty list hides both the label and the list.
        if (wordsList != null && !wordsList.isEmpty()) {
            mFlexTv?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE

            // Wraps the word chips into rows that start from the left edge.
            val layoutManager = FlexboxLayoutManager(this.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.FLEX_START
            recyclerView?.layoutManager = layoutManager

            val decoration = FlexboxItemDecoration(this.context)
            decoration.setDrawable(getDrawableFromResource(R.drawable.book_share_divider))
            recyclerView?.addItemDecoration(decoration)
            // The adapter receives the same list that was checked just above.
            recyclerView?.adapter = BookDetailShareAdapter(info.wordsList)
        } else {
            mFlexTv?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
        }

    }

    /**
     * Called from the pre-draw check in onCreate; it is a no-op when the title view was not found.
     */
    internal fun calculateTitle() {
        val title = mTitle
        if (title != null) {
            if (title.width != 0) {
                // Passes the measured title width and the book name to the text-size helper with
                // fixed values.
                title.calculateSuitableTextSize(title.width, info.pictureBookName, 16f, 2, 6f)
            } else {
                // Width not measured yet, wait for the next pre-draw pass
                title.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        title.viewTreeObserver.removeOnPreDrawListener(this)
                        title.calculateSuitableTextSize(title.width, info.pictureBookName, 16f, 2, 6f)
                        return true
                    }
                })
            }
        }
    }

    /**
     * weChatShare follows a share to friends, momentsShare a share to the circle, and downloadPic
     * follows each save attempt.
     */
    interface ShareTypeListener {
        fun weChatShare()
        fun momentsShare()
        fun downloadPic()
    }

    fun setShareTypeListener(lis: ShareTypeListener) {
        // Replaces any earlier listener.
        this.lis = lis
    }

    /**
     * Nullable fields are turned into text with toString, so a null book gives the literal "null"
     * for id, name, level and theme.
     */
    private fun reportEvent(bookDetail: BookDetails?, type: String){
        StatisticsHelper.getHelper().customEventTrack("bookShareTypeClick", "绘本分享类型点击", mapOf(
            "button_name" to type,
            "book_id" to bookDetail?.id.toString(),
            "book_name" to bookDetail?.pictureBookName.toString(),
            "book_level" to bookDetail?.lowerLevelDesc.toString(),
            "book_theme" to bookDetail?.ThemeCn.toString(),
            "book_type" to bookDetail.getPointBookType(),
            "refer" to refer
        ))
    }
}
