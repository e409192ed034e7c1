/*
 * Shows live rooms in a horizontally scrolling list and turns view-model events into UI. Rooms
 * from vm.liveRoomList are copied into dataList, which the adapter also holds, and button clicks
 * on a room go back to vm.onItemClick. The view model replies through event (permission declined,
 * or a subscribe result) and wxUnInstallEvent; each reply becomes a dialog, a toast or a reload.
 * Analytics points are sent for the page, the back button and the permission dialog. Screen sizes
 * scale from an 812dp-wide design.
 */
package com.garrora.live

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.igexin.sdk.PushManager
import com.garrora.live.adapter.LiveRoomListAdapter
import com.garrora.live.data.LiveRoom
import com.garrora.live.dialog.LiveSubscribeDialog
import com.garrora.live.dialog.LiveWXUninstallDialog
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityLiveRoomListBinding

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 直播列表页
 **/
class LiveRoomListActivity : UIBaseVBActivity<FlowActivityLiveRoomListBinding, LiveRoomListVM>(), CustomAdapt {

    /**
     * The adapter holds this same list, so every update changes it in place and then notifies the
     * adapter.
     */
    private val dataList = mutableListOf<LiveRoom>()
    private val rvAdapter: LiveRoomListAdapter by lazy {
        LiveRoomListAdapter(this, dataList).apply {
            // The lambda reads vm only when a button is pressed, after the activity is set up.
            onButtonClickListener = { liveRoom, action ->
                vm.onItemClick(liveRoom, action)
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        val layoutConfig = LayoutConfig()
        layoutConfig.contentLayoutId = R.layout.flow_activity_live_room_list
        layoutConfig.themeModel = 2
        return layoutConfig
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Only tablets change constraints here; phones keep the constraints from the layout file.
        if (ScreenUtil.isTableDevice(this)) {
            (binding.rvContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = 0 //上下直接填满屏幕
            }
        }
        binding.ivBack.onceClick {
            // The back button is not tied to any room, so the room ID is sent empty.
            SensorStatisticsHelper.addPoint(SensorPoints.livestreamListPageLiveClick, mapOf(
                "livestream_ID" to "" ,
                "button_name" to "返回"
            ))
            finish()
        }
        binding.rvContent.adapter = rvAdapter
        binding.rvContent.layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )
        // Each item gets equal left and right spacing. With exactly two rooms it is 30dp per side,
        // giving 60dp between them; otherwise it is 15dp per side.
        binding.rvContent.addItemDecorationOffsets { rect, _, parent, _ ->
            val size = parent.adapter?.itemCount ?: 0
            val spacing = if (size == 2) {
                30f.dpToPx
            } else {
                15f.dpToPx
            }
            rect.set(spacing, 0, spacing, 0)
        }

        SensorStatisticsHelper.addPoint(SensorPoints.livestreamListPage, mapOf())
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Each emission replaces the whole list and redraws every row.
        vm.liveRoomList.observe(this) {
            dataList.clear()
            dataList.addAll(it)
            rvAdapter.notifyDataSetChanged()
        }
        vm.event.observe(this) {
            when (it) {
                is LiveRoomListEvent.PushPermissionDeclined -> {
                    showPerMissionDialog()
                }
                is LiveRoomListEvent.SubscribeResult -> {
                    if (it.isSucceed) {
                        val dataSize = dataList.size
                        // A success whose position falls outside the current list cannot be
                        // applied to a row. It is handled like a failure: the list reloads and the
                        // message is shown.
                        if (it.position < 0 || it.position >= dataSize) {
                            vm.loadLiveRoomList()
                            ToastUtil.show(this, it.msg)
                            return@observe
                        }
                        // The room is marked locally and only its row is refreshed, with no
                        // reload.
                        dataList[it.position].isSubscribed = true
                        rvAdapter.notifyItemChanged(it.position)
                        subscribeSucceedDialog(dataList[it.position])
                    } else {
                        // After a failed subscribe, the list is reloaded from the view model,
                        // replacing any local state.
                        vm.loadLiveRoomList()
                        ToastUtil.show(this, it.msg)
                    }
                }
            }
        }
        vm.wxUnInstallEvent.observe(this) {
            LiveWXUninstallDialog.show(this, it, "直播列表")
        }
        // The first load is started only after all observers are attached.
        vm.loadLiveRoomList()
    }

    private fun showPerMissionDialog() {
        // The first lambda is the confirm action, which opens notification settings through the
        // push SDK; the trailing lambda is cancel. Both report which button was pressed.
        LiveSubscribeDialog.showPermissionDecline(this, {
            PushManager.getInstance().openNotification(this)
            SensorStatisticsHelper.addPoint(SensorPoints.livestreamAuthorizationPopClick, mapOf(
                "button_name" to "马上开启"
            ))
        }) {
            SensorStatisticsHelper.addPoint(SensorPoints.livestreamAuthorizationPopClick, mapOf(
                "button_name" to "取消"
            ))
        }
        // The dialog-shown point is recorded as soon as the dialog is requested, separately from
        // the click points.
        SensorStatisticsHelper.addPoint(SensorPoints.livestreamAuthorizationPop, mapOf())
    }

    private fun subscribeSucceedDialog(liveRoom: LiveRoom) {
        LiveSubscribeDialog.showSubscribeSucceed(this, liveRoom.name)
    }

    /**
     * Because isBaseOnWidth returns true, the 812dp design size is matched against the screen
     * width.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
