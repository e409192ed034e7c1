/*
 * Popup window, fixed at 160×204 dp, that lists shutdown-timer choices held by the view model. The
 * init block sets the layout, size and focus/outside-touch setting before createPopup. initViews
 * connects the list to the adapter. Every showAtLocation call resubmits viewModelV6.shutDownTimes,
 * so the list reflects the current selection each time. A tap passes the row position to
 * onShutDownTimeClick and then closes the popup.
 */
package com.sylanix.fm.mvp.v6.pop

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R
import com.sylanix.fm.mvp.v6.FmViewModelV6
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib.widget.popupwindow.BaseCustomPopup
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * 选择时长
 */
class FmChangeTimePop(context: Context, val viewModelV6: FmViewModelV6) : BaseCustomPopup(context) {

    private var recyclerView: RecyclerView? = null

    /**
     * Created lazily on first use, which happens in initViews.
     */
    private val mAdapter: ChangeTimeAdapter by lazy {
        ChangeTimeAdapter().apply {
            this.setOnItemClickListener(object : BaseListAdapter.OnListItemClickListener {
                override fun onListItemClick(position: Int) {
                    viewModelV6.onShutDownTimeClick(position)
                    this@FmChangeTimePop.dismiss()
                }
            })
        }
    }


    init {
        setContentView(R.layout.fm_change_time_pop, DensityUtils.dp2px(context, 160.toFloat()), DensityUtils.dp2px(context, 204.toFloat()))
        setFocusAndOutsideEnable(true)
        createPopup()
    }

    override fun initAttributes() {}
    override fun initViews(view: View?) {
        recyclerView = view?.findViewById(R.id.time_list)
        recyclerView?.apply {
            this.adapter = mAdapter
            addItemDecoration(ChangeTimeDecoration())
            this.layoutManager = LinearLayoutManager(this.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, offsetX: Int, offsetY: Int) {
        super.showAtLocation(parent, gravity, offsetX, offsetY)
        // The list is submitted after the popup is already showing, not once during setup.
        mAdapter.submitList(viewModelV6.shutDownTimes)
    }
}
