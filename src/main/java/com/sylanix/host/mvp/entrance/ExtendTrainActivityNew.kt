/*
 * Hub screen of entry tiles. initView wires the back and word-challenge buttons and sets up a
 * horizontal list, then initData observes vm.entranceData, feeds each list to the adapter and asks
 * the view model to load. A tile click goes from mItemClickListener to onItemClick, which reports
 * the tile's type and then routes by that type. The CustomAdapt overrides size the layout against
 * an 812 dp screen width.
 */
package com.sylanix.host.mvp.entrance

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.host.databinding.ExtendLayoutNewBinding
import com.sylanix.host.mvp.entrance.viewmodel.TrainViewModelNew
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

class ExtendTrainActivityNew : UIBaseVBActivity<ExtendLayoutNewBinding, TrainViewModelNew>(), CustomAdapt {

    /**
     * Lazy, so the adapter and its click listener are first built when initView assigns it to the
     * list.
     */
    private val mAdapter: EntranceAdapter by lazy { EntranceAdapter().apply {
        setOnItemClickListener(mItemClickListener)
    } }

    private val mItemClickListener: BaseListAdapter.OnListItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onItemClick(position)
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(com.sylanix.host.R.layout.extend_layout_new)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.ivBack.onceClick {
            finish()
        }

        binding.ivWordChallenge.onceClick {
            ARouter.getInstance().build("/words500/main").navigation()
            // The word-challenge button is not a list item, but it uses type 3 so that report logs
            // it.
            report(3)
        }

        binding.contents.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ExtendTrainActivityNew, LinearLayoutManager.HORIZONTAL, false)

            val dividerWidth = DensityUtils.dp2px(this@ExtendTrainActivityNew, 40f)
            // Only the first item gets no left gap; for example, positions 0, 1 and 2 get 0, 40 dp
            // and 40 dp.
            addItemDecorationOffsets{ outRect, view, parent, _ ->
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else dividerWidth
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The observer is registered before getAiEntrance is called, and it is tied to this
        // activity's lifecycle.
        vm.entranceData.observe(this) {
            mAdapter.submitList(it)
        }

        vm.getAiEntrance()

        StatisticsHelper.getHelper().customEventTrack("outreachPageView", "拓展中心页显示", emptyMap())
    }

    fun onItemClick(position: Int) {
        mAdapter.getItemByPosition(position)?.let {
            // Every click is reported before navigating, including clicks on unknown types.
            report(it.type)

            // Types 1 and 2 build an intent through ARouterURI.formatIntent with a tag and
            // routerUrl, type 4 is gated on login, and all other types navigate straight to
            // routerUrl.
            when(it.type)
            {
                1 /*知识fm*/-> {
                        val uri = ARouterURI.formatIntent(
                            "fm",
                            it.routerUrl,
                            null,
                            false
                        )
                        startActivity(uri)
                }

                2 /*电影院*/-> {
                    val uri = ARouterURI.formatIntent(
                        "video",
                        it.routerUrl,
                        null,
                        false
                    )
                    startActivity(uri)
                }

                4 /*AI讲故事*/-> {
                    // Guests are sent to login instead of to the entry's route.
                    if (DataManager.isGuestLogin()) {
                        RouteDelegate.login().jump()
                    } else {
                        ARouter.getInstance().build(it.routerUrl).navigation()
                    }
                }

                else -> {
                    ARouter.getInstance().build(it.routerUrl).navigation()
                }
            }
        }
    }

    /**
     * Maps an entry type to an event type and name. Any type outside 1 to 4 passes empty strings
     * to customEventTrack.
     */
    private fun report(type: Int) {
        val eventType: String
        val eventName: String

        when(type)
        {
            1 /*知识fm*/-> { eventType = "outreachFMClick";  eventName = "拓展磨耳朵入口点击" }
            2 /*电影院*/-> { eventType = "outreachCinemaClick";  eventName = "拓展电影院入口点击" }
            3 /*单词闯关*/-> { eventType = "outreachWordChallengeClick";  eventName = "拓展单词闯关入口点击" }
            4 /*AI讲故事*/-> { eventType = "outreachAIStoryClick";  eventName = "拓展AI讲故事入口点击" }
            else -> { eventType = "";  eventName = "" }
        }

        StatisticsHelper.getHelper().customEventTrack(eventType, eventName, emptyMap())
    }

    /**
     * Because isBaseOnWidth returns true, AutoSize scales this screen so that its width counts as
     * 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
