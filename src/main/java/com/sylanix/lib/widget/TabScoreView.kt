/*
 * Shows a horizontal strip of per-question scores in a RecyclerView, keeps it in step with a bound
 * ViewPager2, and can slide itself up out of view from an arrow button. initNewScoreData or
 * initScoreData fills scoreData and sizes the list, and initRcvScoreData then attaches the adapter
 * and measures moveHeight on the first pre-draw. bindViewPage routes page changes into
 * setSelectPosition, which highlights an item and scrolls the strip. Item clicks pass through
 * isClickSate, onPositionChangeListener, checkPagePermission and getClickType before they move the
 * pager. vpMaxPosition is shared by page selection, setTabScoreData and click filtering, and it
 * only ever grows except when bindViewPage sets it directly.
 */
package com.sylanix.lib.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.lib.uikit.R
import com.sylanix.lib.uikit.databinding.TabScoreViewLayoutBinding
import com.sylanix.lib.widget.bean.TabScoreData
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class TabScoreView : ConstraintLayout {

    /**
     * Stays null until bindViewPage is called, so item clicks cannot change pages before then.
     */
    private var viewPager2: ViewPager2? = null

    /**
     * 记录已浏览到的最大索引位置，学习结束后可点击的页面不超过该位置
     */
    private var vpMaxPosition = 0

    /**
     * True means the strip is open; clickArrow flips it before choosing which slide to run.
     */
    private var mArrowState = true //  用来判断箭头状态

    private var scoreType = TabScoreData.SCORE_TYPE.NUMBER

    /**
     * Explicit click mode from initNewScoreData; while null, getClickType derives the mode from
     * isOtherItemClick and scoreType.
     */
    private var clickType: ClickType? = null

    /**
     * Cleared and refilled in place by initScoreData rather than replaced, and the same list
     * instance is handed to the adapter when it is created.
     */
    private var scoreData = mutableListOf<Int>()

    /**
     * 是否允许点击其它条目，为 false 时按分数类型限制点击
     */
    private var isOtherItemClick: Boolean? = true

    private var onPositionChangeListener: (Int) -> Unit = {}

    /**
     * 每页是否能自由选择的判断
     */
    var checkPagePermission: (Int) -> Boolean = { true }

    /**
     * When this returns false, item clicks are dropped before any listener or permission check
     * runs.
     */
    var isClickSate: () -> Boolean = { true }

    private val maxShowScoreItem = 8

    /**
     * While this is at most maxShowScoreItem, scrollRvScoreData returns without scrolling.
     */
    private var totalSize = maxShowScoreItem

    /**
     * Together with paddingItemDecoration, sets the RecyclerView width in initScoreData and the
     * per-item scroll step in scrollRvScoreData.
     */
    private var itemWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_30)

    private var paddingItemDecoration = context.resources.getDimensionPixelOffset(R.dimen.dp_6)

    private var firstItemPosition = 0

    /**
     * Set to the visible item count by initScoreData, then overwritten with the last visible
     * adapter position whenever the scroll state changes.
     */
    private var lastItemPosition = 0
    /**
     * Re-runs initView so the background styling switches as soon as the flag changes.
     */
    var isTestB = false
        set(value) {
            field = value
            initView()
        }
    private var mBindView: TabScoreViewLayoutBinding? = null
    /**
     * Zero until the first pre-draw after initRcvScoreData; closing before that animates the root
     * to translationY 0.
     */
    internal var moveHeight: Float = 0.toFloat()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = TabScoreViewLayoutBinding.inflate(inflater, this, true)
        mBindView = binding
        binding.apply {
            ivFlagArrow.setImageResource(R.mipmap.tab_score_arrow_open)
            ivFlagArrow.setOnClickListener {
                ivUpDownView.performClick()
            }
            ivUpDownView.setOnClickListener {
                clickArrow()
            }

            // Resolves to the TabScoreView itself, which stays hidden until initRcvScoreData makes
            // it visible.
            visibility = GONE
        }
        // At construction isTestB is still false, so this applies the default styling without
        // touching the lazy adapter.
        initView()
    }

    /**
     * An explicit clickType wins. Otherwise only isOtherItemClick == false restricts clicks, so
     * null counts as ALL. Example: null clickType, false, RIGHT_ERROR gives NOT_ALL; the same with
     * NUMBER gives STUDY_OVER_CLICK.
     */
    private fun getClickType(): ClickType {
        return clickType ?: if (isOtherItemClick == false) {
            if (scoreType == TabScoreData.SCORE_TYPE.RIGHT_ERROR) {
                ClickType.NOT_ALL
            } else {
                ClickType.STUDY_OVER_CLICK
            }
        } else {
            ClickType.ALL
        }
    }

    /**
     * Built on first access of scoreAdapter, so it captures the scoreData, scoreType, itemWidth
     * and isTestB values current at that moment; later changes are pushed through adapter
     * properties.
     */
    private val scoreAdapterDelegate = lazy {
        TabScoreDataAdapter(context, scoreData, scoreType, itemWidth, isTestB).apply {
            setOnItemClickListener { _, _, position ->
                // 答题中点击头部 不执行任何操作
                if (!isClickSate.invoke()) return@setOnItemClickListener
                // Fires before the permission check, so the listener hears about positions even
                // when the page change is then refused.
                onPositionChangeListener.invoke(position)
                if (checkPagePermission.invoke(position)) {
                    if (getClickType() == ClickType.NOT_ALL) {
                        return@setOnItemClickListener
                    }
                    when {
                        getClickType() == ClickType.STUDY_OVER_CLICK -> {
                            // 学习结束后选择页面
                            if (position > vpMaxPosition) return@setOnItemClickListener
                            viewPager2?.setCurrentItem(position, false)
                        }

                        getClickType() == ClickType.ALL -> {

                            viewPager2?.setCurrentItem(position, false)
                        }
                    }

                }
            }
        }
    }

    private val scoreAdapter: TabScoreDataAdapter by scoreAdapterDelegate
    /**
     * Equals 4, half of the visible window, and is used to keep the selected item near the middle.
     */
    private val centerPosition = maxShowScoreItem / 2

    private fun initView() {
        mBindView?.apply {

            if (isTestB) {

                ivUpDownView.setImageResource(R.mipmap.tab_score_arrow_bg_new)
                flScoreData.delegate.apply {
                    backgroundColor=Color.TRANSPARENT
                    cornerRadius=0

                }
                ivTabScoreDataBg.visibility=VISIBLE
                // Only this branch writes the adapter flag; the else branch leaves the adapter's
                // isTestB as it was.
                scoreAdapter.isTestB=true
            } else {

                ivUpDownView.setImageResource(R.mipmap.tab_score_arrow_bg)
                flScoreData.delegate.apply {
                    backgroundColor=Color.parseColor("#FFFFE7")
                    cornerRadius=context.resources.getDimensionPixelOffset(R.dimen.dp_23)

                }
                ivTabScoreDataBg.visibility= GONE
            }
        }
    }

    /**
     * 隐藏分数按钮的点击事件
     */
    private fun clickArrow() {
        mArrowState = !mArrowState

        if (mArrowState) {
            // Animates the whole inflated root, so the arrow moves together with the list.
            slideOpen(mBindView?.root!!)
        } else {
            slideClose(mBindView?.root!!)
        }
        // Swaps the arrow icon 450 ms after the click, shortly before the 500 ms slide ends.
        mBindView?.ivFlagArrow?.postDelayed({
            mBindView?.apply {
                ivFlagArrow?.setImageResource(
                    if (mArrowState) {
                        R.mipmap.tab_score_arrow_open
                    } else {
                        R.mipmap.tab_score_arrow_close
                    }
                )
            }
        }, 450)

    }

    /**
     * @param view 必须为显示区域的全部 但请尽量少包含多余的空间以减少不必要的滑动
     */
    private fun slideOpen(view: View) {
        val currentTranslationY = view.translationY
        // With three evenly spaced values, the view holds its current offset for the first 250 ms
        // and then moves to 0 over the last 250 ms.
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            currentTranslationY,
            currentTranslationY,
            0f
        ).apply {
            duration = 500
            start()
        }
    }

    private fun slideClose(view: View) {
        val currentTranslationY = view.translationY
        // Example: root 120 px, arrow 40 px, top margin 10 px gives moveHeight 70, so the root
        // slides to -70 after the same 250 ms hold.
        val dopeRoad = 0 - moveHeight

        ObjectAnimator.ofFloat(
            view,
            "translationY",
            currentTranslationY,
            currentTranslationY,
            dopeRoad

        ).apply {
            duration = 500
            start()
        }
    }

    /**
     * 初始化分数数据，可自定义点击状态
     * @param type 分数类型
     * @param totalSize 总题量
     * @param score 初次加载时的分数数据
     * @param clickType 自定义点击状态 : 默认不传
     */
    fun initNewScoreData(
        type: TabScoreData.SCORE_TYPE, totalSize: Int,
        score: List<Int>? = null, clickType: ClickType? = null
    ) {
        // Stored before initScoreData runs so that getClickType already sees the override;
        // initScoreData then resets isOtherItemClick to its default true.
        this.clickType = clickType
        initScoreData(type, totalSize, score)
    }

    /**
     * @param type 分数类型
     * @param totalSize 总题量
     * @param score 初次加载时的分数数据
     * @param isOtherItemClick 是否允许点击其它条目
     */
    @Deprecated("使用initNewScoreData")
    fun initScoreData(
        type: TabScoreData.SCORE_TYPE, totalSize: Int,
        score: List<Int>? = null, isOtherItemClick: Boolean? = true
    ) {
        this.isOtherItemClick = isOtherItemClick
        this.scoreType = type
        scoreAdapter.scoreType = this.scoreType
        this.totalSize = totalSize
        this.scoreData.clear()
        // Each slot takes the matching entry of score, or -1 when no score list is given.
        for (index in 0 until totalSize) {
            this.scoreData.add(score?.get(index) ?: -1)
        }
        // 有可能题量等于maxShowScoreItem
        val count = if (totalSize >= maxShowScoreItem) maxShowScoreItem else totalSize
        this.lastItemPosition = count


        mBindView?.apply {
            rvScoreData?.layoutParams?.apply {
                // Example: count 8 gives 8 item widths plus 7 gaps, matching the decoration that
                // adds a gap before every item except the first.
                width = count * itemWidth + (count - 1) * paddingItemDecoration
                rvScoreData.layoutParams = this
            }

        }
        initRcvScoreData()
    }


    private fun initRcvScoreData() {
        mBindView?.apply {
            rvScoreData.apply {
                // Clears the item animator so score updates redraw without change animations.
                this.itemAnimator = null
                visibility = View.VISIBLE
                this.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Added only when none exists, so repeated initScoreData calls do not stack gaps.
                if (itemDecorationCount == 0) this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.left = paddingItemDecoration
                        }
                    }
                })
                this.adapter = scoreAdapter
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                            // Records the visible range each time scrolling starts or stops, for
                            // scrollRvScoreData to read.
                            firstItemPosition = findFirstVisibleItemPosition()
                            lastItemPosition = findLastVisibleItemPosition()
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
                this@TabScoreView.visibility = View.VISIBLE

                mBindView?.let {
                    it.root.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
                       override fun onPreDraw(): Boolean {
                            // Removes itself first so the height is measured only once per
                            // initRcvScoreData call.
                            it.root.viewTreeObserver.removeOnPreDrawListener(this)
                            val parentViewHeight = it.root.measuredHeight
                            val arrowH = it.ivUpDownView.measuredHeight
                            val mStudyRecordRvRoad = it.ivUpDownView.layoutParams
                            val ivUpDownViewParams: MarginLayoutParams? =
                                if (mStudyRecordRvRoad is MarginLayoutParams)
                                    mStudyRecordRvRoad
                                else null

                            // The distance to slide up is the root height minus the arrow height
                            // and its top margin (0 when the params carry no margins).
                            moveHeight =
                                (parentViewHeight - (arrowH + (ivUpDownViewParams?.topMargin
                                    ?: 0))).toFloat()
                            return true
                        }
                    })
                }
            }
        }
    }

    /**
     * 根据当前的位置，确定是否滚动到指定位置
     */
    private fun scrollRvScoreData(currPosition: Int) {
        if (totalSize <= maxShowScoreItem) {
            return
        }
        mBindView?.rvScoreData?.apply {
            // Runs 250 ms later, after the selection change has been applied to the list.
            postDelayed({
                val scrollX = itemWidth + paddingItemDecoration
                // 只有这种情况才会出现需要滑动的情况，否则不需要滑动，可能是看完后重新进入点击
                val viewPositionOffset =
                    currPosition + centerPosition - lastItemPosition
                if (viewPositionOffset < totalSize) {
                    this.smoothScrollBy(scrollX * viewPositionOffset, 0)
                } else if (currPosition < firstItemPosition || currPosition > lastItemPosition) {

                    smoothScrollToPosition(currPosition)


                }
            }, 250)

        }
    }

    fun setSelectPosition(position: Int) {
        scoreAdapter.changePosition(position)
        scrollRvScoreData(position)
    }

    /**
     * 设置分类型的得分值
     * @param position 第几关 index
     * @param score 该关获得的分数
     */
    fun setTabScoreData(position: Int, score: Int = -1) {
        // Uses one past the scored position, so in STUDY_OVER_CLICK mode the next item becomes
        // clickable. Example: scoring position 2 raises vpMaxPosition to 3.
        val index = position + 1
        if (index >= vpMaxPosition) {
            // 已经看完的模块
            vpMaxPosition = index
        }
        // Plays the medal animation only in test B mode with star scores, and only when the medal
        // has an SVGA file.
        if (isTestB && scoreType == TabScoreData.SCORE_TYPE.STAR) {
            val medal = TabScoreData.getMedalByScore(score)
            mBindView?.svgStartAnim?.let { svgStartAnim ->
                medal.svgFile?.let { filePath ->
                    setAnimationLocation(svgStartAnim, position = position)
                    playAnimation(svgStartAnim, filePath = filePath)
                }
            }
        }

        // Stores the score after the animation starts, whether or not any animation ran.
        scoreAdapter.setScore(position, score)


    }

    fun getPositionScore(position: Int): Int {
        // Returns -1 both for positions outside the adapter and for slots that hold no value.
        if (position >= 0 && position < scoreAdapter.itemCount) {
            return scoreAdapter.getItemData(position) ?: -1
        }
        return -1
    }

    /**
     * 根据当前页面改变所有的显示scoreType
     */
    fun changeScoreType(type: TabScoreData.SCORE_TYPE) {
        // Keeps the adapter and this view on the same type before redrawing every item, because
        // getClickType reads this view's copy.
        scoreAdapter.apply {
            this.scoreType = type
            this@TabScoreView.scoreType = type
            notifyDataSetChanged()
        }
    }

    /**
     * 按对错设置得分
     * @param position 第几关 index
     * @param isRight 是否答对了
     */
    fun setTabScoreDataByTureOrFalse(position: Int, isRight: Boolean) {
        val score = if (isRight) {
            TabScoreData.SCORE_RESULT_TYPE_RIGHT
        } else {
            TabScoreData.SCORE_RESULT_TYPE_ERROR
        }
        setTabScoreData(position, score)
    }

    fun bindViewPage(viewPager2: ViewPager2, position: Int? = null) {
        this.viewPager2 = viewPager2
        if (position != null) {
            // Set to the start page itself, not one past it as setTabScoreData does.
            vpMaxPosition = position
            this.viewPager2?.setCurrentItem(position, false)
            setSelectPosition(position)
        }
        this.viewPager2?.apply {
            // Each bindViewPage call registers its own callback on the pager.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Only raises the high-water mark, so going back to an earlier page keeps
                    // later pages reachable.
                    if (position >= vpMaxPosition) {
                        vpMaxPosition = position
                    }
                    setSelectPosition(position)
                    super.onPageSelected(position)
                }
            })
        }

    }

    // 初始化点击事件
    fun initClickItemListener(onPositionListener: (Int) -> Unit = {}) {
        // Replaces the listener that item clicks report to before any permission check.
        onPositionChangeListener = onPositionListener
    }

    /**
     * 设置星星闪动位置
     */
    private fun setAnimationLocation(starView: SVGAImageView, position: Int) {
        mBindView?.rvScoreData
            ?.apply {
                val star = (starView.layoutParams as ConstraintLayout.LayoutParams)
                star.let {
                    // Finds a holder only when the item is laid out; otherwise the star keeps its
                    // previous margins.
                    val viewHolder = findViewHolderForAdapterPosition(position)
                    viewHolder?.itemView?.apply {
                        val location = intArrayOf(0, 0)
                        getLocationOnScreen(location)
                        // Centres the star over the item and nudges it 1 dp left. Example: star 60
                        // px, item 30 px at left 100 gives a margin of 85 px minus 1 dp.
                        it.leftMargin = left-(starView.layoutParams.width-measuredWidth)/2-this@TabScoreView.resources.getDimensionPixelOffset(R.dimen.dp_1)

                        it.topMargin= 0
                        starView.layoutParams = it
                    }
                }
            }
    }


    /**
     * 播放奖章动画
     */

    private fun playAnimation(view: SVGAImageView, filePath: String) {
        //load assets
        val parser=SVGAParser.shareParser()
        // Decodes the file from the app assets, and the view is shown only once decoding succeeds.
        parser.decodeFromAssets(filePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setVideoItem(videoItem)
                // 显示动画
                view.startAnimation()
                view.visibility = View.VISIBLE
            }

            override fun onError() {
                view.visibility = View.GONE
            }
        })


        // Set right after the decode request, so the view hides again when playback finishes as
        // well as on a decode error.
        view.callback = object : SVGACallback {
            override fun onFinished() {
                view.visibility = View.GONE
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }

    }

}
