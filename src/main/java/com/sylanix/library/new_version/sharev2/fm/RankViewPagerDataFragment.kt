/*
 * Displays one ranking page in a RecyclerView and refreshes it whenever notifyData receives a
 * RankListSelect, handing its list, current rank and time type to BookWorkRankAdapter. Item clicks
 * travel from the adapter through onItemViewClick to the host, and taps on the reload panel go out
 * through onReloadRequest. The scrolling helpers keep a target row roughly centred in a five-row
 * window. Automatic scrolling to the user's row stops once the user has dragged the list. Several
 * view-touching methods check rootView first, so calls made before the layout exists do nothing.
 */
package com.sylanix.library.new_version.sharev2.fm

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentRankViewPagerDataBinding
import com.sylanix.library.new_version.sharev2.adapter.BookRankAdapterClickType
import com.sylanix.library.new_version.sharev2.adapter.BookWorkRankAdapter
import com.sylanix.library.new_version.sharev2.callback.RankListSelect
import com.sylanix.library.new_version.sharev2.callback.RankTimeType
import com.sylanix.library.new_version.sharev2.callback.StudyBookRankCallBack
import com.sylanix.library.new_version.sharev2.data.resp.RankBookListResp
import com.sylanix.library.new_version.sharev2.data.resp.RankWork
import com.sylanix.library.new_version.sharev2.util.RankingPlayLogicUtil

class RankViewPagerDataFragment : BaseVBFragment<FragmentRankViewPagerDataBinding>(), StudyBookRankCallBack {
    private val adapter: BookWorkRankAdapter by lazy { BookWorkRankAdapter() }
    private var playWorker: RankingPlayLogicUtil? = null
    private val TAG = "RankViewPagerDataFragment :|| "
    private var timeType: RankTimeType? = null
    /**
     * Rows treated as visible at once. It sets the list length at which a tag row is appended and,
     * halved to 2, the centring offset.
     */
    private val canShowItemNumber = 5

    var rankBookListResp: RankBookListResp? = null

    var onItemViewClick: ((BookRankAdapterClickType, RankTimeType, RankWork) -> Unit)? = null
    var onReloadRequest: (() -> Unit) = {}

    /**
     * Set true by the scroll listener on the first drag; while it is true, scrollToUserItem does
     * nothing.
     */
    var isDragList = false

    private val itemAnimator: DefaultItemAnimator by lazy {
        DefaultItemAnimator().apply {
            moveDuration = 1000
        }
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_rank_view_pager_data

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bindData()
    }

    private fun bindData() {
        binding.rvRankList.layoutManager = LinearLayoutManager(activity)
        binding.rvRankList.adapter = adapter
        // A click is forwarded only when the adapter already has a time type; clicks while it is
        // null are dropped.
        adapter.onViewClick = { eventType, view, data, position ->
            adapter.timeType?.let { onItemViewClick?.invoke(eventType, it, data) }
        }
        binding.rvRankList.itemAnimator = itemAnimator
        binding.rvRankList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isDragList = true
            }
        })
        binding.llReload.onceClick { onReloadRequest.invoke() }
    }

    /**
     * 显示加载重试
     */
    fun showReloadView(isShow: Boolean = false) {
        rootView?.let {
            if (isShow) {
                binding.llReload.visible()
                // The empty-state image is hidden here, but the else branch leaves it as it was,
                // so only notifyData shows it again.
                binding.ivNotHaveWord.gone()
                binding.rvRankList.gone()
            } else {
                binding.llReload.gone()
                binding.rvRankList.visible()
            }
        }
    }

    override fun notifyData(rankListSelect: RankListSelect?, isOnTheList: Boolean) {
        LogUtil.e("notifyData${this::class.simpleName} visible:$rootView")

        rootView?.let {
            rankListSelect?.let {
                rankBookListResp = it.respData
                // Copied into a new mutable list so that appending the tag row does not alter
                // respData's own list; a null list becomes empty.
                val list = (it.respData?.list?.toMutableList()) ?: mutableListOf()
                // With at least five entries and the user not on the list, one extra RankWork
                // flagged isTagData is appended, so 7 entries show as 8 rows.
                if (list.size >= canShowItemNumber && !isOnTheList) {
                    val intervalWork = RankWork().apply { isTagData = true }
                    list.add(intervalWork)
                }
                adapter.currentRankInfo = it.currentRank
                adapter.datas = list
                adapter.timeType = it.timeType
                timeType = it.timeType

                // Checked after the new list is handed to the adapter, so the empty image follows
                // the rows just set.
                if (adapter.itemCount == 0) {
                    binding.ivNotHaveWord.visible()
                } else {
                    binding.ivNotHaveWord.gone()
                }
            }
        }
    }

    fun scrollToUserItem(position: Int) {
        if (!isDragList) {
            scrollToPosition(position, true)
        }
    }

    override fun initPlayWorker(playWorker: RankingPlayLogicUtil) {
        this.playWorker = playWorker
        adapter.setPlayWorker(playWorker)
    }

    fun showItemSvgaAnim(position: Int) {
        if (adapter.itemCount > 0 && position >= 0 && position < adapter.itemCount) {
            adapter.showItemSvgaAnim(position)
        }
    }

    /**
     * The default targets the last row; on an empty adapter it is -1, and the first check returns
     * without scrolling.
     */
    fun scrollToPosition(position: Int = adapter.itemCount - 1, isOpenOffsetPosition: Boolean = false) {
        if (position < 0 || adapter.itemCount < 0) return
        if (isOpenOffsetPosition) {
            binding.rvRankList.scrollToPosition(countCenterPosition(position))
        } else {
            binding.rvRankList.scrollToPosition(position)
        }
    }

    fun smoothScrollToPosition(position: Int) {
        if (position < 0) return
        binding.rvRankList.smoothScrollToPosition(countCenterPosition(position))
    }

    private fun countCenterPosition(centerPosition: Int): Int {
        var centerPositionTemp = centerPosition
        // Moves the target up two rows so it lands mid-window, clamped at 0: position 6 gives 4
        // before the end check, and position 1 gives 0.
        val offsetPosition = centerPositionTemp - canShowItemNumber / 2
        if (offsetPosition >= 0) {
            centerPositionTemp = offsetPosition
        } else {//界限，小于0的话处理
            centerPositionTemp = 0
        }

        // Near the end the raw position is kept: with 10 items, 8 is above 7 and stays 8, while 5
        // becomes 3.
        if (centerPosition > 2 && centerPosition > adapter.itemCount - 3) {//界限，大于末尾位置的话处理
            centerPositionTemp = centerPosition
        }
        return centerPositionTemp
    }

    fun notifyItemChanged(position: Int) {
        // Out-of-range positions are ignored rather than passed to the adapter.
        if (adapter.itemCount > 0 && position >= 0 && position < adapter.itemCount) {
            adapter.notifyItemChanged(position)
        }
    }

    fun showThumpUpAnim(type: BookRankAdapterClickType?) {
        rootView?.let {
            adapter.showThumpUpAnim(type)
            // Scroll only when the clicked position is inside the list
            if (type != null && adapter.itemCount > 0 && type.position >= 0 && type.position < adapter.itemCount) {
                scrollToPosition(type.position, true)
            }
        }
    }

    fun getData(): List<RankWork> {
        return adapter.datas
    }

    fun clearList() {
        // Replaces the rows with an empty list; the empty-state image is not updated here.
        adapter.datas = mutableListOf()
    }
}
