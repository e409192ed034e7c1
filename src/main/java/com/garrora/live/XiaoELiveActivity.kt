/*
 * Hosts a live-room web page inside the activity. A JSON string injected before setup is parsed
 * lazily into a LiveRoom, whose url and token drive an embedded XiaoEWeb and whose icon list
 * becomes a column of clickable images. Each image carries its Icon as the view tag, and onClick
 * reads that tag to route to shop, social or customer-service pages. Analytics points record page
 * entry in onStart and button clicks with the seconds elapsed since the latest onStart. The web
 * instance receives resume, pause and destroy calls, and it stays null when no room was parsed.
 */
package com.garrora.live

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.restreminder.RestReminderHelper
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.garrora.live.data.Icon
import com.garrora.live.data.LiveRoom
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityXiaoELiveBinding
import com.xiaoe.shop.webcore.core.XEToken
import com.xiaoe.shop.webcore.core.XiaoEWeb
import com.xiaoe.shop.webcore.core.utils.XiaoEWebExtensions

class XiaoELiveActivity : UIBaseVBActivity<FlowActivityXiaoELiveBinding, NoneViewModel>(), View.OnClickListener {
    companion object {
        //请求小e进入客服页面的返回code
        const val REQUEST_CODE_FOR_CUSTOMER = 0x3e9
    }

    /**
     * Null until initView builds it. Every lifecycle forward uses ?., so those forwards do nothing
     * when setup was skipped.
     */
    private var xiaoEWeb: XiaoEWeb? = null
    private val logTag = "XiaoELiveActivity"

    //进入页面时间
    private var startTime = System.currentTimeMillis()

    // 直播间信息的json
    @JvmField
    var liveRoomInfoString: String? = ""

    // 直播间信息
    private val liveRoomInfo: LiveRoom? by lazy {
        // The lazy value is computed once, on first read, so liveRoomInfoString must be assigned
        // before then and later changes are ignored. A parse exception is reported through
        // StatisticsRecord with its message and becomes null.
        try {
            GsonUtil.getInstance().fromJson<LiveRoom?>(liveRoomInfoString, LiveRoom::class.java)
        } catch (e: Exception) {
            StatisticsRecord("$logTag:${e.message}")
            null
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        RestReminderHelper.exclude(this)
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig().apply {
        contentLayoutId = R.layout.flow_activity_xiao_e_live
        themeModel = 2
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // All setup is gated on a parsed room. Without one, no web view, icons or close listener
        // are created.
        if (liveRoomInfo != null) {
            // Registered on the shared XiaoEWebExtensions instance before loadUrl, so the dialog
            // callback is in place for the first page load.
            XiaoEWebExtensions.getInstance().setmSslErrorCallback(XiaoESslErrorCallback(this))
            xiaoEWeb = XiaoEWeb.with(this@XiaoELiveActivity)
                .setWebParent(binding.flLiveWebviewContainer) //  你的 WebView 容器，必填项。
                .useDefaultUI() //  使用应用的 UI 配置。
                .useDefaultTopIndicator() //  使用默认的进度条。
                .buildWeb().loadUrl(liveRoomInfo?.url ?: "")
            // The !! cannot throw here, because the lazy value was checked non-null above and
            // never changes afterwards.
            xiaoEWeb?.sync(XEToken("xe_sdk_token", liveRoomInfo!!.token))

            // 生成漂浮 View
            liveRoomInfo?.icon?.forEach {
                createActionView(it)
            }

            // 预留一个位置
            if ((liveRoomInfo?.icon?.size ?: 0) >= 3) {
                // The empty img means no image is loaded, and the listener is cleared, so taps on
                // the placeholder never reach onClick.
                createActionView(Icon("", 0))
                    .apply {
                        setOnClickListener(null)
                        visibility = View.INVISIBLE
                    }
            }

            binding.ivClose.onceClick {
                addClickPoint("退出")
                finish()
            }
        }
    }

    /**
     * Runs each time the page returns to the foreground. The view point fires again, and startTime
     * is reset, so click durations count from the latest start.
     */
    override fun onStart() {
        super.onStart()
        // 埋点
        val params: MutableMap<String, Any> = mutableMapOf()
        params["activity_name"] = liveRoomInfo?.name ?: ""
        params["button_name"] = "进入"
        SensorStatisticsHelper.addPoint(SensorPoints.livePageView, params)
        startTime = System.currentTimeMillis()
    }

    /**
     * Views are appended to llActionContainer in call order, each 60x67dp with a 12dp top margin.
     * The Icon is stored as the tag for onClick, and the view is returned so the caller can adjust
     * it.
     */
    private fun createActionView(actionIcon: Icon): ImageView {
        val width = 60.dpToPx
        val height = 67.dpToPx
        val params = LinearLayout.LayoutParams(width, height)
        params.topMargin = 12.dpToPx
        return ImageView(this).apply {
            tag = actionIcon
            setOnClickListener(this@XiaoELiveActivity)
            binding.llActionContainer.addView(this, params)
            if (!TextUtils.isEmpty(actionIcon.img)) {
                load(actionIcon.img)
            }
        }
    }

    override fun onClick(v: View) {
        // Views without an Icon tag are ignored.
        val icon = v.tag as? Icon ?: return
        when (icon.jump_type) {
            ActionType.SHOP -> {
                // 小e课堂，跳转商店详情页
                var activityId = ""
                // Splits the url once on "?" and continues only when there are exactly two parts.
                // The query is then split on "&", each pair on "=", and a pair counts only when it
                // has exactly two parts and the key is activityId. For example,
                // "p?a=1&activityId=42" gives "42", and "a?b?c" leaves it empty. The last match
                // wins, and the value stays a string.
                try {
                    icon.url?.split("?")
                        ?.run {
                            if (this.size == 2) {
                                get(1).split("&")
                                    .forEach { it ->
                                        it.split("=")
                                            .run {
                                                if (size == 2 && get(0) == "activityId") {
                                                    activityId = get(1)
                                                }
                                            }
                                    }
                            }
                        }
                } catch (e: Exception) {
                    LogUtil.d("$logTag:activityId is not a number")
                }
                // The route is opened even when no activityId was found, passing the empty string.
                RouteDelegate
                    .build("/payment/main")
                    .withInt("fromType", 17)
                    .withString("shop_activity_id", activityId)
                    .jump()
                addClickPoint("商店")
            }

            ActionType.WEI_XIN -> {
                RouteDelegate.build("/socialize/main")
                    .withInt("SOCIALIZE_TYPE_KEY", -3208)
                    .jump()
                addClickPoint("加微")
            }

            // Uses the overload that takes this activity and REQUEST_CODE_FOR_CUSTOMER, so the
            // result is tied to this screen.
            ActionType.CUSTOMER -> {
                // 进入客服页面
                RouteDelegate.build("/usercenter/customer")
                    .withString("url", icon.url)
                    .jump(this@XiaoELiveActivity, REQUEST_CODE_FOR_CUSTOMER)
                addClickPoint("咨询")
            }

            else -> {
                LogUtil.d("$logTag:action tag ${v.tag} is not defined")
            }
        }
    }

    private fun addClickPoint(buttonName: String) {
        // 点击埋点
        val params: MutableMap<String, Any> = mutableMapOf()
        params["activity_name"] = liveRoomInfo?.name ?: ""
        params["button_name"] = buttonName
        // Integer division truncates to whole seconds. For example, 2,999 ms becomes 2.
        params["durantion_time"] = (System.currentTimeMillis() - startTime) / 1000
        SensorStatisticsHelper.addPoint(SensorPoints.livePageClick, params)
    }

    override fun onDestroy() {
        super.onDestroy()
        xiaoEWeb?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        xiaoEWeb?.onResume()
    }

    override fun onPause() {
        super.onPause()
        xiaoEWeb?.onPause()
    }
}
