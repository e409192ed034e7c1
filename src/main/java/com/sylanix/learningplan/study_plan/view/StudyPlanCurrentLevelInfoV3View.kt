/*
 * Shows a level's reading metrics as a vertical list of label/value rows. init inflates the
 * binding, gives the RecyclerView a vertical LinearLayoutManager, an adapter over dataList and a
 * spacing decoration. setData then rebuilds dataList from a LevelListItem and asks the adapter to
 * redraw. The adapter holds the same list object, so rows change only through that list.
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

import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanCurrentLevelInfoLayV3Binding
import com.sylanix.learningplan.new_version.entity.LevelListItem
import com.sylanix.learningplan.study_plan.view.bean.LevelInfoItemBean
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

/**
 * describe:当前等级-等级信息
 */
class StudyPlanCurrentLevelInfoV3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var binding: LpStudyPlanCurrentLevelInfoLayV3Binding
    /**
     * The same instance is handed to RecAdapter in init, so it must be changed in place, never
     * reassigned, or the adapter keeps drawing the old rows.
     */
    private val dataList = ArrayList<LevelInfoItemBean>()
    private var levelInfo: LevelListItem? = null

    init {
        binding = LpStudyPlanCurrentLevelInfoLayV3Binding.inflate(LayoutInflater.from(context), this, true)

        binding.lpLevelInfoRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The gap is read once in pixels and stays fixed for the decoration's lifetime.
        val verticalSpace = resources.getDimensionPixelSize(R.dimen.dp_10)

        binding.lpLevelInfoRecyclerView.adapter = RecAdapter(context, dataList)
        binding.lpLevelInfoRecyclerView.addItemDecoration(ItemDecoration(verticalSpace))
    }

    fun setData(info: LevelListItem) {
        this.levelInfo = info
        info?.run {
            // Clearing first makes repeated calls replace the four rows instead of appending. Null
            // metrics show as empty strings, and the order of these adds is the display order.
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

            // A full refresh is used because the whole list was rebuilt in place.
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

    class RecAdapter(ctx: Context, infoDataList: MutableList<LevelInfoItemBean>) :
        CommonAdapter<LevelInfoItemBean>(ctx, R.layout.lp_study_plan_current_level_info_item_v3, infoDataList) {
        override fun convert(holder: ViewHolder?, t: LevelInfoItemBean?, position: Int) {
            // The label goes to the type view and the value to the content view; with a null
            // holder nothing is bound.
            holder?.setText(R.id.lp_level_info_item_type_tv, t?.type)
            holder?.setText(R.id.lp_level_info_item_content_tv, t?.content)

        }
    }

    class ItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val itemPos = parent.getChildAdapterPosition(view)
            // Every row except the first gets a top offset, so space appears only between rows.
            // Four rows give three gaps of verticalSpaceHeight pixels and none above the first.
            if (itemPos != 0) {
                outRect.top = verticalSpaceHeight
            }
        }
    }

}
