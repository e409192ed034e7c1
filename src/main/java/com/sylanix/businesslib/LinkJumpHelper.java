/*
 * Dispatches a navigation request by its link_type: in-app router paths, web pages wrapped in the
 * webview route, external URLs opened through an ACTION_VIEW intent, socialize module routes, and
 * Unity scene pages opened through a provider. The ActiveBean overloads turn their bean into a
 * RouteBean, add per-type params, and pass it to the guarded two-argument RouteBean overload. That
 * overload calls the three-argument one with an empty "from". Rejected input is recorded with a
 * StatisticsInfo write instead of thrown. The RouteBean is changed in place (link, jumpType,
 * params).
 */
package com.sylanix.businesslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsInfo;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.ActiveBean;
import com.sylanix.businesslib.data.RouteBean;
import com.sylanix.ktx.utils.ActivityUtil;
import com.sylanix.lib_common.base.unityrouter.IUnityJumpProvider;
import com.sylanix.lib_common.base.unityrouter.IUnityJumpProviderHandler;
import com.sylanix.lib_common.utils.LogUtil;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class LinkJumpHelper {
    /**
     * Catches any exception from dispatch and logs its message, so callers, including the
     * ActiveBean path, never see a navigation failure.
     */
    public static void link(Context context, RouteBean link) {
        try {
            link(context, link, "");
        } catch (Exception e) {
            LogUtil.e("LinkJumpHelper link error : ", e.getMessage());
        }
    }

    public static void link(Context context, RouteBean route, String from) {
        if (route == null) {
            new StatisticsInfo("LinkJumpHelper route is null").write();
            return;
        }
        // Every non-null route is recorded before the switch, so a link_type with no case leaves
        // only this record and does nothing else.
        new StatisticsInfo(route.toString()).write();
        switch (route.link_type) {
            case 0:
                if (TextUtils.isEmpty(route.link)) {
                    new StatisticsInfo("LinkJumpHelper link is null ").write();
                    return;
                }
                if (!TextUtils.equals(route.jumpType, "0")) {
                    if (route.params != null) {
                        route.params.put("TAG_URL", route.link);
                    }
                    route.link = "/webview/commonwebviewactivity";
                }
            // Case 0 falls through with no break, so a rewritten web link reuses this routing.
            // With jumpType "0", the raw URL reaches the "/home/main" branch with _link_type 0.
            case 1:
                if (isUnityPage(route.link)) {
                    jumpToUnity(route);
                    break;
                }
                if (TextUtils.isEmpty(route.link)) {
                    new StatisticsInfo("LinkJumpHelper link is null ").write();
                    return;
                }
                // Sets jumpType to "1" before routing to "/home/main" with _link and _link_type,
                // so this same RouteBean object is routed directly if it is dispatched again.
                if (TextUtils.equals(route.jumpType, "0")) {
                    route.jumpType = "1";
                    Postcard postcard = ARouter.getInstance().build("/home/main");
                    postcard.withString("_link", route.link);
                    postcard.withInt("_link_type", route.link_type);
                    if (!TextUtils.isEmpty(from)) {
                        postcard.withString("from", from);
                    }
                    if (route.params != null) {
                        for (String key : route.params.keySet()) {
                            postcard.withString(key, route.params.get(key));
                        }
                    }
                    postcard.navigation();
                } else {
                    Postcard postcard = ARouter.getInstance().build(route.link);
                    if (route.params != null) {
                        for (String key : route.params.keySet()) {
                            postcard.withString(key, route.params.get(key));
                            Log.i("LinkJumpHelper.link", "key = " + key + "    value = " + route.params.get(key));
                        }
                    }
                    if (!TextUtils.isEmpty(from)) {
                        postcard.withString("from", from);
                    }
                    postcard.navigation();
                }
                break;
            case 2:
                if (TextUtils.isEmpty(route.link)) {
                    new StatisticsInfo("LinkJumpHelper link is null ").write();
                    return;
                }
                if (!isLegalUrl(route.link)) {
                    new StatisticsInfo("LinkJumpHelper link is not weburl : " + route.link).write();
                    return;
                }
                if (!checkUrl(route.link) && !TextUtils.isEmpty(route.link) && !route.link.contains("market://")) {
                    new StatisticsInfo("LinkJumpHelper link is not right : " + route.link).write();
                    return;
                }
                try {
                    Uri uri = Uri.parse(route.link);
                    // Errors from starting the activity, such as no app handling the URI, are
                    // caught and recorded.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                    new StatisticsInfo("LinkJumpHelper link invalid url: " + route.link).write();
                }
                break;
            case 3:
                RouteDelegate.build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3206)
                        .withString("WECHAT_PARAM_1", route.link)
                        .withString("WECHAT_PARAM_2", route.extend1)
                        .jump();
                break;
            case 4:
            // Types 4 and 5 open the same socialize route, with no link data.
            case 5:
                RouteDelegate.build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3207)
                        .jump();
                break;
            case 6:
                jumpToUnity(route);
                break;
        }
    }

    public static void link(Context context, ActiveBean active) {
        link(context, active, "");
    }

    public static void link(Context context, ActiveBean active, String from) {
        if (active == null) {
            LogUtil.i("link active is null");
            new StatisticsInfo("LinkJumpHelper active is null").write();
            return;
        }

        RouteBean route = new RouteBean(active.link_type, active.link);
        // When linkConfig is present, params is that same map, so the puts below also go into
        // active.linkConfig.
        route.params = active.linkConfig == null ? new HashMap<String, String>() : active.linkConfig;

        switch (active.link_type) {
            case 0:
                route.params.put("TITLE_INTENT", active.title);
                route.params.put("fullScreen", active.fullScreen);
                route.params.put("portrait", active.portrait);
                if (!TextUtils.isEmpty(from)) {
                    route.params.put("from", from);
                }
                break;
            case 1:
                String path = active.link;
                // An empty path does nothing. Coupon links are sent by checkSpecialActivity, and
                // all others are routed here directly; this case returns without reaching the
                // RouteBean dispatch.
                if (!TextUtils.isEmpty(path) && !checkSpecialActivity(path)) {
                    Uri uri = Uri.parse(path);
                    String id = uri.getQueryParameter("activity_id");
                    int activeId = 0;
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            // A missing or non-numeric activity_id leaves activeId at 0. For
                            // example, "/a/b?activity_id=12&x=1" routes to "/a/b" with int
                            // activity_id 12 and string x "1".
                            activeId = Integer.parseInt(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    RouteDelegate.Jumper postcard = RouteDelegate.build(uri.getPath())
                            .withInt("activity_id", activeId);
                    if (active.linkConfig != null) {
                        for (String key : active.linkConfig.keySet()) {
                            postcard.withString(key, active.linkConfig.get(key));
                        }
                    }

                    // Query parameters are added after linkConfig entries. activity_id is skipped
                    // because it was already passed as an int.
                    if (uri.getQueryParameterNames() != null && !uri.getQueryParameterNames().isEmpty()) {
                        for (String key : uri.getQueryParameterNames()) {
                            if ("activity_id".equals(key)) {
                                continue;
                            }
                            postcard.withString(key, uri.getQueryParameter(key));
                        }
                    }

                    postcard.jump();
                }
                return;
            case 3:
                // The app id becomes extend1, which the RouteBean case 3 sends as its second
                // socialize parameter.
                route.extend1 = active.app_id;
                break;
        }
        link(context, route);
    }

    /**
     * 处理特殊处理的链接
     */
    private static boolean checkSpecialActivity(String url) {
        // Returns true only after handing the URL to the coupon handler, so the caller skips its
        // generic routing.
        if (url != null) {
            if (url.contains("/monthly/coupon")) {
                handleCouponLink(url);
                return true;
            }
        }
        return false;
    }

    private static void handleCouponLink(String url) {
        // Takes the text after the first '?', then the value after its first '='. For example,
        // "/monthly/coupon?ids=5" yields coupon_ids "5"; without '?' or '=', no jump happens.
        String[] split = url.split("\\?");
        if (split.length > 1) {
            String[] couponIds = split[1].split("=");
            if (couponIds.length > 1) {
                RouteDelegate.build("/coupon/hor")
                        .withString("coupon_ids", couponIds[1])
                        .jump();
            }
        }
    }


    /**
     * 判断是否是合法url
     *
     * @param url 网址
     * @return 是否合法
     */
    private static boolean isLegalUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.trim().startsWith("http") || url.trim().startsWith("market"));
    }


    private static boolean checkUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }


    private static boolean isUnityPage(String link) {
        // Exact match only, so a link with a query string or a different case is not treated as a
        // Unity page.
        return "/EvdaNia/UnityPage".equals(link);

    }

    private static void jumpToUnity(RouteBean route) {
        // Needs a "unitySceneType" param that parses as an int. An empty sceneContent is replaced
        // by "". Parse or provider errors are caught and printed.
        if (route.params != null && route.params.containsKey("unitySceneType")) {
            String sceneId = route.params.get("unitySceneType");
            String sceneContent = "";
            if (route.params.containsKey("sceneContent") && !TextUtils.isEmpty(route.params.get("sceneContent"))){
                sceneContent = route.params.get("sceneContent");
            }
            if (!TextUtils.isEmpty(sceneId)) {

                IUnityJumpProvider provider = IUnityJumpProviderHandler.INSTANCE.getProvider();

                try {
                    int id = Integer.parseInt(sceneId);
                    // If no activity is on top, the jump is skipped silently.
                    Activity currentTopActivity = ActivityUtil.Companion.getInstance().currentTopActivityOrNull();
                    if (currentTopActivity != null) {
                        provider.jumpToUnityPage(currentTopActivity, id, sceneContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
