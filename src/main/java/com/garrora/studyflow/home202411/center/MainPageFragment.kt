/*
 * Shows one textbook's level cards in a horizontal list and keeps that list in step with the
 * shared FlowHomeVM. Requests go out through getChallengeListByCid202411, and results come back
 * through studyFlowModelData, where only events whose cid matches this fragment's mCurrentCid are
 * applied. On each list result the cards are rebuilt, their statuses normalized and the view
 * scrolled to the reading card. Card data, the cid and scroll positions live in a
 * MainPageFragmentContext shared with the adapter, while the shown level index lives in the
 * activity-wide MainPageActivityContext. onResume starts a repeating animation timer and onPause
 * stops it.
 */
package com.garrora.studyflow.home202411.center

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.ktx.base.BaseVBFragment
import com.garrora.studyflow.R
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.customview.overscroll.OnOverScrollListener
import com.garrora.studyflow.databinding.FlowFragMainPage202411Binding
import com.garrora.studyflow.home202411.MainPageActivity
import com.garrora.studyflow.home202411.MainPageActivityContext
import com.garrora.studyflow.home202411.MainPageContext
import com.garrora.studyflow.home202411.MainPageFragmentContext
import com.garrora.studyflow.vm.FlowHomeData
import com.garrora.studyflow.vm.FlowHomeVM
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class MainPageFragment : BaseVBFragment<FlowFragMainPage202411Binding>() {
    private var mLeftArrowChangedListener: OnLeftArrowVisibilityChangedListener? = null
    private val mainPageActivityContext: MainPageActivityContext = MainPageActivityContext.instance
    /**
     * Wraps the activity-wide context together with a context made for this fragment, so the
     * adapter and this fragment read and write the same per-fragment state.
     */
    private val mainContext: MainPageContext = MainPageContext(mainPageActivityContext, MainPageFragmentContext(this))
    /**
     * Lazy because requireActivity() only works once the fragment is attached, so the view model
     * is fetched on first use.
     */
    val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FlowHomeVM::class.java)
    }

    var mData: MainPageLevelRes? = null

    /**
     * The adapter gets the same list instance as mLevelList, so changing mLevelList and then
     * calling a notify method is enough to refresh the view.
     */
    private val mLevelAdapter by lazy { MainPageLevelAdapter(mainContext, mainContext.mainPageFragmentContext.mLevelList) }

    private val mLevelList: ArrayList<MainPageLevelRes.Challenge> = mainContext.mainPageFragmentContext.mLevelList

    private var firstEnter = true

    override fun getContentLayoutId(): Int {
        return R.layout.flow_frag_main_page_202411
    }

    /**
     * 隐藏定位
     */
    private fun hideLocationView() {
        // Posting false tells the activity to hide its "back to last location" control.
        mainContext.getActivity()?.vm?.backLastLocation?.postValue(false)
    }

    private fun hasLastRead(): Boolean {
        return mLevelList.any { it.isLastRead_2() }
    }

    /**
     * Posts true only when some card is marked as last read; the two arguments are not read here.
     */
    private fun showLocationView(
        needAnim: Boolean = false,
        roleLeft: Boolean = false
    ) {
        if (!hasLastRead()) return
        mainContext.getActivity()?.vm?.backLastLocation?.postValue(true)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs now only if the shared context already holds this fragment's cid; otherwise
        // the first onResume runs createdView after it sees the mismatch.
        if (mainContext.mainPageFragmentContext.mCurrentCid == arguments?.getInt("cid") ?: 0) {
            createdView()
        }
    }

    private var initedData = false
    private fun createdView() {
        initedData = true
        mainContext.mainPageFragmentContext.run {
            // A missing arguments bundle gives cid 0 and an empty dictName.
            mCurrentCid = arguments?.getInt("cid") ?: 0
            dictName = arguments?.getString("dictName") ?: ""
        }

        val overscroll = binding.overscroll
        overscroll.setFraction(1f)
        overscroll.setOnOverScrollListener(object : OnOverScrollListener {
            override fun onLeftOverScroll(distance: Float) {
                Log.i("TAG", "====onLeftOverScroll=======$distance")
                // A pull of more than 800 moves to the previous level, but not below position 0.
                // mIsScrolled blocks repeat moves until onResume clears it, so a single resume
                // allows only one level change.
                if (distance > 800f && mainContext.mainPageActivityContext.mCurrentShowLevelPosition > 0
                    && !mainContext.mainPageFragmentContext.mIsScrolled
                ) {
                    mainContext.mainPageFragmentContext.mIsScrolled = true
                    mainContext.getActivity()?.run {
                        mainContext.mainPageActivityContext.mCurrentShowLevelPosition -= 1
                        changLevel(mainContext.mainPageActivityContext.mCurrentShowLevelPosition, true)
                    }
                }
            }

            override fun onRightOverScroll(distance: Float) {
                Log.i("TAG", "====onRightOverScroll=======$distance")
                // Mirrors the left case: moves forward only while the next position stays below
                // BaseHomeActivity.mBookLevelMaxSize.
                if (distance > 800f && mainContext.mainPageActivityContext.mCurrentShowLevelPosition < BaseHomeActivity.mBookLevelMaxSize - 1
                    && !mainContext.mainPageFragmentContext.mIsScrolled
                ) {
                    mainContext.mainPageFragmentContext.mIsScrolled = true
                    mainContext.getActivity()?.run {
                        mainContext.mainPageActivityContext.mCurrentShowLevelPosition += 1
                        changLevel(mainContext.mainPageActivityContext.mCurrentShowLevelPosition, true)
                    }
                }
            }

            override fun onLeftScroll() {
                Log.i("TAG", "====onLeftScroll=======")
            }

            override fun onRightScroll() {
                Log.i("TAG", "====onRightScroll=======")
            }
        })

        binding.rvLevel.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvLevel.adapter = mLevelAdapter
        binding.rvLevel.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
            }
        })
        binding.rvLevel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A reading position of -1 means there is no reading card, so the background
                // layers are not scrolled and the location control stays hidden.
                if (mainContext.mainPageFragmentContext.mCurrentReadingPosition == -1) {
                    hideLocationView()
                } else {
                    // 按滚动距离以不同比例同步滚动背景、前景和云层，形成视差效果
                    mainContext.getActivity()?.background?.rvBackGroundMain?.scrollBy(
                        if (Math.abs(dx) < 2) dx else (dx * 0.6).toInt(),
                        dy
                    )
                    // Small steps pass through unchanged so slow drags still move the layer. For
                    // dx = 10 the background moves 6, the foreground 3 and the clouds 8. For dx =
                    // 3 the background moves 1, while the foreground and clouds move 3.
                    mainContext.getActivity()?.background?.rvForeGroundMain?.scrollBy(
                        if (Math.abs(dx) < 4) dx else (dx * 0.3).toInt(),
                        dy
                    )
                    mainContext.getActivity()?.background?.cloudPath?.scrollBy(
                        if (Math.abs(dx) < 4) dx else (dx * 0.8).toInt(),
                        dy
                    )


                    // Positive distance means the reading card lies ahead of the shown one.
                    // Reading 25 and shown 10 gives 15, so the control is shown; reading 5 and
                    // shown 20 gives -15, so it is shown from the other branch; a gap under 10
                    // either way hides it.
                    val distance = mainContext.mainPageFragmentContext.mCurrentReadingPosition - mainContext.mainPageFragmentContext.mCurrentShowPosition
                    if (distance >= 10) {
                        showLocationView(true, false)
                    } else if (Math.abs(distance) < 10) {
                        hideLocationView()
                    } else {
                        showLocationView(true, true)
                    }
                }
            }
        })
        // Observers are registered only after the list and its listeners are attached, so the
        // first result can drive the adapter and the scroll.
        initData()

        // Tapping the location control jumps straight to the reading card, stops any fling and
        // hides the control again.
        activityViewModel.clickLocation.observe(viewLifecycleOwner) {
            val linearLayoutManager = binding.rvLevel.layoutManager
            if (linearLayoutManager is LinearLayoutManager) {
                linearLayoutManager.scrollToPositionWithOffset(mainContext.mainPageFragmentContext.mCurrentReadingPosition, 0)
            }
            binding.rvLevel.stopInertiaRolling()
            hideLocationView()
        }
    }

    fun RecyclerView.stopInertiaRolling() {
        try {
            // Looks up a method named cancelScroll on the list's runtime class by reflection. Any
            // exception, such as the method not being found, is only printed, so the scroll jump
            // above still takes effect.
            val rollMethod = this.javaClass.getDeclaredMethod("cancelScroll").apply {
                isAccessible = true
            }
            rollMethod.invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Stops the animation timer while paused; onResume builds a new one.
        mainContext.mainPageFragmentContext.run {
            timer?.let {
                it.cancel()
                it.purge()
            }
            gameAnimTask?.cancel()
            timer = null
            gameAnimTask = null
        }
        super.onPause()
    }

    fun initData() {
        activityViewModel.studyFlowModelData.observe(viewLifecycleOwner) {
            when (it) {
                is FlowHomeData.UnlockData -> {
                    // An unlock for this textbook reloads its cards so the new lock state shows.
                    if (it.cid == mainContext.mainPageFragmentContext.mCurrentCid) {
                        getChallengeList()
                    }
                }
                is FlowHomeData.HomeLoginResult -> {
                    // After login the cards are loaded only if none are held yet.
                    if (mLevelList.isEmpty()) {
                        getChallengeList()
                    }
                }
                is FlowHomeData.HomeListResult -> {
                    if (it.cid == mainContext.mainPageFragmentContext.mCurrentCid) {
                        mData = it.res
                        //页面处于 resumed 状态时更新进度
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            (activity as? MainPageActivity)?.setProgressTxt(mData?.readPlanNum, mData?.number)
                        }

                        // Replaces the shared list in place rather than creating a new one,
                        // because the adapter holds this same instance.
                        mLevelList.clear()
                        it.res.challenges?.let {
                            mLevelList.addAll(it)
                        }
                        //验证修复课题
                        mLevelList.forEach {
                            if (it.status == 1
                                && it.oldBookStatus == 1
                            ) {//修复
                                it.status = 2
                                it.challengeRate = it.oldChallengeRate
                            }
                        }
                        var hadReadingBook = false//有阅读中卡片
                        var mReadingNum = 1//阅读卡片序号
                        // Reading cards (type 1) get running numbers that skip other types: types
                        // [1, 2, 1, 1] are numbered "1", none, "2", "3".
                        for (index in mLevelList.indices) {
                            if (mLevelList[index].type == 1) {
                                //阅读卡片序号递增
                                mLevelList[index].number = (mReadingNum++).toString()
                            }

                            //第一张未完成的阅读卡片设为阅读中
                            if (mLevelList[index].status == 1 && !hadReadingBook && mLevelList[index].type == 1
                            ) {
                                mainContext.mainPageFragmentContext.mCurrentReadingPosition = index
                                mLevelList[index].status = 3//阅读中
                                hadReadingBook = true
                            }
                        }
                        //有上次阅读的卡片则选中上次卡片
                        mLevelList.indexOfFirst { cl -> cl.isLastRead_2() && cl.type == 1 }.apply {
                            if (this != -1) {
                                mainContext.mainPageFragmentContext.mCurrentReadingPosition = this
                            }
                        }

                        //未完成的阅读卡片改为未开始状态
                        mLevelList.forEach {
                            if (it.type == 1 && (it.status == 1)) {
                                it.status = 4
                            }
                        }
                        mLevelAdapter.notifyDataSetChanged()

                        hideLocationView()

                        // Runs after the adapter is notified, so that the views it clicks or
                        // scrolls to are backed by the new data.
                        autoJumpToNextLevel()
                    }
                }
                is FlowHomeData.CurrentPosition -> {
                    if (it.cid == mainContext.mainPageFragmentContext.mCurrentCid) {
                        mainContext.mainPageFragmentContext.mCurrentReadingPosition = it.position
                        hideLocationView()
                        autoJumpToNextLevel()
                    }
                }
                else -> {}
            }
        }

        // Without a token the first load is left to the login result handled above.
        if (!DataManager.getToken().isNullOrEmpty()) {
            getChallengeList()
        }
        // onResume compares against this time to decide whether a retry request is needed.
        timeOnViewCreated = System.currentTimeMillis()
    }

    private var timeOnViewCreated = 0L


    fun autoJumpToNextLevel() {
        lifecycleScope.launch {
            // Only true triggers a jump, and the flag is cleared to null first so the jump happens
            // once.
            if (BaseHomeActivity.mIsNeedAutoJump == true) {//页面触发自动跳转课程
                BaseHomeActivity.mIsNeedAutoJump = null
                try {
                    // Starts after the selected card and skips cards from the old book. With
                    // selection 2, six cards and cards 3 and 4 from the old book, index becomes 5.
                    // Running past the end wraps to 0, and any index below 1 ends the coroutine
                    // without scrolling.
                    var index = mainContext.mainPageFragmentContext.mCurrentSelectPosition + 1
                    while (index < mLevelList.size && mLevelList[index].dataFromOldBook()) {
                        index++
                    }
                    if (index >= mLevelList.size) index = 0
                    if (index < 1) return@launch//全部是老课程数据 就不处理了
                    // The view is found at adapter position index + 1, the same offset the notify
                    // calls below use. Nothing happens if that view is not laid out.
                    binding.rvLevel.layoutManager?.findViewByPosition(index + 1)?.performClick()//点击跳转下一课程
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (mainContext.mainPageFragmentContext.mCurrentReadingPosition != -1) {
                val linearLayoutManager = binding.rvLevel.layoutManager
                if (linearLayoutManager is LinearLayoutManager) {
                    linearLayoutManager.scrollToPositionWithOffset(mainContext.mainPageFragmentContext.mCurrentReadingPosition, 0)
                }
            }
            if (BaseHomeActivity.mIsNeedAutoJump != true) {
                val currentLevel = BaseHomeActivity.mCurrentLevel//当前学习教材
                val levelName = arguments?.getString("dictName")//当前页面教材
                if (currentLevel != levelName && TextUtils.isEmpty(currentLevel)) {
                    if ("aa" == levelName) {
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainContext.mainPageFragmentContext.mIsScrolled = false
        if (firstEnter) {
            if (mainContext.mainPageFragmentContext.mCurrentCid != arguments?.getInt("cid") ?: 0) {
                createdView()
            }
            // Retries the load if, 2 seconds after initData, no cards have arrived yet and the
            // user holds a token.
            if (System.currentTimeMillis() - timeOnViewCreated > 2000 && mLevelList.isEmpty() && !DataManager.getToken().isNullOrEmpty()) {
                getChallengeList()
            }
        } else {
            // This branch runs when the user comes back from reading a book opened here. The local
            // list is advanced instead of reloaded, and the adapter's open animation finishes
            // before the callback runs.
            if (BaseHomeActivity.mFromPage == FollowReadRankFromEnum.STUDY_FLOW.value && BaseHomeActivity.mIsNeedAutoJump == false && mainContext.mainPageFragmentContext.mIsClickReadingBook) {//阅读返回，跳过加载数据，以动画结束后为数据结束标志
                BaseHomeActivity.mIsNeedAutoJump = null
                mainContext.mainPageFragmentContext.mIsClickReadingBook = false
                try {
                    mLevelAdapter.setIsNeedShowOpenAnim(true) {
                        mLevelList.forEachIndexed { index, challenge ->
                            if (challenge.status == 3) {//阅读中
                                challenge.status = 2//阅读中改为已完成
                                // Notifies are skipped while the list is computing its layout,
                                // since RecyclerView throws if the adapter is notified then.
                                if (!binding.rvLevel.isComputingLayout) mLevelAdapter.notifyItemChanged(index + 1)
                                // The challenge card (type 2) right after a finished reading card
                                // is unlocked.
                                if (isIndexValid(index + 1) && mLevelList[index + 1].type == 2) {//关闭其后面挑战卡片的锁
                                    mLevelList[index + 1].isLock = false
                                    if (!binding.rvLevel.isComputingLayout) mLevelAdapter.notifyItemChanged(index + 1 + 1)
                                }
                            }
                        }
                        // Only the first reading card that is unfinished or not started becomes
                        // the new reading card. The list scrolls to it and the plan count goes up
                        // by one, with a null count taken as 0.
                        var hasRead = false//是否添加了阅读中卡片
                        mLevelList.forEachIndexed { index, challenge ->

                            if (!hasRead && (challenge.status == 1 || challenge.status == 4)//未完成||未开始
                                && mLevelList[index].type == 1
                            ) {
                                mLevelList[index].status = 3//阅读中
                                if (!binding.rvLevel.isComputingLayout) mLevelAdapter.notifyItemChanged(index + 1)
                                (binding.rvLevel.layoutManager as? LinearLayoutManager)?.smoothScrollToPosition(binding.rvLevel, RecyclerView.State(), index + 1)
                                mData?.let {
                                    it.readPlanNum = (it.readPlanNum ?: 0) + 1
                                    (activity as? MainPageActivity)?.setProgressTxt(mData!!.readPlanNum, mData!!.number)
                                }
                                hasRead = true
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure while advancing the list falls back to a full reload with a
                    // loading indicator.
                    getChallengeList(true)
                    e.printStackTrace()
                }
            } else {
                // Every other resume after the first reloads the cards with a loading indicator.
                getChallengeList(true)
            }
        }
        firstEnter = false
        mainContext.mainPageFragmentContext.run {
            // Cancels any earlier timer before making a new one, so two timers never animate the
            // same holders.
            timer?.cancel()
            timer?.purge()
            timer = null

            gameAnimTask?.cancel()
            gameAnimTask = null

            timer = Timer()
            gameAnimTask = object : TimerTask() {
                override fun run() {
                    try {
                        // Runs on the Timer's own thread, not the main thread; each error is
                        // printed so that the timer keeps running.
                        gameHolders.forEach {
                            it.startAnimation()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // Starts at once and repeats every 13 seconds until onPause or the next onResume
            // cancels it.
            timer?.schedule(gameAnimTask, Date(), 13 * 1000L)
        }
    }

    override fun onDestroyView() {
        // Releases the adapter's animation data before the view goes away.
        mLevelAdapter.clearSVGAData()
        mLevelAdapter.mAnimViewList.clear()
        super.onDestroyView()
    }

    private fun getChallengeList(needLoading: Boolean = false) {
        val req = ChallengeListReq()
        req.cid = mainContext.mainPageFragmentContext.mCurrentCid
        // Falls back to member id 0 when no user info is stored. The result arrives later as a
        // HomeListResult on studyFlowModelData.
        req.member_id = DataManager.getUserInfo()?.member_id?.toLong() ?: 0L
        activityViewModel.getChallengeListByCid202411(req, needLoading)
    }

    private fun isIndexValid(index: Int): Boolean {
        return index in mLevelList.indices
    }

    fun setLeftArrowChangedListener(listener: OnLeftArrowVisibilityChangedListener) {
        mLeftArrowChangedListener = listener
    }

    interface OnLeftArrowVisibilityChangedListener {
        fun onLeftArrowVisibilityChanged(isVisible: Boolean)
    }
}
