/*
 * Renders a level's metrics as spaced label/value rows in a vertical RecyclerView. init inflates
 * the binding, attaches a linear layout manager, an adapter over dataList and the gap decoration.
 * setData fills dataList with four fixed rows and triggers a redraw. It matches the V3 view but
 * takes its spacing dimension from another module's R and uses a different row layout.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.R
import com.sylanix.learningplan.databinding.LpStudyPlanCurrentLevelInfoLayBinding
import com.sylanix.learningplan.new_version.entity.LevelListItem
import com.sylanix.learningplan.study_plan.view.bean.LevelInfoItemBean
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

/**
 * describe:当前等级-等级信息
 */
class StudyPlanCurrentLevelInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var binding: LpStudyPlanCurrentLevelInfoLayBinding
    /**
     * The adapter keeps a reference to this exact list, so updates must mutate it rather than
     * replace it.
     */
    private val dataList = ArrayList<LevelInfoItemBean>()
    private var levelInfo: LevelListItem? = null

    init {
        binding = LpStudyPlanCurrentLevelInfoLayBinding.inflate(LayoutInflater.from(context), this, true)

        binding.lpLevelInfoRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // This dimension comes from the businesslib R class, while the row layout and ids below
        // come from the learningplan R.
        val verticalSpace = resources.getDimensionPixelSize(R.dimen.dp_10)

        binding.lpLevelInfoRecyclerView.adapter = RecAdapter(context, dataList)
        binding.lpLevelInfoRecyclerView.addItemDecoration(ItemDecoration(verticalSpace))
    }

    fun setData(info: LevelListItem) {
        this.levelInfo = info
        info?.run {
            // The list is emptied before the adds, so each call leaves exactly four rows in the
            // order shown. A null lexile, curriculum or Cambridge value becomes an empty string.
            dataList.clear()
            dataList.add(
                LevelInfoItemBean("蓝思值", lexileScale ?: "")
            )
            dataList.add(
                LevelInfoItemBean("新课标", newCurriculum ?: "")
            )
            dataList.add(
                LevelInfoItemBean("剑桥", cambridge ?: "")
            )
            dataList.add(
                LevelInfoItemBean("累计阅读量", getTWordNum())
            )

            // The adapter is notified of everything because the rows were replaced wholesale.
            binding.lpLevelInfoRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun testFun(){
        dataList.add(
            LevelInfoItemBean("蓝思值", "16L-130L")
        )
        dataList.add(
            LevelInfoItemBean("新课标", "初中毕业")
        )
        dataList.add(
            LevelInfoItemBean("剑桥", "PET")
        )
        dataList.add(
            LevelInfoItemBean("阅读词汇量", "15万")
        )

        binding.lpLevelInfoRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Each row uses the non-V3 item layout, referenced through the fully qualified learningplan R
     * because the imported R is the businesslib one.
     */
    class RecAdapter(ctx: Context, infoDataList: MutableList<LevelInfoItemBean>) :
        CommonAdapter<LevelInfoItemBean>(ctx, com.sylanix.learningplan.R.layout.lp_study_plan_current_level_info_item, infoDataList) {
        override fun convert(holder: ViewHolder?, t: LevelInfoItemBean?, position: Int) {
            holder?.setText(com.sylanix.learningplan.R.id.lp_level_info_item_type_tv, t?.type)
            holder?.setText(com.sylanix.learningplan.R.id.lp_level_info_item_content_tv, t?.content)

        }
    }

    class ItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val itemPos = parent.getChildAdapterPosition(view)
            // Only rows after the first get a top margin, giving n - 1 gaps for n rows, for
            // example three gaps for the four rows setData builds.
            if (itemPos != 0) {
                outRect.top = verticalSpaceHeight
            }
        }
    }

}
