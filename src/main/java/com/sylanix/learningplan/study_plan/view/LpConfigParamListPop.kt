/*
 * An attached XPopup panel that lists IParamPopItem rows and highlights the selected one. The
 * caller must call setContentData before the popup is shown, because onCreate builds the adapter
 * over dataList and scrolls to the selected row only once. Tapping a row moves the highlight,
 * reports the position to the OnItemClickListener and rebinds all rows.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.learningplan.R
import com.sylanix.learningplan.study_plan.view.bean.IParamPopItem
import com.sylanix.learningplan.study_plan.view.bean.ParamPopItemBean
import com.sylanix.lib.widget.roundview.RoundRelativeLayout
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.lxj.xpopup.core.AttachPopupView

class LpConfigParamListPop(ctx: Context) : AttachPopupView(ctx) {
    private var recyclerView: RecyclerView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lp_config_param_pop_view
    }

    /**
     * setContentData fills this with the caller's items, so later changes to the caller's list do
     * not reach the popup.
     */
    private var dataList = ArrayList<IParamPopItem>()

    /**
     * The row highlighted by RecAdapter; it is replaced by setContentData and by each row tap.
     */
    private var currentSelectPosition = 0

    private var itemClickLis: OnItemClickListener? = null


    fun setContentData(data: List<IParamPopItem>, selectPosition: Int) {
        currentSelectPosition = selectPosition
        dataList.clear()
        dataList.addAll(data)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(lis: OnItemClickListener) {
        itemClickLis = lis
    }


    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.lp_popup_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = RecAdapter(context, dataList)
        // Brings the selected row into view when the panel first opens.
        recyclerView?.scrollToPosition(currentSelectPosition)

    }

    private fun testData() {

        for (i in 0..10) {
            val itemBean = ParamPopItemBean("$i", "Level ${'A' + i}", i == 5)
            dataList.add(itemBean)
        }
        recyclerView?.adapter?.notifyDataSetChanged()

    }


    inner class RecAdapter(ctx: Context, dataList: List<IParamPopItem>) :
        CommonAdapter<IParamPopItem>(ctx, R.layout.lp_config_param_pop_item_view, dataList) {

        /**
         * A null holder skips the row entirely; a null item skips styling but still gets the click
         * handler.
         */
        override fun convert(holder: ViewHolder?, t: IParamPopItem?, position: Int) {
            if (holder == null) {
                return
            }

            if (t != null) {
                holder.setText(R.id.lp_param_pop_content_tv, t.getContentShow())
                holder.setVisible(R.id.lp_param_pop_recommend_iv, t.isRecommend())
                val itemRound = holder.getView(R.id.lp_param_pop_item_lay) as RoundRelativeLayout
                var bgColor = Color.parseColor("#ECF0FF")
                var textColor = Color.parseColor("#5F74B4")
                // The selected row gets the filled background with white text; other rows use the
                // light background.
                if (currentSelectPosition == position) {
                    bgColor = Color.parseColor("#92B1FE")
                    textColor = Color.parseColor("#FFFFFF")
                }
                holder.setTextColor(R.id.lp_param_pop_content_tv, textColor)
                itemRound.delegate.setBackgroundColor(bgColor)
            }

            holder.itemView.setOnClickListener {
                // The field is updated before notifyDataSetChanged, so the rebind moves the
                // highlight to the tapped row.
                currentSelectPosition = position
                itemClickLis?.onItemClick(position)
                notifyDataSetChanged()
            }
        }

    }
}
