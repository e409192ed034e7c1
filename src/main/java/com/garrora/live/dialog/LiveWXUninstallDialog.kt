/*
 * Shows a full-screen popup built from a fixed layout; it records a tracking event when created
 * and can only be closed with its close icon. The companion show method builds it with back press
 * and outside touches disabled. The stream id and page label passed in are kept only so they can
 * go into that event's properties.
 */
package com.garrora.live.dialog

import android.content.Context
import android.view.View
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R

class LiveWXUninstallDialog(
    context: Context,
    private val liveStreamId: Int,
    private val currentPage: String
) : FullScreenPopupView(context) {

    private val viewClose: View by lazy { findViewById(R.id.iv_close) }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_live_wx_uninstall
    }

    override fun onCreate() {
        super.onCreate()

        // The event is sent each time onCreate runs, with the stream id and the caller's page
        // label as its properties.
        SensorStatisticsHelper.addPoint(
            SensorPoints.livestreamNowechatPopShow,
            mapOf("livestream_ID" to liveStreamId, "currentPage" to currentPage)
        )

        // No other control is wired up, so this icon is the only way to dismiss.
        viewClose.onceClick {
            dismiss()
        }
    }

    companion object {

        /**
         * Ready-made values for currentPage; they are sent as-is in the tracking event.
         */
        const val CURRENT_PAGE_HOME = "首页"
        const val CURRENT_PAGE_LIVE_LIST = "直播列表"

        fun show(context: Context, liveStreamId: Int, currentPage: String): LiveWXUninstallDialog {
            // The cast is valid because asCustom receives a LiveWXUninstallDialog.
            return (XPopup.Builder(context).isViewMode(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    LiveWXUninstallDialog(
                        context,
                        liveStreamId,
                        currentPage
                    )
                ).show() as LiveWXUninstallDialog)
        }
    }
}
