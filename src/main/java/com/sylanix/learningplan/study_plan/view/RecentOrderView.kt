/*
 * A banner that cycles through recent purchases in a pager, moving to the next item every 3
 * seconds and wrapping back to the first. setContentData replaces the list, installs a new
 * adapter, restores currentIndex and starts the loop. loopGeneration ensures that only the most
 * recently scheduled step acts, so older pending steps stop silently. Detaching from the window
 * sets appExit, which halts every pending step.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpRecentOrderViewBinding
import com.sylanix.learningplan.study_plan.bean.RecentOrders
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class RecentOrderView : FrameLayout {

    lateinit var binding: LpRecentOrderViewBinding

    /*
        * 当前正在显示的数据下标
        */
    private var currentIndex = 0

    private val dataList = arrayListOf<RecentOrders.RecentOrder>()

    /**
     * Never reset in this class, so after a detach no scheduled step moves the pager, even if
     * setContentData runs again.
     */
    private var appExit = false

    private var loopGeneration = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = LpRecentOrderViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        appExit = true
    }

    fun setContentData(data: List<RecentOrders.RecentOrder>) {
        // Empty input is ignored, so the previous list and loop keep running.
        if (data.isEmpty()) {
            return
        }
        dataList.clear()
        dataList.addAll(data)
        val adapter = binding.lpStudyPlanConfigViewPager.adapter
        adapter?.notifyDataSetChanged()
        binding.lpStudyPlanConfigViewPager.adapter = RecentOrderAdapter(context, dataList)
        binding.lpStudyPlanConfigViewPager.setCurrentItem(currentIndex, false)
        startLoop()
    }

    fun startLoop() {
        // Each call bumps the counter, and the callback compares it with its captured value. If
        // setContentData runs twice, the callbacks hold 1 and 2; the first sees 1 != 2 and
        // returns.
        val generation = ++loopGeneration
        binding.lpStudyPlanConfigViewPager.postDelayed({
            if (appExit || generation != loopGeneration)
                return@postDelayed

            // Wraps around: with 3 items the index goes 0, 1, 2, 0.
            if (++currentIndex >= dataList.size) {
                currentIndex = 0
            }
            binding.lpStudyPlanConfigViewPager.setCurrentItem(currentIndex, true)
            // Reschedules itself, which bumps the generation again, so exactly one chain stays
            // live.
            startLoop()
        }, 3000)
    }

    class RecentOrderAdapter(ctx: Context, recentData: List<RecentOrders.RecentOrder>) :
        CommonAdapter<RecentOrders.RecentOrder>(ctx, R.layout.lp_recent_order_item_view, recentData) {
        override fun convert(holder: ViewHolder?, data: RecentOrders.RecentOrder?, position: Int) {
            // In a string template, a null baby_name or goods_name appears as the text "null".
            holder?.setText(R.id.lp_recnet_buy_info_tv, "${data?.baby_name}刚刚购买了${data?.goods_name}")
            holder?.getView<ImageView>(R.id.user_avatar_iv)?.let {
                // DiskCacheStrategy.DATA caches only the original downloaded data. The default
                // avatar is shown when the load fails.
                Glide.with(mContext).load(data?.head_img ?: "").diskCacheStrategy(DiskCacheStrategy.DATA).error(com.sylanix.businesslib.R.mipmap.default_avater).into(it)
            }

        }
    }
}
