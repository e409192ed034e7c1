/*
 * Overlay that shows either a four-column grid of a book's words or a single enlarged word card,
 * and animates one shared content layout in and out. Callers first supply anchor views with
 * setMiddlePositionView and setRightPositionView. Each show or hide call records the chosen
 * anchor's window position, then starts an animator whose update listener scales the content and
 * slides it between that point and the screen centre. setWordsData fills the list the adapter was
 * built with, and refreshWordCollectionState updates single rows.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.Switch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.ViewKeyWordLayAbBinding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookstudy.adapter.KeyWordClickListener
import com.sylanix.library.mvp.bookstudy.adapter.RecAdapterAb
import com.sylanix.library.mvp.bookstudy.data.KeyWordBean
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.data.Words

/**
 * 所有单词列表布局
 */
class KeyWordLay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * MMKV key whose stored flag, defaulting to true, decides whether the list's spoken guide
     * still needs to play; it is set to false after the first play.
     */
    private val KEY_KEY_WORD_LAY_GUIDE_MUSIC = "key_word_lay_guide_music"

    private lateinit var keyWordListRv: RecyclerView
    private lateinit var maskView: View
    private lateinit var keyWordExit: View
    private lateinit var fadeViewBg: View
    private lateinit var rvLay: View

    private lateinit var keyWordView: KeyWordView
    private lateinit var keyWordContentLayout: View
    /**
     * The binding exposes the card switch as nullable, so every use of it goes through a safe
     * call.
     */
    private var keyWordCardSwith: Switch? = null

    /**
     * Mutated in place and never reassigned, so the list handed to RecAdapterAb in initAdapter
     * stays the one that setWordsData and refreshWordCollectionState change.
     */
    private var contentList = ArrayList<KeyWordBean>()

    //单词列表点击回调
    private var lis: KeyWordClickListener? = null
    /**
     * Landscape screen size; half of each dimension is taken as the centre point where the content
     * layout rests when fully shown.
     */
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    /**
     * Anchor point for the next animation: x is the anchor view's horizontal centre and y its top
     * edge, both in window coordinates; null means the screen centre.
     */
    private var mTargetViewLocation: IntArray? = null
    private var middlePositionView: View? = null
    private var rightPositionView: View? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null

    init {
        ViewKeyWordLayAbBinding.inflate(LayoutInflater.from(context), this, true).apply {
            this@KeyWordLay.keyWordListRv = this.keyWordListRv
            this@KeyWordLay.maskView = this.maskView
            this@KeyWordLay.keyWordExit = this.keyWordExit
            this@KeyWordLay.fadeViewBg = this.fadeViewBg
            this@KeyWordLay.rvLay = this.rvLay
            this@KeyWordLay.keyWordView = this.keyWordView
            this@KeyWordLay.keyWordContentLayout = this.keyWordContentLayout
            this@KeyWordLay.keyWordCardSwith = this.showKeyWordCardSwitch?.apply { isChecked = BookSPHelper.showKeyWordPopup() }
        }
        keyWordListRv.layoutManager = GridLayoutManager(context, 4)
        mScreenWidth = ScreenUtil.getLandscapeWidth()
        mScreenHeight = ScreenUtil.getLandscapeHeight()
        initFadeInAnimator()
        initFadeOutAnimator()
        setListener()
        // The adapter must exist before setKeyWordClickListener, which casts it to RecAdapterAb.
        initAdapter()
    }

    private fun initAdapter() {
        keyWordListRv.adapter = RecAdapterAb(context, contentList)
    }

    /**
     * Example: an anchor at window x 1700 that is 200 wide gives x 1800. A null anchor clears the
     * point, so the animators fall back to the screen centre.
     */
    private fun getTargetLocation(target: View?) {
        if (target != null) {
            val location = IntArray(2)
            mTargetViewLocation = location
            target.getLocationInWindow(location)
            location[0] += target.width / 2
        } else {
            mTargetViewLocation = null
        }
    }

    /**
     * 设置单词列表点击事件
     */
    fun setKeyWordClickListener(lis: KeyWordClickListener) {
        this.lis = lis
        (keyWordListRv.adapter as RecAdapterAb).lis = lis
    }

    /**
     * 设置数据
     */
    fun setWordsData(bookDetail: BookDetails, unlockSet: HashSet<Int>) {
        // A null wordsList leaves the list empty. A collect value of 1 marks a word collected, and
        // a word is unlocked only when its wordId is in unlockSet.
        contentList.clear()
        bookDetail.wordsList?.map {
            KeyWordBean(
                it.wordId,
                it.define,
                it.word,
                it.americanPronunciationUrl,
                it.picUrl,
                it.collect == 1,
                unlockSet.contains(it.wordId)
            )
        }?.let {
            contentList.addAll(it)
        }
        keyWordListRv.adapter?.notifyDataSetChanged()
    }

    fun setRightPositionView(view: View) {
        this.rightPositionView = view
    }


    fun setMiddlePositionView(view: View) {
        this.middlePositionView = view
    }

    private fun setListener() {
        // The empty click listeners make the mask and the faded background consume taps, so those
        // taps don't reach views beneath the overlay.
        maskView.setOnClickListener {
            //拦截事件
        }
        keyWordExit.setOnClickListener {
            hideWordsListView()
            lis?.onCloseClick()
        }
        fadeViewBg.setOnClickListener {
            //拦截事件
        }

        // Only persists the choice; the switch's starting state is read from BookSPHelper when the
        // layout is inflated.
        keyWordCardSwith?.setOnCheckedChangeListener { _, isChecked ->
            BookSPHelper.setShowKeyWordPop(isChecked)
        }

    }

    /**
     * 显示单词卡
     */
    fun showKeywordView(words: Words) {
        keyWordView.setData(words)
        rvLay.visibility = View.GONE
        keyWordExit.visibility = View.GONE
        keyWordView.visibility = View.VISIBLE
        // The card grows out of the middle anchor, whereas the list grows out of the right anchor.
        getTargetLocation(middlePositionView)
        fadeIn()
    }

    /**
     * 关闭单词卡
     */
    fun hideKeywordView() {
        // Both closing paths shrink toward the right anchor, whether a card or the list is
        // showing.
        fadeOut()
    }

    /**
     * 显示单词列表
     */
    fun showWordsListView() {
        rvLay.visibility = View.VISIBLE
        keyWordExit.visibility = View.VISIBLE
        keyWordView.visibility = View.GONE
        getTargetLocation(rightPositionView)
        fadeIn()
        // Plays only on the first list opening across app runs, because the flag is stored in
        // MMKV.
        if (MMKVStore.getValue(KEY_KEY_WORD_LAY_GUIDE_MUSIC, true)) {
            BookMedialHelper.playAudioHint(context, R.raw.library_key_word_lay_guide_music)
            MMKVStore.setValue(KEY_KEY_WORD_LAY_GUIDE_MUSIC, false)
        }
    }

    private fun fadeOut() {
        getTargetLocation(rightPositionView)
        fOut()
    }

    //初始化渐入动画
    private fun initFadeInAnimator() {
        // Created only when not yet present. The accelerate interpolator makes the growth start
        // slow and speed up.
        fadeInAnimator = fadeInAnimator ?: ValueAnimator.ofFloat(0f, 1f)

        fadeInAnimator?.addUpdateListener {
            val animatorValue = it.animatedValue as Float
            keyWordContentLayout.scaleX = animatorValue
            keyWordContentLayout.scaleY = animatorValue
            // Example on a 1920×1080 screen with the anchor at (1800, 200): at value 0 the content
            // is offset by (840, -340) at scale 0, at 0.5 it is offset by (420, -170) at scale
            // 0.5, and at 1 it sits at the centre at full size.
            val tempTargetViewLocation =
                mTargetViewLocation ?: intArrayOf(mScreenWidth / 2, mScreenHeight / 2)

            val translationXDistance: Float =
                (tempTargetViewLocation[0] - mScreenWidth / 2).toFloat() * (1 - animatorValue)
            val translationYDistance: Float =
                (tempTargetViewLocation[1] - mScreenHeight / 2) * (1 - animatorValue)

            keyWordContentLayout.translationX = translationXDistance
            keyWordContentLayout.translationY = translationYDistance
        }
        fadeInAnimator?.interpolator = AccelerateInterpolator()
    }

    //初始化渐出动画
    private fun initFadeOutAnimator() {
        fadeOutAnimator = fadeOutAnimator ?: ValueAnimator.ofFloat(0f, 1f)

        fadeOutAnimator?.addUpdateListener {
            val animatorValue = it.animatedValue as Float

            keyWordContentLayout.scaleY = 1 - animatorValue
            keyWordContentLayout.scaleX = 1 - animatorValue
            val tempTargetViewLocation = mTargetViewLocation

            // Without an anchor, both offsets compute to zero, so the content just shrinks in
            // place at the centre.
            if (tempTargetViewLocation == null) {
                keyWordContentLayout.translationX =
                    (mScreenWidth / 2 - mScreenWidth / 2).toFloat() * animatorValue
                keyWordContentLayout.translationY =
                    (mScreenHeight / 2 - mScreenHeight / 2).toFloat() * animatorValue
            } else {
                keyWordContentLayout.translationX =
                    (tempTargetViewLocation[0] - mScreenWidth / 2).toFloat() * animatorValue
                keyWordContentLayout.translationY =
                    (tempTargetViewLocation[1] - mScreenHeight / 2).toFloat() * animatorValue
            }

        }

        fadeOutAnimator?.addListener(object : AnimatorListenerAdapter() {
            // Only the faded background is hidden at the end. The content layout stays at scale 0
            // until the next fade-in sets scale and offset again from its first frame.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fadeViewBg.setVisibility(View.INVISIBLE)
            }
        })
        fadeOutAnimator?.interpolator = AccelerateInterpolator()
    }

    private fun fadeIn() {
        // The background is made visible before the animation starts, so the overlay blocks taps
        // from the first frame.
        fadeViewBg.visibility = View.VISIBLE
        fadeInAnimator?.start()
    }

    private fun fOut() {
        fadeOutAnimator?.start()

    }

    private fun hideWordsListView() {
        fadeOut()
    }

    /**
     * 更新单词的收藏状态
     */
    fun refreshWordCollectionState(wordId: Int, collect: Boolean) {
        // Only the first bean with a matching wordId is updated and redrawn; an unknown id changes
        // nothing.
        for ((index, bean) in contentList.withIndex()) {
            if (bean.wordId == wordId) {
                bean.isCollect = collect
                keyWordListRv.adapter?.notifyItemChanged(index)
                break
            }
        }
    }
}
