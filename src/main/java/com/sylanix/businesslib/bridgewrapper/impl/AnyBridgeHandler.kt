/*
 * Registers a JS bridge handler named "EvdaNiaAnyVC" that parses the page's JSON into BridgeData,
 * copies it into a RouteBean and then chooses where to navigate. Two links are handled here: the
 * study-flow route starts a transition activity from an intent, and the level-setting route opens
 * one of two learning-plan pages depending on whether a stored level config exists. Every other
 * link goes to LinkJumpHelper. Any exception thrown while parsing or navigating is printed and
 * swallowed.
 */
package com.sylanix.businesslib.bridgewrapper.impl

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.bridgewrapper.BridgeAdapter
import com.sylanix.businesslib.bridgewrapper.BridgeData
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper
import com.sylanix.businesslib.bridgewrapper.IBridge
import com.sylanix.businesslib.data.LearningLevelFromEnum
import com.sylanix.businesslib.data.RouteBean
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.GsonUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * Bridges the "EvdaNiaAnyVC" page event: turns the posted JSON into a RouteBean and opens the
 * matching screen.
 */
class AnyBridgeHandler : IBridge {

    private val STUDY_FLOW_ROUTER = "/EvdaNia/ReadBook"

    private val LEVEL_CONFIG = "/EvdaNia/LevelSetting"

    override fun callHandler(view: BridgeWebView?) {

        // The page must call this exact handler name for the code below to run.
        BridgeRegisterHelper.registerHandler(view, object : BridgeAdapter("EvdaNiaAnyVC") {
            override fun handler(data: String?, function: CallBackFunction?) {
                // A null payload is ignored with no navigation and no callback.
                data?.let {
                    try {
                        val bridgeData =
                            GsonUtil.GsonToBean(data, BridgeData::class.java)

                        val bean =
                            RouteBean(bridgeData.link_type, bridgeData.routerURL)
                        bean.params = bridgeData.parameter

                        val params = bean.params
                        // pages expect the level under "dictName" as well
                        if (params != null && params.containsKey("level"))
                            params["dictName"] = params["level"]

                        bean.jumpType = bridgeData.jumpType
                        bean.extend1 = bridgeData.app_id

                        val routerUrl = bean.link

                        // The study-flow check runs before the level-config check, and both use
                        // exact string equality, so a link with extra query text, such as
                        // "/EvdaNia/ReadBook?x=1", falls through to LinkJumpHelper.
                        if (interceptRouterUrl(routerUrl)){

                            // If the context is not an AppCompatActivity, the cast yields null and
                            // toStudyPage does nothing, but the handler still returns without
                            // trying LinkJumpHelper.
                            val activity  = view?.context as? AppCompatActivity
                            toStudyPage(activity)

                            return
                        }

                        if (TextUtils.equals(LEVEL_CONFIG,bean.link)){
                            goToLevelConfig()
                            return
                        }

                        // If view is null, the !! throws, and the catch below only prints the
                        // stack trace.
                        LinkJumpHelper.link(view!!.context, bean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }


    /**
     * Reads "USER_INFO_LEVEL" from MMKV with "" as the default. An empty or missing value opens
     * the first-time config page, and a stored value opens the modify page with that value passed
     * under "level_config_key". Both routes tag "from" with the H5 value.
     */
    private fun goToLevelConfig() {
        val levelConfig =
            MMKVStore.getValue("USER_INFO_LEVEL", "")
        val levelConfigExisted =
            !TextUtils.isEmpty(levelConfig)
        if (!levelConfigExisted) {
            ARouter.getInstance().build("/learningplan/config_b_new_version")
                .withInt(
                    "from",
                    LearningLevelFromEnum.H5.value
                ).navigation()
        } else {
            ARouter.getInstance().build("/learningplan/modify_read_level_b_new_version")
                .withInt(
                    "from",
                    LearningLevelFromEnum.H5.value
                ).withString(
                    "level_config_key",
                    levelConfig
                ).navigation()
        }
    }


    private fun interceptRouterUrl(routerUrl: String): Boolean {
        return TextUtils.equals(STUDY_FLOW_ROUTER,routerUrl)
    }

    /**
     * A null activity returns silently, because starting the intent needs an Activity.
     */
    private fun toStudyPage(activity: Activity?) {
      if (activity == null)return
        val intent = ARouterURI.formatIntent("studyflow", "/study/transition", null, false)
        activity.startActivity(intent)
       }

}
