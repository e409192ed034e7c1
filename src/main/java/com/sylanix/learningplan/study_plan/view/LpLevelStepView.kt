/*
 * Draws the level plan as a horizontal staircase: an outer RecyclerView holds one row per level
 * group (WrapperAdapter), and each row holds an inner RecyclerView of level steps
 * (LevelStepAdapter). Heights grow with group and step position, items overlap through a negative
 * left offset, and earlier items sit above later ones in z order. setPlanDetailData refreshes
 * LevelDataHelper, scrolls to the current level and, after a short delay, expands that level and
 * rebinds everything. Both adapters read shared view state (scale, expandLevelStr, scaleChange,
 * scaleSet, showDetailBubble), so changes to it only show after a rebind.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.BuildConfig
import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.learningplan.R
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.tools.LevelDataHelper
import com.sylanix.learningplan.study_plan.view.bean.LevelStepContainerBean
import com.sylanix.learningplan.study_plan.view.bean.LevelStepItem
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class LpLevelStepView : FrameLayout {

    private lateinit var levelRecyclerView: RecyclerView
    private lateinit var contentScrollView: View
    private var baseHeight: Int = 0
    private var itemOffset = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Multiplies every label height and the step text size. It is changed by setContentScale and
     * by the bubble measurement, which sets it to 1.0 or 0.85. setContentScale triggers no rebind,
     * so it only affects rows bound afterwards.
     */
    private var scale = 1f

    fun setContentScale(scale: Float) {
        this.scale = scale
    }

    private fun initView() {
        baseHeight = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_50)
        itemOffset = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_22)
        levelRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        levelRecyclerView.adapter = WrapperAdapter(levelDataHelper.getLeveGroupData())
        levelRecyclerView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Sums every dx since creation, so totalScrollX holds the absolute horizontal
                    // scroll that setPlanDetailData needs to turn a target position into a
                    // relative scrollBy.
                    totalScrollX += dx
                    firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    printMsg("scale:$scale dx$totalScrollX recyclerWidth:${levelRecyclerView.width}")
                }
            })
            addItemDecoration(MyDecoration(itemOffset))
        }
    }

    private fun printMsg(msg: String) {
        if (BuildConfig.DEBUG) {
            Log.e("RecTest", "rec_test:$msg")
        }
    }

    private var totalScrollX: Int = 0
    private var firstVisible = 0
    private var lastVisible = 0
    private var showDetailBubble = false
    private val adapterMap = HashMap<Int, LevelStepAdapter>()

    private var levelDataHelper = LevelDataHelper()

    /**
     * Gives every item except the first a negative left offset, so it overlaps its predecessor by
     * offset pixels. With 70dp steps and a 22dp offset, consecutive steps start 48dp apart.
     */
    class MyDecoration(val offset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition > 0) {
                outRect.set(-offset, 0, 0, 0)
            }
        }
    }

    fun setPlanDetailData(data: ReadPlanResp, showDetail: Boolean = false) {
        showDetailBubble = showDetail
        levelDataHelper.refreshLevelData(data)
        // Absolute scroll target for the current level: 70dp times the index, minus the overlap of
        // all earlier items. With 1px per dp and index 3, this is 210 - 2*22 = 166.
        val bubbleCenterX = resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_70) *
                levelDataHelper.getCurrentIndex() - (levelDataHelper.getCurrentIndex() - 1) * itemOffset
        // Scrolls by the difference from the accumulated scroll, so the list lands at the same
        // absolute position wherever it currently is.
        levelRecyclerView.scrollBy(bubbleCenterX - totalScrollX, 0)
        // After 200ms, the current level becomes the expanded one and scaleChange is re-armed so
        // its bubble is measured again. If there is no current item, expandLevelStr is set to an
        // empty string.
        levelRecyclerView.postDelayed({
            scaleChange = true
            expandLevelStr = levelDataHelper.getCurrentLevelItem()?.levelName ?: ""
            levelRecyclerView.adapter?.notifyDataSetChanged()
        }, 200)
    }


    private var expandLevelStr = ""
    private var scaleChange = true
    private val scaleSet = HashSet<String>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every field
     * initView and the adapters touch (adapterMap, levelDataHelper, expandLevelStr, scale) must
     * stay declared above this block.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.lp_level_step_view, this)
        levelRecyclerView = findViewById(R.id.lp_level_step_rec_view)
        contentScrollView = findViewById(R.id.content_scroll_view)
        initView()
        levelRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Reach-day labels and the detail bubble are mutually exclusive: labels show only when detail
     * mode is off.
     */
    private fun showReachDayBubble(): Boolean {
        return !showDetailBubble
    }


    /**
     * Each group label is 50dp + 18dp per position, times scale. Position 2 gives 86dp, which is
     * 73px at 1px/dp and scale 0.85.
     */
    inner class WrapperAdapter(var groupList: List<LevelStepContainerBean>) :
        CommonAdapter<LevelStepContainerBean>(context, R.layout.lp_level_step_item_wrapper, groupList) {

        val bottomBaseHeight: Int = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_50)
        val baseDt = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_18)
        val groupDt = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_13)

        override fun convert(holder: ViewHolder?, item: LevelStepContainerBean?, position: Int) {
            holder?.apply {
                item?.apply {
                    getView<TextView>(R.id.level_category_name_tv).apply {
                        text = SpannableHelper.builder()
                            .appendStr(wrapperName)
                            .setForegroundColor(categoryTextColor)
                            .setTypeFace(1).build()
                        val tvHeight = bottomBaseHeight + baseDt * layoutPosition
                        layoutParams.height = (scale * tvHeight).toInt()
                    }
                    // Earlier groups get a higher z so they draw above the later neighbour they
                    // overlap. With 4 groups, position 0 gets 40 and position 3 gets 10.
                    itemView.translationZ = 10 * (groupList.size - layoutPosition).toFloat()
                    val wrapperRecView = getView<RecyclerView>(R.id.wrapper_rec_view)
                    // One child adapter is cached per wrapper position. The layout manager and
                    // decoration are set up once per inner list; later binds for a position
                    // reattach the cached adapter.
                    if (wrapperRecView.layoutManager == null) {
                        wrapperRecView.layoutManager =
                            LinearLayoutManager(this@LpLevelStepView.context, RecyclerView.HORIZONTAL, false)
                    }
                    if (wrapperRecView.itemDecorationCount == 0) {
                        wrapperRecView.addItemDecoration(MyDecoration(itemOffset))
                    }
                    if (!adapterMap.containsKey(layoutPosition)) {
                        // The cached adapter keeps the child list, background and groupDt from the
                        // first bind at this position. groupDt adds 13dp of height per group
                        // position to every step inside it.
                        val adapter = LevelStepAdapter(
                            this.childList,
                            groupDt * layoutPosition,
                            this.tvBgResId,
                            this@LpLevelStepView.context
                        )
                        wrapperRecView.adapter = adapter
                        adapterMap[layoutPosition] = adapter
                    } else {
                        val testAdapter = adapterMap[layoutPosition]!!
                        wrapperRecView.adapter = testAdapter
                    }
                    // Notifying on every outer bind makes the inner steps re-read the shared scale
                    // and expansion state, since outer notifyDataSetChanged calls are how those
                    // changes spread.
                    adapterMap[layoutPosition]?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Step label height is 50dp + 13dp per group position + 5dp per step position, times scale.
     * Group 1, step 2 gives 73dp, so the labels climb from left to right.
     */
    inner class LevelStepAdapter(
        private var stepList: List<LevelStepItem>,
        private val groupDt: Int,
        private val bgResId: Int,
        ctx: Context
    ) : CommonAdapter<LevelStepItem>(ctx, R.layout.lp_level_step_item_view, stepList) {

        val bottomBaseHeight: Int = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_50)
        val baseDt = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_5)
        val widthNormal = resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_70)
        val widthExpand = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_169)
        val levelTvSize = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_23)
        val reachDayMarginDt = resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_20)

        override fun convert(holder: ViewHolder?, item: LevelStepItem?, position: Int) {
            holder?.apply {
                val reachDay = item?.reachDay ?: ""
                // An empty or null reachDay hides the label, as does detail-bubble mode.
                val showReachDay = !TextUtils.isEmpty(reachDay) && showReachDayBubble()
                val tvLevel: TextView = getView(R.id.level_tv)
                setVisible(R.id.lp_level_current_iv, item?.isCurrentLevel == true)
                setVisible(R.id.lp_step_target_view, item?.isTargetLevel == true)
                val tvDestBubble: TextView = getView<TextView>(R.id.level_step_dest_tv).apply {
                    visibility = if (showReachDay) View.VISIBLE else View.GONE
                    if (showReachDay) {
                        text = reachDay
                    }
                }

                // Shown only for the middle step, at index size/2: index 2 for both 5 and 4 steps.
                setVisible(R.id.clip_test, layoutPosition == stepList.size / 2)
                // Stacks consecutive reach-day labels by lifting each one 20dp per
                // reachDayContinuous. A value of 2 gives a 40dp bottom margin, and null gives
                // none.
                if (showReachDay) {
                    (tvDestBubble.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(0, 0, 0, reachDayMarginDt * (item?.reachDayContinuous ?: 0))
                }
                tvLevel.setBackgroundResource(bgResId)
                val tvHeight = bottomBaseHeight + groupDt + layoutPosition * baseDt
                tvLevel.layoutParams.height = (scale * tvHeight).toInt()
                val stepContainer = getView<View>(R.id.lp_level_step_item_lay)
                // Only the step whose levelName equals expandLevelStr expands, and only in detail
                // mode. It widens from 70dp to 169dp, gets the "Level " prefix and shows its
                // bubble group.
                val shouldExpand = expandLevelStr == item?.levelName && showDetailBubble
                stepContainer.layoutParams.width = if (shouldExpand) widthExpand else widthNormal
                if (shouldExpand) {
                    tvLevel.text = "Level ${item?.levelName ?: ""}"
                } else {
                    tvLevel.text = item?.levelName ?: ""
                }
                // The 23dp base text size is scaled with the heights, so a scale of 0.85 gives
                // 19.55dp.
                tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23 * scale)
                setVisible(R.id.level_bubble_group, shouldExpand)
                // The tip icon needs both the helper's check and an expanded step.
                val showTip = levelDataHelper.needsShowTipIcon(item) && shouldExpand
                setVisible(R.id.lp_level_tip_view, showTip)
                if (shouldExpand) {

                    item?.levelDetail?.apply {
                        setText(R.id.lp_current_level_title_tv, "Level $level")
                        val tvLevelInfo: CurrentLevelInfoItem = getView(R.id.lp_level_bubble_lans_view)
                        val tvLevelBook: CurrentLevelInfoItem = getView(R.id.lp_level_bubble_total_view)
                        tvLevelInfo.setContent("蓝思值", lansi ?: "")
                        tvLevelBook.setContent("累计阅读量", getTWordNum())

                        val content = levelDataHelper.generateBubbleContent(item)
                        val hasContent = !TextUtils.isEmpty(content)
                        setVisible(R.id.lp_level_bubble_divider, hasContent)
                        setVisible(R.id.lp_level_bubble_content, hasContent)
                        if (hasContent) {
                            val tvContent = getView<TextView>(R.id.lp_level_bubble_content)
                            tvContent.text = ""
                            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f)
                            tvContent.text = content
                        }

                        // The bubble's on-screen rect is measured only after layout, via post. The
                        // result picks the shared scale and triggers one rebind only when that
                        // scale actually changes.
                        if (scaleChange) {
                            val bubbleContainer = getView<View>(R.id.lp_level_detail_bubble)
                            bubbleContainer.post {
                                // shrink the content once the bubble has been clipped at the top
                                val rect = Rect()
                                bubbleContainer.getGlobalVisibleRect(rect)
                                // Once a level's bubble reports a top of 0, its name is kept in
                                // scaleSet. After that, it always uses 0.85, even if later
                                // measurements give a nonzero top.
                                val scaleV = if (!scaleSet.contains(item.levelName) && rect.top != 0) {
                                    1.0f
                                } else {
                                    scaleSet.add(item.levelName)
                                    0.85f
                                }
                                // Clearing scaleChange before the rebind stops the rebound row
                                // from posting another measurement. If the scale already matches,
                                // nothing is rebound, so no loop forms.
                                if (scale != scaleV) {
                                    scaleChange = false
                                    scale = scaleV
                                    levelRecyclerView.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    val tipView = getView<View>(R.id.lp_level_tip_view)
                    // Shows the rule bubble anchored to the tip icon, sized by the outer list's
                    // width.
                    tipView.setOnClickListener {
                        LpLevelStepRuleBubble.showRuleBubble(
                            tipView,
                            this@LpLevelStepView.context,
                            levelRecyclerView.width
                        )
                    }
                }

                // Same z ordering as the groups, so within a group each step draws above the next
                // step it overlaps.
                itemView.translationZ = 10 * (stepList.size - layoutPosition).toFloat()
                // Tapping a different step makes it the expanded one and re-arms measurement.
                // Tapping the already expanded step does nothing, so a step is never collapsed
                // here. The outer rebind reaches every inner list through the notify at the end of
                // WrapperAdapter.convert.
                itemView.setOnClickListener {
                    if (expandLevelStr != item?.levelName) {
                        expandLevelStr = item?.levelName ?: ""
                        scaleChange = true
                        levelRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
