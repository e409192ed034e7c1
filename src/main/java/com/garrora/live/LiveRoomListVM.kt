/*
 * Loads the live-room list and turns taps on rooms into navigation or subscription requests,
 * exposing results through LiveData. loadLiveRoomList fills the list and caches the token that
 * later XiaoET room taps attach. onItemClick sends live rooms to a WeChat route or a XiaoET page,
 * and sends rooms that are not live to subscribeLive, which checks notification permission before
 * calling the repository. Subscribe outcomes and permission refusals share one event stream.
 */
package com.garrora.live

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.live.data.LiveRoom
import unnamed.LiveSubscribeRequest

class LiveRoomListVM : BaseViewModel<LiveRoomListRepo>() {
    private val _liveRoomList = MutableLiveData<List<LiveRoom>>()
    val liveRoomList: LiveData<List<LiveRoom>> = _liveRoomList

    private val _event = MutableLiveData<LiveRoomListEvent>()
    val event: LiveData<LiveRoomListEvent> = _event

    private val _wxUnInstallEvent = MutableLiveData<Int>()
    val wxUnInstallEvent: LiveData<Int> = _wxUnInstallEvent

    override fun initRepository(): LiveRoomListRepo {
        return LiveRoomListRepo()
    }

    /**
     * Token and expiry from the last load that returned data; stays null until then and is not
     * cleared by a later empty load.
     */
    private var _tokenInfo : Pair<String/*token*/, Long/*过期时间*/>? = null
    val tokenInfo : Pair<String/*token*/, Long/*过期时间*/>?
        get() = _tokenInfo
    fun loadLiveRoomList() {
        dispatchLaunch(
            block = {
                val response = mRepository.getLiveRoomList().await()
                if (response != null) {
                    _tokenInfo = Pair(response.token, response.expire_time)
                    _liveRoomList.postValue(response.live_rooms)
                } else {
                    // When no data comes back, an empty list is posted so observers still get a
                    // value.
                    _liveRoomList.postValue(emptyList())
                }
            }
        )
    }


    fun onItemClick(data: LiveRoom, position: Int) {

        // Live rooms that are neither Tencent nor XiaoET are ignored; every room that is not live
        // goes to subscription.
        if (data.isLiving) {
            if (data.isTencentLive) {
                // Without WeChat installed only the room id is posted, leaving the screen to
                // decide what to show.
                if (!DataManagerV5.isWeChatInstalled()) {
                    //点击直播时，没有装微信，则走不同逻辑
                    _wxUnInstallEvent.postValue(data.id)
                } else {
                    ARouter.getInstance().build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3206)
                        .withString("WECHAT_PARAM_1", data.url ?: "").navigation()
                }
            } else if (data.isXiaoETLive) {
                //小鹅直播
                data.token = _tokenInfo?.first
                // The room is handed to the page as JSON, so the token must be set on it before
                // serialising.
                val json = GsonUtil.getInstance().toJson(data)
                ARouter.getInstance().build("/study/xiao_e_live")
                    .withString("data",json).navigation()
            }
        } else {
            subscribeLive(data, position)
        }

    }

    private fun subscribeLive(data: LiveRoom, position: Int) {
        //如果未开播，则走订阅逻辑
        val isEnabled: Boolean = NotificationManagerCompat.from(AppContext.get())
            .areNotificationsEnabled()

        // The subscribe request is made only with notifications enabled; otherwise the position is
        // posted so the screen can ask for permission.
        if (!isEnabled) {
            //未开启推送权限，走开启推送权限逻辑
            _event.postValue(LiveRoomListEvent.PushPermissionDeclined(position))
        } else {
            //已开启推送权限，则走订阅流程
            dispatchLaunch(block = {
                val liveSubscribe = mRepository.liveSubscribe(
                    LiveSubscribeRequest(
                        DataManagerV5.getMemberId(),
                        data.id,
                        1
                    )
                )
                _event.postValue(
                    LiveRoomListEvent.SubscribeResult(
                        liveSubscribe.msg ?: "订阅失败",
                        liveSubscribe.isSuccess(),
                        1,
                        position
                    )
                )
            })

        }
    }

}
