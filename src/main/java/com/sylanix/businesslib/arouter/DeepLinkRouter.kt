/*
 * Turns a RouteBean into a delayed navigation. Its link is mapped to a UriLinkIOSMapping, which is
 * recorded as the current deep-link route so pages can test it with checkIsCurrentDeepLinkRoute
 * and clear it with resetCurrentDeepLinkRoute. Every route param is copied onto a RouteDelegate
 * jumper. The mapping then selects extra params, a Unity scene jump, a study-flow intent or no
 * jump at all, and each jump that does run is posted on a Handler after 800 ms or 1200 ms.
 */
package com.sylanix.businesslib.arouter

import android.app.Activity
import android.os.Handler
import android.text.TextUtils

import com.sylanix.businesslib.data.RouteBean
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib_common.base.unityrouter.IUnityJumpProviderHandler

object DeepLinkRouter {

    /**
     * Stays NO_MAPPING until jumpByRouteBean records a mapping; only resetCurrentDeepLinkRoute
     * puts it back, not the jump itself.
     */
    private var currentDeepLinkRoute = UriLinkIOSMapping.NO_MAPPING

    //检查当前deep link 路由是否是此页面
    fun checkIsCurrentDeepLinkRoute(route: UriLinkIOSMapping): Boolean {
        return currentDeepLinkRoute == route
    }

    //重置当前deep link 的路由
    fun resetCurrentDeepLinkRoute() {
        currentDeepLinkRoute = UriLinkIOSMapping.NO_MAPPING
    }

    fun jumpByRouteBean(activity: Activity? = null, route: RouteBean) {
        val uriLinkIOSMapping = UriLinkIOSMapping.covert(route.link)
        // Recorded before any branch, so even NO_MAPPING or a cancelled jump overwrites the
        // previous route.
        currentDeepLinkRoute = uriLinkIOSMapping
        var jumper: RouteDelegate.Jumper? = RouteDelegate.build(uriLinkIOSMapping.androidRoutePath)
        // Raw params are added under their own keys first; the WEB_H5 and SHOP helpers then add
        // further keys from the same map.
        route.params?.let {
            for ((k, v) in it) {
                jumper!!.withString(k, v)
            }
        }
        when (uriLinkIOSMapping) {
            // Nulling the jumper here cancels the delayed jump at the end for these three
            // mappings.
            UriLinkIOSMapping.NO_MAPPING, UriLinkIOSMapping.UNITY_FEED_PLAN, UriLinkIOSMapping.READ_PLAN -> {
                //策略是unity跳转 和 规划页面
                jumper = null;
            }
            UriLinkIOSMapping.WEB_H5 -> {
                appendWebH5Params(jumper!!, route.params);
            }

            UriLinkIOSMapping.SHOP -> {
                appendShopParams(jumper!!, route.params);
            }
            UriLinkIOSMapping.UNITY_PAGE -> {
                // Unity page jumps return early and never use the jumper; 1200 ms later the scene
                // opens from whatever activity is on top at that moment.
                Handler().postDelayed({
                    jumpToUnity(route)
                }, 1200)
                return
            }
            UriLinkIOSMapping.STUDY_FLOW -> {
                // Study flow needs the caller's activity: with a null activity nothing is started,
                // and the method still returns.
                activity?.let {
                    Handler().postDelayed({
                        val intent = ARouterURI.formatIntent(
                            "studyflow",
                            uriLinkIOSMapping.androidRoutePath,
                            null,
                            false
                        )
                        activity.startActivity(intent)
                    }, 800)
                }
                return
            }
            else -> {

            }
        }
        jumper?.let {
            val navigationJumper = jumper
            // Copied into a val so the posted lambda does not read later reassignments of the var.
            Handler().postDelayed({
                navigationJumper!!.jump()
            }, 800)
        }
    }

    private fun jumpToUnity(route: RouteBean) {
        val params = route.params
        // Needs a unitySceneType that parses as an Int; a non-numeric value throws
        // NumberFormatException, the catch prints it, and no jump happens.
        if (params != null && params.containsKey("unitySceneType")) {
            params["unitySceneType"]?.let { sceneContent ->
                try {
                    val provider = IUnityJumpProviderHandler.provider
                    val sceneType = sceneContent.toInt()
                    val sceneJsonParams =
                        if (params.containsKey("sceneContent")) params["sceneContent"] ?: "" else ""
                    // If no activity is on top, the jump is dropped without error.
                    val topActivity = ActivityUtil.instance.currentTopActivityOrNull()
                    topActivity?.let { activity ->
                        provider!!.jumpToUnityPage(activity, sceneType, sceneJsonParams)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * With null params nothing is added; otherwise all three keys are set, each defaulting to
     * empty, so a map with only url gives empty TITLE_INTENT and portrait.
     */
    private fun appendWebH5Params(jumper: RouteDelegate.Jumper, params: Map<String, String>?) {
        if (params != null) {
            val url = params["url"] ?: ""
            val title = params["title"] ?: ""
            val portrait = params["portrait"] ?: ""
            jumper.withString("TAG_URL", url)
                .withString("TITLE_INTENT", title)
                .withString("portrait", portrait)
        }
    }

    private fun appendShopParams(jumper: RouteDelegate.Jumper, params: Map<String, String>?) {
        // An absent or empty productId adds no key, leaving only the raw params copied earlier.
        val productId = params?.get("productId") ?: ""
        if (!TextUtils.isEmpty(productId)) {
            jumper.withString("productId", productId)
        }
    }
}
