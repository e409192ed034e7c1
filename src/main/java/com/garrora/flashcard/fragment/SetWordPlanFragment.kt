/*
 * Lets the user pick a dictionary entry and a count from two vertical picker lists, then saves
 * them through the activity-scoped ReciteWordMainViewModel. Each picker's selection listener
 * recolours the centred item and records its index in levelPosition or countPosition.
 * onSureClicked reads both indexes back through the adapters and submits them. onResume moves both
 * pickers to the plan the view model already holds. The root view, the cancel button and a
 * successful save all call onSetCancelClicked.
 */
package com.garrora.flashcard.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.library.new_version.entity.DictData
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardFragmentSetPlanBinding
import com.garrora.flashcard.recite.words.ReciteWordMainViewModel
import com.sylanix.learningplan.planconfig.view.PickerLayoutManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetWordPlanFragment: BaseVBFragment<FlashcardFragmentSetPlanBinding>() {

    /**
     * These are the indexes last reported by each picker. They stay 0 until a selection event or
     * onResume changes them, so pressing Sure without scrolling submits the first item of each
     * list.
     */
    private var levelPosition = 0
    private var countPosition = 0
    /**
     * These are kept so the next selection can restore the old item's colour before it highlights
     * the new one.
     */
    private var lastSelectLevelView: TextView? = null
    private var lastSelectCountView: TextView? = null

    /**
     * The view model is scoped to the activity, so its state, such as planLiveData, is shared with
     * anything else that asks the same activity for it.
     */
    private val vm by lazy {
        ViewModelProvider(requireActivity())[ReciteWordMainViewModel::class.java]
    }

    /**
     * The list keeps only entries from getBookConfig with more than 50 words, so an entry with
     * exactly 50 is left out. A null config gives an empty list.
     */
    private val levelAdapter by lazy {
        val list = ArrayList<DictData>()
        vm.getBookConfig()?.forEach {
            if (it.wordNum > 50){
                list.add(it)
            }
        }
        ItemCountAdapter(requireActivity(), list)
    }

    override fun getContentLayoutId(): Int = R.layout.flashcard_fragment_set_plan

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvLevel.apply {
            adapter = levelAdapter
            val layoutManager = PickerLayoutManager(context, binding.rvLevel, RecyclerView.VERTICAL, false, 5, 1f, true)
            layoutManager.setOnSelectedViewListener { child, position ->
                if (child?.id == R.id.date_picker_tv) {
                    if (child is TextView) {
                        val childTv = child as TextView
                        lastSelectLevelView?.setTextColor(Color.parseColor("#ff685942"))
                        childTv.setTextColor(Color.parseColor("#FFFFFFFF"))
                        lastSelectLevelView = childTv
                    }
                }
                // The index is stored even when the child is not the expected TextView, so only
                // the highlight depends on the view type.
                levelPosition = position
            }
            setLayoutManager(layoutManager)
        }

        binding.rvCount.apply {
            adapter = countAdapter
            val layoutManager = PickerLayoutManager(context, binding.rvCount, RecyclerView.VERTICAL, false, 5, 1f, true)
            layoutManager.setOnSelectedViewListener { child, position ->
                if (child?.id == R.id.date_picker_tv) {
                    if (child is TextView) {
                        val childTv = child as TextView
                        lastSelectCountView?.setTextColor(Color.parseColor("#ff685942"))
                        childTv.setTextColor(Color.parseColor("#FFFFFFFF"))
                        lastSelectCountView = childTv
                    }
                }
                countPosition = position
            }
            setLayoutManager(layoutManager)
        }

        // A tap anywhere on the root, like the cancel button, goes to onSetCancelClicked without
        // saving anything.
        onceClick(binding.root){
            vm.onSetCancelClicked()
        }

        onceClick(binding.btnCancel){
            vm.onSetCancelClicked()
        }

    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        onceClick(binding.btnSure){
            onSureClicked()
        }
    }

    private fun onSureClicked(){
        val selectLevel = levelAdapter.getItemData(levelPosition)
        val selectCount = countAdapter.getItemData(countPosition)
        // The result LiveData is observed with this fragment as owner. True takes the same path as
        // cancel, and false shows a failure toast.
        vm.settingClick(selectLevel, selectCount).observe(this) {
            if (it){ //成功，关闭
                vm.onSetCancelClicked()
            }else{
                ToastUtil.show(requireActivity(), "计划设置失败")
            }
        }
        // The tracking event is sent as soon as the request starts, before its result arrives. A
        // missing selection is sent as an empty string.
        StatisticsHelper.getHelper().customEventTrack("wordRecitePlanSelect", "背单词计划选择",
            mapOf(
                "level" to (selectLevel?.dictName ?: ""),
                "task_name" to (selectCount?.toString() ?: "")
            ));
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            //遍历adapter数据，选中默认的position
            delay(50)
            // If no plan has loaded yet, neither picker moves.
            val planInfo = vm.planLiveData.value ?: return@launch
            // The entry is found by matching dictCode to plan_cid. An index of -1, for example
            // when the plan's entry was filtered out, leaves the picker where it is.
            var index = levelAdapter.datas.indexOfFirst {
                it.dictCode == planInfo.plan_cid
            }
            if (index != -1) {
                levelPosition = index
                binding.rvLevel.smoothScrollToPosition(levelPosition)
            }

            // The index variable is reused for the count lookup, which compares each list value
            // with plan_count.
            countAdapter.datas.indexOfFirst {
                it == planInfo.plan_count
            }.also {
                index = it
            }
            if (index != -1) {
                countPosition = index
                binding.rvCount.smoothScrollToPosition(countPosition)
            }

        }

    }

    /**
     * This is declared below its use in onViewCreated, but because it is lazy it is first built
     * there from getPlanCountList.
     */
    private val countAdapter by lazy {
        ItemAdapter(requireActivity(), vm.getPlanCountList())
    }

}
