/*
 * Handles the broadcast that a widget click sends. It records a statistics point with the widget
 * style and, when tuotuo data is loaded, a bucket of hours since the last punch. It then either
 * brings the task of the current top activity to the front or launches the app. For the word
 * widget it also passes a route to a unity scene: it stores the route in WidgetsManagerImp when
 * the main page is on top, or puts it in the launch intent as a deep-link payload.
 */
package com.sylanix.widgets

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.sylanix.businesslib.arouter.UriLinkIOSMapping
import com.sylanix.businesslib.data.RouteBean
import com.sylanix.businesslib.data.SceneType
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.widgets.WidgetType
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import java.net.URLEncoder

class WidgetsBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val MAIN_PAGE_ACTIVITY_CLASS_NAME = "MainPageActivity"

        const val ACTION_WIDGETS = "com.sylanix.widgets.ACTION_START_ACTIVITY"

        const val WIDGET_TYPE = "com.sylanix.widget.WIDGET_TYPE"

        const val WIDGET_IS_BIG_SIZE = "com.sylanix.widget.WIDGET_IS_BIG_SIZE"

        /**
         * The explicit component sends the broadcast to this receiver only; WIDGET_IS_BIG_SIZE is
         * not set here, so onReceive reads false unless the caller adds it.
         */
        fun getReceiverActionIntent(context: Context, widgetType: WidgetType): Intent {
            return Intent(ACTION_WIDGETS).apply {
                component = ComponentName(context, WidgetsBroadcastReceiver::class.java)
                putExtra(WIDGET_TYPE, widgetType.name)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action != ACTION_WIDGETS) return

        val widgetTypeString = intent.getStringExtra(WIDGET_TYPE)
        val isBigSize = intent.getBooleanExtra(WIDGET_IS_BIG_SIZE, false)
        // A missing type becomes an empty string, which falls through to the tuotuo labels in
        // makePoint.
        makePoint(widgetTypeString ?: "", isBigSize)

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null here means no activity is tracked, so the app is launched instead of brought
        // forward.
        val currentActivity = ActivityUtil.getInstance().currentTopFragmentActivity()
        if (currentActivity != null) {
            // TextUtils.equals accepts a null type; the route is stored only for the word widget
            // with the main page on top, and otherwise the task is just moved to the front.
            if (TextUtils.equals(widgetTypeString, "WIDGET_TYPE_WORD")
                && currentActivity.javaClass.name.contains(MAIN_PAGE_ACTIVITY_CLASS_NAME)
            ) {
                WidgetsManagerImp.wordsWidgetRouteBean = createRouteBean()
            }
            activityManager.moveTaskToFront(currentActivity.taskId, 0)
        } else {
            launchApp(context, widgetTypeString)
        }
    }

    private fun launchApp(context: Context, widgetTypeString: String?) {
        // If the package has no launch intent, the function returns without starting anything.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.apply {
                // NEW_TASK is needed because the start comes from a receiver context rather than
                // an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (TextUtils.equals(widgetTypeString, "WIDGET_TYPE_WORD")) {
                    val routeBeanString =
                        URLEncoder.encode(GsonUtil.GsonString(createRouteBean()), "UTF-8")
                    val deepLinkParams = "evdania://router?payload=$routeBeanString"
                    LogUtil.d("WidgetsBroadcastReceiver params : $deepLinkParams")
                    data = Uri.parse(deepLinkParams)
                }
            } ?: return
        context.startActivity(launchIntent)
    }

    private fun createRouteBean(): RouteBean {
        return RouteBean().apply {
            link = UriLinkIOSMapping.UNITY_PAGE.getIosRoutePath()
            params = mutableMapOf("unitySceneType" to SceneType.WORDS_PLANET.value.toString())
            link_type = 6
            jumpType = "1"
        }
    }

    private fun makePoint(widgetTypeString: String, isBig: Boolean) {
        val params = mutableMapOf<String, String>()
        // An unknown or empty type counts as a tuotuo click, sized by isBig.
        params["WidgetsStyle"] = when (widgetTypeString) {
            "WIDGET_TYPE_WORD" -> "单词2*2"
            "WIDGET_TYPE_BOOK" -> "绘本4*2"
            else -> if (isBig) "打卡4*2" else "打卡2*2"
        }
        // For example, 30 hours falls in the 30..35 bucket, while a negative count reaches the
        // else label just as 120 does.
        WidgetDataFetcher.tuotuoWidgetData.value?.let {
            val lastPunchHours = it.last_punch_hours
            params["LastTimeStudy"] = when (lastPunchHours) {
                in 0..23 -> "24h内"
                in 24..29 -> "24-30h内"
                in 30..35 -> "30-36h内"
                in 36..47 -> "36-48h内"
                in 48..71 -> "48-72h内"
                in 72..95 -> "72-96h内"
                in 96..119 -> "96h-120h内"
                else -> "120h以上"
            }
        }

        SensorStatisticsHelper.addPoint(SensorPoints.ABCWidgetsToAPP, params)
    }
}
