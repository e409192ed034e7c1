/*
 * Shows a book card with a cover image, a level label, a title, a membership badge, a read-state
 * icon, a finished mark and an optional score. The XML attributes, read once during construction,
 * decide whether the score, badge and read-state views may appear at all. After that, each public
 * property's setter writes straight into the inflated binding. Setting a property to null usually
 * leaves the earlier image in place rather than clearing it.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.library.R
import com.sylanix.library.databinding.ViewPictureBookLayoutBinding
import com.bumptech.glide.Glide

class PictureBookView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is non-null for every later setter call.
     */
    private var mBindView: ViewPictureBookLayoutBinding? = null
    private var workScoreIsVisible: Boolean = false
    private var bgLevelResInt: Int = -1
    private var ratioAngle: Int = -1
    /**
     * Defaults match the attribute defaults. The badge and read state are shown and the score is
     * hidden unless the layout says otherwise.
     */
    private var bookTypeIsVisible = true
    private var readStateIsVisible = true

    init {
        initView()
    }

    private fun initView() {
        mBindView = ViewPictureBookLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, R.styleable.PictureBookView).apply {
            bookTypeIsVisible = getBoolean(R.styleable.PictureBookView_book_type_isShow, true)
            readStateIsVisible = getBoolean(R.styleable.PictureBookView_read_state_isShow, true)
            workScoreIsVisible = getBoolean(R.styleable.PictureBookView_works_score_isShow, false)
            mBindView?.let {
                it.ivBookScoreBg.visibility = if (workScoreIsVisible) View.VISIBLE else View.GONE
                it.tvBookScoreData.visibility = if (workScoreIsVisible) View.VISIBLE else View.GONE
                it.ivBookType.visibility = if (!bookTypeIsVisible) View.GONE else View.VISIBLE
                // With no state set yet, the read-state icon keeps its space but is not drawn.
                it.ivBookReadState.visibility = if (!readStateIsVisible) View.GONE else View.INVISIBLE
            }
            // The TypedArray must be recycled once its values are read.
            recycle()
        }
    }

    var bookCoverUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves whatever cover was loaded before.
            value?.let {
                addPictureBookCover(it)
            }
        }

    var levelInfo: String? = null
        set(value) {
            field = value
            // Null or empty text hides the label, so an empty level takes up no space.
            mBindView?.let { it.tvBookLevelName.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE }
            mBindView?.tvBookLevelName?.text = value
        }

    var bookName: String? = null
        set(value) {
            field = value
            mBindView?.tvBookName?.text = field
        }

    var bookType: BookType? = null
        set(value) {
            field = value
            setViewImageByBookType(bookType = field)
        }

    private fun setViewImageByBookType(bookType: BookType?) {
        bookType?.let {
            // The when has no else branch, so it must cover every BookType value. A null bookType
            // skips this and keeps the previous badge.
            val resource = when (it) {
                BookType.SVIP -> R.mipmap.ic_bg_svip_v3
                BookType.VIP -> R.mipmap.ic_bg_vip_v3
                BookType.FREE -> R.mipmap.ic_bg_free_v3
                BookType.STAGEVIP -> R.mipmap.book_detail_got_v3

            }
            mBindView?.let { bindView -> bindView.ivBookType.setImageResource(resource) }
        }
    }

    var bookState: BookState? = null
        set(value) {
            field = value
            setViewImageByBookState(bookState = field)
        }

    private fun setViewImageByBookState(bookState: BookState?) {
        val resId = when (bookState) {
            BookState.LISTENER -> R.mipmap.ic_book_status_listener
            BookState.READ -> R.mipmap.ic_book_status_read
            BookState.READ_LISTENER -> R.mipmap.ic_book_status_listener_read
            BookState.ONLY_LISTENER -> R.mipmap.ic_book_status_only_listener
            else -> -1
        }
        // A hidden read state always wins. Otherwise a known state shows its icon, and null leaves
        // a blank, space-keeping slot while the previous drawable stays unchanged.
        mBindView?.ivBookReadState?.visibility = if (!readStateIsVisible) View.GONE else if (resId != -1) View.VISIBLE else View.INVISIBLE
        if (resId != -1) {
            mBindView?.ivBookReadState?.setImageResource(resId)
        }
    }

    var worksScore: Int? = null
        set(value) {
            field = value
            // Only the text changes here. Whether the score is visible depends only on the
            // works_score_isShow attribute, and null clears the text.
            mBindView?.tvBookScoreData?.text = field?.let { "${it}分" }
        }

    private fun addPictureBookCover(coverUrl: String) {
        mBindView?.let {
            // Loads the cover as a bitmap, center-cropped into ivBookCover.
            Glide.with(context).asBitmap()
                .centerCrop()
                .load(coverUrl).into(it.ivBookCover)
        }
    }

    var readIsOver: Boolean? = null
        set(value) {
            field = value
            // Only true shows the mark. Both null and false keep the space and hide it.
            mBindView?.ivBookReadIsOver?.visibility = if(readIsOver==true) View.VISIBLE else View.INVISIBLE
        }

}
