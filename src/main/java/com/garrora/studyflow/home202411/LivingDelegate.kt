/*
 * Drives the home page's two live-stream entrances from a LiveListResponse: a list icon that
 * animates while a room is live, and a floating room entrance. setLivingData is the entry point.
 * It cancels timers and resets both views, then refreshUIStatus picks rooms and posts runnables
 * that revert each view at the room's end time. Clicks go to the live list, to WeChat or to the
 * in-app player, based on the room stored in the floating view's tag. Closing the floating view
 * stores today's date, which suppresses the entrance until the date changes.
 */
package com.garrora.studyflow.home202411

import android.text.TextUtils
import android.view.View
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.getDrawableFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.GsonUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.live.data.LiveListResponse
import com.garrora.live.data.LiveRoom
import com.garrora.live.dialog.LiveWXUninstallDialog
import com.garrora.live.view.LiveEntranceView
import com.garrora.studyflow.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

class LivingDelegate(
    private val listEnterView: SVGAImageView,
    private val liveEnterView: LiveEntranceView
) {
    /**
     * Last response passed to setLivingData; when it is null, both entrances stay at their reset
     * state.
     */
    private var data: LiveListResponse? = null
    /**
     * Both runnables are created once and reused, so removeCallbacks in setLivingData targets the
     * same instances that were posted.
     */
    private val changeListStatusRunnable: ChangeListStatusRunnable
    private val dismissLiveEnterRunnable: DismissLiveEnterRunnable
    /**
     * Decoded animation cached after the first successful parse.
     */
    private var svgaVideoEntity: SVGAVideoEntity? = null

    init {
        liveEnterView.closeView.onceClick {
            // 需求: 点击关闭之后当天不再显示直播间入口
            liveEnterView.visibility = View.GONE
            // refreshLiveEnterView compares this stored date with today and skips the floating
            // entrance when they match.
            MMKVStore.setValue(SP_KEY_LAST_CLOSE_ENTER_DATE, getCurrentDate())
            SensorStatisticsHelper.addPoint(SensorPoints.livestreamPopClick, mapOf("button_name" to "取消"))
        }

        listEnterView.setOnClickListener {
            RouteDelegate.build("/study/live_list")
                .withInt("fromType", 1)
                .jump()
            SensorStatisticsHelper.addPoint(SensorPoints.livestreamClick, mapOf<String, Any>())
        }

        // The room comes from the tag set in refreshLiveEnterView; without one the click is
        // ignored.
        liveEnterView.onceClick { liveEnterView ->
            val roomInfo = liveEnterView.tag as? LiveRoom ?: return@onceClick
            SensorStatisticsHelper.addPoint(SensorPoints.livestreamPopClick, mapOf("button_name" to "进入", "livestream_Type" to if(roomInfo.isTencentLive) "视频号" else "小鹅通" ))
            if (roomInfo.isTencentLive) {
                // Tencent rooms need WeChat; when it is not installed, a dialog is shown instead
                // of navigating.
                if (!DataManagerV5.isWeChatInstalled()) {
                    LiveWXUninstallDialog.show(liveEnterView.context, roomInfo.id, "首页")
                    return@onceClick
                }
                ARouter.getInstance().build("/socialize/main")
                    .withInt("SOCIALIZE_TYPE_KEY", -3206)
                    .withString("WECHAT_PARAM_1", roomInfo.url ?: "")
                    .navigation()
            } else if(roomInfo.isXiaoETLive) {
                // The whole tagged LiveRoom is sent as JSON, including the token copied onto it in
                // refreshLiveEnterView.
                val janusToken = GsonUtil.getInstance().toJson(liveEnterView.tag)
                ARouter.getInstance().build("/study/xiao_e_live")
                    .withString("data", janusToken)
                    .navigation()
            }
        }

        this.changeListStatusRunnable = ChangeListStatusRunnable(WeakReference(listEnterView))
        this.dismissLiveEnterRunnable = DismissLiveEnterRunnable(WeakReference(liveEnterView))
    }

    fun setLivingData(data: LiveListResponse?) {
        // Cancels a pending dismissal from an earlier response before the new data is applied.
        liveEnterView.removeCallbacks(dismissLiveEnterRunnable)
        listEnterView.removeCallbacks(changeListStatusRunnable)
        this.data = data
        // A static icon and a hidden floating entrance are the baseline; refreshUIStatus only adds
        // animation and display on top of it.
        listEnterView.setImageDrawable(getDrawableFromResource(R.mipmap.flow_live_entrance_icon))
        listEnterView.visibility = View.VISIBLE
        hide()
        refreshUIStatus()
    }

    private fun refreshUIStatus() {
        if (data == null) return
        // 根据直播间的结束时间更新直播列表入口状态
        // 展示直播间浮窗入口及倒计时
        resetListEnterView()
        refreshLiveEnterView()
    }

    private fun refreshLiveEnterView() {
        if (TextUtils.equals(
                getCurrentDate(),
                MMKVStore.getValue(
                    SP_KEY_LAST_CLOSE_ENTER_DATE, ""
                )
            )
        ) {
            // 不展示
            return
        }

        // Only the first room that is both live and flagged for the floating window is shown; any
        // other rooms are ignored.
        data?.live_rooms?.firstOrNull {
            it.isLiving && it.isFloatWindow
        }?.let {
            // The response-level token is copied onto the room so the click handler can forward
            // it.
            liveEnterView.tag = it.apply { token = data?.token }
            liveEnterView.setData(it.cover)
            liveEnterView.visibility = View.VISIBLE

            // end_time minus the response timestamp is multiplied by 1000 because postDelayed
            // takes milliseconds. For example, 1000 and 940 give 60000 ms. A missing timestamp
            // counts as 0.
            val restTime = (it.end_time - (data?.timestamp ?: 0L)) * 1000
            liveEnterView.postDelayed(dismissLiveEnterRunnable, restTime)

            SensorStatisticsHelper.addPoint(SensorPoints.livestreamPopView, mapOf("livestream_ID" to it.id, "livestream_Type" to if(it.isTencentLive) "视频号" else "小鹅通" ))
        }
    }

    private fun parseSvga(view: SVGAImageView) {
        // Reuses the cached entity instead of decoding the asset again.
        if (svgaVideoEntity != null) {
            view.setVideoItem(svgaVideoEntity)
            view.startAnimation()
        } else {
            SVGAParser.shareParser()
                .decodeFromAssets("svga/flow_live_entrance_svga.svga", object :
                    SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaVideoEntity = videoItem
                        view.setVideoItem(svgaVideoEntity)
                        view.startAnimation()
                    }

                    // On a decode failure the list view keeps the static icon set in
                    // setLivingData.
                    override fun onError() {
                    }
                })
        }
    }

    private fun resetListEnterView() {
        // Any live room animates the list icon, whether or not it has the floating-window flag;
        // the runnable restores the static icon at that room's end time.
        data?.live_rooms?.firstOrNull {
            it.isLiving
        }?.let {
            parseSvga(listEnterView)
            val restTime = (it.end_time - (data?.timestamp ?: 0L)) * 1000
            liveEnterView.postDelayed(changeListStatusRunnable, restTime)
        }
    }

    private fun hide() {
        liveEnterView.visibility = View.GONE
    }

    private fun getCurrentDate(): String {
        // The date uses the device's default time zone, so the close suppression ends at local
        // midnight.
        return SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
    }

    companion object {
        const val SP_KEY_LAST_CLOSE_ENTER_DATE = "sp_key_last_show_enter_date"
    }
}
