/*
 * Drives an ActivityEntranceView from BannerDiv data. setData shows or hides the view, sets its
 * icon and click handler, and then refreshUIStatus shows a dot while any banner picture is not yet
 * clicked.
 */
package com.garrora.studyflow.delegate

import android.view.View

import com.sylanix.businesslib.data.BannerDiv
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.visible
import com.garrora.studyflow.view.ActivityEntranceView

class ActivityHunImpl(private val mainView: ActivityEntranceView) : IActivityHub<BannerDiv> {
    private var listener: ActivityHubListener<BannerDiv>? = null
    private var bannerData: BannerDiv? = null

    init {
        // The entrance starts hidden until setData gets showable data.
        hide()
    }

    override fun setData(data: BannerDiv) {
        bannerData = data

        // The view shows only when show equals 1 and the banner picture list is non-empty.
        if (data.show != 1 || data.banner_pic == null || data.banner_pic.isEmpty()) {
            hide()
        } else {
            mainView.visible()
            mainView.setIcon(
                data.activity_entrance_icon?.type ?: "",
                data.activity_entrance_icon?.url ?: ""
            )
            refreshUIStatus()
        }

        // The click handler is set even when the view is hidden, and it passes the latest data to
        // the listener.
        mainView.onceClick {
            listener?.onActivityHubClick(data)
        }
    }

    override fun setListener(listener: ActivityHubListener<BannerDiv>) {
        this.listener = listener
    }

    override fun refreshUIStatus() {
        if (bannerData == null) {
            hide()
            return
        }
        //默认隐藏
        mainView.setDotVisible(false)
        val data = bannerData ?: return
        val pics = data.banner_pic?: return
        // One unclicked picture is enough to show the dot, so the loop stops at the first one.
        for (pic in pics) {
            //代表没有点，显示点点
            if (!pic.isClicked()) {
                mainView.setDotVisible(true)
                break
            }
        }
    }

    override fun hide() {
        mainView.visibility = View.GONE
    }


}
