/*
 * Shows a fixed-size popup holding a three-column grid of options and an image switch, both driven
 * by FmViewModelV6. The grid is filled from the view model's moreData, and tapping a cell hands
 * its position to the view model and then closes the popup. Toggling the switch posts to
 * showImageLiveData and sends a report. Each time the popup is shown, the switch is reset from
 * that live data and the grid is rebound.
 */
package com.sylanix.fm.mvp.v6.pop

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R
import com.sylanix.fm.mvp.v6.FmViewModelV6
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib.widget.popupwindow.BaseCustomPopup
import com.sylanix.lib_common.utils.sys.DensityUtils

class FmMorePopFragment(context: Context, val viewModelV6: FmViewModelV6) :
    BaseCustomPopup(context) {
    private var recycler: RecyclerView? = null
    private var switcher: SwitchCompat? = null
    private val gridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads moreData directly, so its positions must match the list given to the
                // adapter; for example, a group followed by five options lays out as one full
                // header row, then a row of three and a row of two.
                return if (viewModelV6.moreData[position].isGroup) {
                    3
                } else {
                    1
                }
            }
        }
    }
    private val mPopAdapter by lazy {
        PopMoreAdapter(object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                viewModelV6.onMoreItemClick(position)
                dismiss()
            }
        })
    }
    override fun initAttributes() = Unit

    init {
        // The 182 by 230 dp content size is converted to pixels for the current screen density.
        setContentView(
            R.layout.fm_more_pop,
            DensityUtils.dp2px(context, 182f),
            DensityUtils.dp2px(context, 230f)
        )
        setFocusAndOutsideEnable(true)
        createPopup()
    }

    override fun initViews(view: View?) {
        view?.let {
            switcher = it.findViewById(R.id.fm_more_switch)
            recycler = it.findViewById(R.id.fm_more_rv)
        }
        recycler?.let {
            it.layoutManager = gridLayoutManager
            it.addItemDecoration(FmMoreDecoration())
            it.adapter = mPopAdapter
        }
        mPopAdapter.submitList(viewModelV6.moreData)
        // postValue delivers on the main thread later, so showImageLiveData.value may still be old
        // right after a toggle; the report logs yes or no under the key Pictureon.
        switcher?.setOnCheckedChangeListener { _, isChecked ->
            viewModelV6.showImageLiveData.postValue(isChecked)
            viewModelV6.report(
                "FMmoresetting",
                "更多设置",
                mutableMapOf(
                    "Picture" + "on" to if (isChecked) "是" else "否"
                )
            )
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, offsetX: Int, offsetY: Int) {
        super.showAtLocation(parent, gravity, offsetX, offsetY)
        switcher?.let {
            // A null value, before anything was posted, counts as on.
            val defValue: Boolean = viewModelV6.showImageLiveData.value ?: true
            it.isChecked = defValue
        }
        mPopAdapter.notifyDataSetChanged()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
