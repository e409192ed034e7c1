/*
 * Shows a gold-coin leaderboard screen where a tab bar picks the rank type, the view model loads
 * that list, and a RecyclerView adapter displays it. Switching tabs saves the current scroll state
 * into recyclerViewMap under the old tab, and after the new list is committed the saved state for
 * the new tab is restored. A second observer fills the header with the user's avatar, name, scores
 * and a rank summary built by operateRankStr. Observers are registered in initData before start
 * issues the two fetches.
 */
package com.sylanix.daily.ui.rank

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.daily.R
import com.sylanix.daily.api.bean.ScoreSideRspBean
import com.sylanix.daily.databinding.DailyActivityGoldRankingBinding
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.dialog.DialogV6
import me.jessyan.autosize.internal.CustomAdapt

class GoldRankActivity : UIBaseVBActivity<DailyActivityGoldRankingBinding, GoldRankVM>(),
    CustomAdapt {

    private val defaultRankType = 1
    /**
     * Currently shown tab and the key for saved scroll state; starts at 1, the same value as
     * defaultRankType.
     */
    private var selectRankType = 1
    private val adapter by lazy { RankAdapter() }
    private val layoutManager by lazy { LinearLayoutManager(this) }

    // tabRank --> recyclerViewState
    private val recyclerViewMap by lazy { mutableMapOf<Int, Parcelable?>() }


    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.daily_activity_gold_ranking, 1, false)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()

        binding.ivBack.onceClick {
            finish()
        }

        binding.coinGoldBtn.onceClick {
            // Records the click, then just closes the screen the same way the back button does.
            StatisticsHelper.getHelper().customEventTrack("rankJumpTaskClick", "", mapOf())
            finish()
        }

        binding.rankTitleView.apply {
            setSelected(selectRankType)
            itemClickBlock = { rankType ->
                if (selectRankType != rankType) {
                    // Saved before selectRankType changes so the state is stored under the tab
                    // being left; clicks on the already selected tab skip this and avoid a
                    // refetch.
                    recyclerViewMap[selectRankType] = layoutManager.onSaveInstanceState()
                    selectRankType = rankType
                    // Only fetches here; the scroll position is restored in the rankListLiveData
                    // observer once the list arrives.
                    vm.fetchGoldRankList(selectRankType)
                }
            }
        }

        binding.rankTipBillTv.onceClick {
            RouteDelegate
                .build("/daily_task/gold_bill_new_version")
                .jump()
        }

        binding.tipIv.onceClick {
            StatisticsHelper.getHelper().customEventTrack("rankRuleClick", "", mapOf("window_name" to "金币榜"))
            val build = DialogV6.Builder()
                .apply {
                    // The rules dialog can only be closed by its own controls, not by touching
                    // outside it.
                    cancelOutside = false
                    titleConfig = DialogV6.TitleConfig().apply {
                        text = "规则说明"
                    }
                    contentConfig = DialogV6.ContentConfig().apply {
                        content = "1. 排行榜根据对应时间段内获取的金币数量实时排名。\n" +
                                "2. 排行榜分为周、月、总三个榜。周排行榜每周一零点重置；月排行榜每月一号零点重置；总排行为历史获取的全部金币排行。\n"+
                                "3. 金币获取：可通过绘本闯关、阅读跟读绘本、参与单词闯关、复习游戏、给TOTO喂食、TOTO升级、PK星球获取金币。\n" +
                                "4. 金币消费：可用于购买游戏内道具，太空商店和TOTO房间商店消费，消费金币不影响排名。更多金币消费方式正在升级中，敬请期待~\n\n"
                        gravity = Gravity.LEFT
                    }
                }.build(this)

            build.show()
        }

        StatisticsHelper.getHelper()
            .customEventTrack("rankLayerView", "", mapOf("window_name" to "金币榜"))
    }

    private fun initRecyclerView() {
        binding.rankRv.layoutManager = layoutManager
        binding.rankRv.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        initVM()
        // Observers go first so the results of the fetches in start are received.
        start()
    }

    private fun start() {
        vm.fetchScoreSideInfo()
        vm.fetchGoldRankList(selectRankType)
    }

    private fun initVM() {
        vm.rankListLiveData.observe(this) { list ->
            adapter.submitList(list) {
                // Runs in submitList's commit callback so the restored position applies to the new
                // items. A tab visited for the first time has no entry and keeps the default
                // position. Entries are never removed, so a later emission for the same tab
                // restores the same state again.
                recyclerViewMap[selectRankType]?.let {
                    layoutManager.onRestoreInstanceState(it)
                }
            }
        }

        vm.scoreSideLiveData.observe(this) { data ->
            ImageLoaderManager.getInstance().loadCircleImage(
                data.head_img,
                R.mipmap.daily_home_default_header,
                binding.avatarIv
            )

            // An empty name falls back to a default display label.
            binding.nameTv.text = if (data.name.isNotEmpty()) data.name else "宝贝"
            binding.weekScoreTv.text = "${data.week_score_num}"
            binding.totalScoreTv.text = "${data.total_score_num}"

            binding.rankTipTv.text = data.operateRankStr()
        }

        // Read once from DataManager, not observed, so it does not refresh while the screen is
        // open; a null user shows 0.
        binding.totalGoldTv.text = (DataManager.getUserInfo()?.score_v5 ?: 0).toString()
    }

    /**
     * Builds the rank label, e.g. total 5 and week 5 gives the merged form, total 3 and week 7
     * lists both, only one present shows that one, and neither shows the not-ranked text.
     */
    private fun ScoreSideRspBean.operateRankStr(): String {
        return if (totalRankIsNotEmpty() && weekRankIsNotEmpty()) {
            if (total_rank == week_rank) {
                "周榜、总榜第${total_rank}名"
            } else {
                "周榜第${week_rank}名、总榜第${total_rank}名"
            }
        } else {
            if (totalRankIsNotEmpty()) {
                "总榜第${total_rank}名"
            } else {
                if (weekRankIsNotEmpty()) {
                    "周榜第${week_rank}名"
                } else {
                    "还没有上榜哦"
                }
            }
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this screen to a design width of 812 dp.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true

}
