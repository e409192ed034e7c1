/*
 * Shows a paged, four-column grid of AI animation items for one category id read from the fragment
 * arguments, loaded through AIAnimationListUseCase. The first page loads when the view is created.
 * Pull-to-refresh reloads page 1 and replaces the list, and stopping at the bottom of the grid
 * appends the next page. Every result passes through transformData into the shared dataList, which
 * is handed back to the adapter after each change. The page, refreshIng and nomoreData fields are
 * shared by these paths and decide which page is requested and whether more loading is allowed.
 */
package com.sylanix.host.mvp.aianimation.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sylanix.host.R
import com.sylanix.host.mvp.aianimation.AIAnimationListActivityV5
import com.sylanix.host.mvp.aianimation.adapter.AIAnimationListAdapterV5
import com.sylanix.host.mvp.aianimation.bean.AIAnimationItemV5
import com.sylanix.host.mvp.aianimation.network.http.req.AiListReq
import com.sylanix.host.mvp.aianimation.network.http.resp.AiAnimaResp
import com.sylanix.host.mvp.aianimation.usecase.AIAnimationListUseCase
import com.sylanix.lib_common.utils.sys.DensityUtils

class AIAnimationListFragmentV5 : Fragment() {

    private val aiAnimationListAdapter = AIAnimationListAdapterV5(this)

    private val aiAnimationListUseCase = AIAnimationListUseCase()

    /**
     * Category id sent with every AiListReq; it stays 0 when the fragment has no ANIMATION_CID
     * argument.
     */
    private var cid = 0

    /**
     * 1-based index of the last page requested; pageSize also serves as the threshold for
     * detecting the final page.
     */
    private var page = 1
    private var pageSize = 20
    private var refreshIng = false
    private var nomoreData = false

    /**
     * One backing list reused across loads: refresh and the first load clear it, and bottom paging
     * appends to it.
     */
    private val dataList = arrayListOf<AIAnimationItemV5>()

    /**
     * Scroll distance in pixels, set from 200 dp in onViewCreated, beyond which the back-to-top
     * view appears.
     */
    private var topShowHeight = 0

    private lateinit var progressBarView: View
    private lateinit var noMoreDataHintView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cid = this.arguments?.getInt("ANIMATION_CID", 0) ?: 0
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ai_animation_list_v5,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewTop = view.findViewById<View>(R.id.view_top)
        val refreshStateView = view.findViewById<View>(R.id.view_refresh)
        progressBarView = view.findViewById<View>(R.id.progress_bar)
        noMoreDataHintView = view.findViewById<TextView>(R.id.view_no_more_data)
        val layout1 = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The refresh spinner scales in and comes to rest 50 dp below the top of the layout.
        layout1.setProgressViewOffset(true, 0, DensityUtils.dp2px(layout1.context, 50f));
        layout1.setColorSchemeColors(
            Color.parseColor("#74ce52"),
            Color.parseColor("#f4b620"),
            Color.parseColor("#eb624b")
        )

        // Pull-to-refresh starts over at page 1 and clears the end-of-data flag so that bottom
        // paging works again.
        layout1.setOnRefreshListener {
            page = 1
            nomoreData = false
            aiAnimationListUseCase.getAIAnimsV5(this, AiListReq(cid, page, pageSize), false, {
                (activity as AIAnimationListActivityV5).showLoadingInfo("刷新失败")
                layout1.isRefreshing = false
            }) {
                (activity as AIAnimationListActivityV5).showLoadingInfo("刷新完成")
                layout1.isRefreshing = false
                val list = transformData(it)
                // The list is replaced rather than appended to, because the response holds page 1
                // again.
                dataList.clear()
                dataList.addAll(list)
                aiAnimationListAdapter.setData(dataList)
            }
        }

        topShowHeight = DensityUtils.dp2px(requireContext(), 200f)
        val view4 = view.findViewById<RecyclerView>(R.id.recycler_view)
        view4.layoutManager = GridLayoutManager(view4.context, 4)
        view4.adapter = aiAnimationListAdapter
        view4.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isBottom = false
            var topHeight = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This is checked only when scrolling stops, so a fling leads to at most one
                // check, at its end; canScrollVertically(1) returning false means the grid cannot
                // move further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val canScrollVertically = recyclerView.canScrollVertically(1)
                    isBottom = !canScrollVertically
                    if (!canScrollVertically && !nomoreData) {
                        val animation: Animation =
                            AnimationUtils.loadAnimation(context, com.sylanix.businesslib.R.anim.infinite_rotate_center_360)
                        progressBarView.startAnimation(animation)
                        refreshStateView.visibility = View.VISIBLE

                        noMoreDataHintView.visibility = View.INVISIBLE

                        // The refreshIng flag lets only one next-page request run at a time, since
                        // idle events keep arriving while the request is pending. Once nomoreData
                        // is set, neither the spinner nor a request is started.
                        if (!nomoreData && !refreshIng) {
                            refreshIng = true
                            // The page is advanced before the request so that AiListReq carries
                            // the next index.
                            page++
                            aiAnimationListUseCase.getAIAnimsV5(
                                this@AIAnimationListFragmentV5,
                                AiListReq(cid, page, pageSize),
                                false,
                                {
                                    // Undoing the increment makes the next idle stop at the bottom
                                    // ask for the same page again; for example, a failed page 3
                                    // leaves page at 2, and the retry requests page 3.
                                    page--
                                    showBottomLoadInfo("加载失败")
                                    refreshStateView.visibility = View.INVISIBLE
                                    progressBarView.clearAnimation()
                                    refreshIng = false
                                }) {
                                refreshIng = false
                                val list = transformData(it)
                                dataList.addAll(list)
                                aiAnimationListAdapter.setData(dataList)
                                refreshStateView.visibility = View.INVISIBLE
                                progressBarView.clearAnimation()

                                // A short page ends paging: with pageSize 20, a response size of
                                // 12 sets nomoreData, and later stops at the bottom start neither
                                // the spinner nor a request.
                                if (it.size < pageSize) {
                                    nomoreData = true
                                    showBottomLoadInfo("没有更多数据了")
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling back up after reaching the bottom hides the loading row, even if a
                // request is still pending.
                if (isBottom && dy < 0) {
                    refreshStateView.visibility = View.INVISIBLE
                }
                // topHeight sums every dy since the listener was added, so it tracks the offset
                // from the top; after a net 250 dp of downward scrolling it passes the 200 dp
                // threshold and the view is shown.
                topHeight += dy
                viewTop.visibility =
                    if (topHeight > topShowHeight) View.VISIBLE else View.INVISIBLE
            }
        })

        // Tapping the back-to-top view animates the grid to its first item.
        viewTop.setOnClickListener {
            view4.smoothScrollToPosition(0)
        }

        //第一页
        page = 1
        nomoreData = false
        // The initial load ignores failure through an empty callback, which leaves the grid empty
        // until the user pulls to refresh.
        aiAnimationListUseCase.getAIAnimsV5(this, AiListReq(cid, page, pageSize), false, {}) {
            val list = transformData(it)
            dataList.clear()
            dataList.addAll(list)
            aiAnimationListAdapter.setData(dataList)

        }
    }

    /**
     * Maps each record one-to-one into an AIAnimationItemV5, keeping response order; null records
     * give an empty list.
     */
    private fun transformData(resp: AiAnimaResp): ArrayList<AIAnimationItemV5> {
        val list = arrayListOf<AIAnimationItemV5>()
        resp.records?.forEach {
            list.add(
                AIAnimationItemV5(
                    it.bookId,
                    it.bookName,
                    it.lowerLevelDesc,
                    it.lowerLevel,
                    it.cover,
                    it.isFree,
                    it.unlock,
                    it.videoId,
                    it.bookUnlock,
                    it.bookStatus
                )
            )
        }
        return list
    }

    private fun showBottomLoadInfo(info: String) {
        noMoreDataHintView.text = info
        noMoreDataHintView.visibility = View.VISIBLE
        // The hint hides itself 600 ms later through hintViewRunnable.
        noMoreDataHintView.postDelayed(hintViewRunnable, 600)
    }

    // A single Runnable instance so that removeCallbacks can cancel the posted one
    private val hintViewRunnable = Runnable {
        noMoreDataHintView.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Stops the spinning progress animation while the fragment is not in the foreground.
        progressBarView.clearAnimation()
    }

    override fun onDestroy() {
        // Removes a pending hide callback so that it does not run on the hint view after the
        // fragment is destroyed.
        noMoreDataHintView.removeCallbacks(hintViewRunnable)
        super.onDestroy()
    }
}
