/*
 * An ARouter interceptor that diverts navigation to PaymentURI.MAIN; every other path continues
 * unchanged. On a landscape payment channel it interrupts and re-routes to MAIN_LAND through
 * RouteDelegate, copying selected extras. Otherwise, when SensorABManager reports the new store,
 * it builds a package-restricted view intent for the "payment" authority and path "/payment/v6"
 * through ARouterURI.formatIntent and starts it from the postcard's context. A MAIN navigation
 * that meets neither condition also continues.
 */
package com.sylanix.businesslib.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylanix.businesslib.data.SkuJumpType;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.HashMap;
import java.util.Map;

@Interceptor(priority = 6, name = "支付主页拦截器")
public class PaymentHomeInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The channel check runs only for the MAIN path and is tested first, so on a landscape
        // channel the new-store test is never reached.
        if (TextUtils.equals(postcard.getPath(), ARouterURI.PaymentURI.MAIN) && checkIsLandscapeByChanelName()) {
            Bundle arguments = postcard.getExtras();
            callback.onInterrupt(null);
            // Missing extras fall back to fromType 1 and SkuJumpType.NONE. The optional string
            // keys are copied only when present, so MAIN_LAND sees them as missing rather than
            // empty. For example, extras {fromType: 3, productId: "p1"} reach MAIN_LAND as
            // fromType 3, NONE's value for sku_type and productId "p1".
            RouteDelegate.Jumper jumper = RouteDelegate.build(ARouterURI.PaymentURI.MAIN_LAND)
                    .withInt("fromType", arguments.getInt("fromType", 1))
                    .withInt("sku_type", arguments.getInt("sku_type", SkuJumpType.NONE.getValue()));
            if (arguments.containsKey("productId")) {
                jumper.withString("productId", arguments.getString("productId", ""));
            }
            if (arguments.containsKey("gttask")) {
                jumper.withString("gttask", arguments.getString("gttask", ""));
            }
            if (arguments.containsKey("payload")) {
                jumper.withString("payload", arguments.getString("payload", ""));
            }
            if (arguments.containsKey("gtaction")) {
                jumper.withString("gtaction", arguments.getString("gtaction", ""));
            }
            if (arguments.containsKey("shop_entrance")) {
                jumper.withString("shop_entrance", arguments.getString("shop_entrance"));
            }
            jumper.jump();
        } else if (TextUtils.equals(postcard.getPath(), ARouterURI.PaymentURI.MAIN) && SensorABManager.INSTANCE.isNewStore()) {
            Bundle arguments = postcard.getExtras();
            Map<String, String> params = new HashMap<>();
            params.put("fromType", String.valueOf(arguments.getInt("fromType", 1)));
            params.put("sku_type", String.valueOf(arguments.getInt("sku_type", SkuJumpType.NONE.getValue())));
            params.put("request", String.valueOf(arguments.getInt("request", 0)));
            if (arguments.containsKey("productId")) {
                params.put("productId", arguments.getString("productId", ""));
            }
            if (arguments.containsKey("gttask")) {
                params.put("gttask", arguments.getString("gttask", ""));
            }
            if (arguments.containsKey("payload")) {
                params.put("payload", arguments.getString("payload", ""));
            }
            if (arguments.containsKey("gtaction")) {
                params.put("gtaction", arguments.getString("gtaction", ""));
            }
            if (arguments.containsKey("shop_entrance")) {
                params.put("shop_entrance", arguments.getString("shop_entrance"));
            }
            if (arguments.containsKey("shop_activity_id")) {
                params.put("shop_activity_id", arguments.getString("shop_activity_id", ""));
            }
            // The params become both query parameters of the URI and String extras, so fromType 2
            // arrives as "2", and a receiver must parse it rather than read it with getIntExtra.
            Intent intent = ARouterURI.formatIntent("payment", "/payment/v6", params, false);
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
            // 外部context的情况处理
            Context context = postcard.getContext();

            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Looks up this build's channel name and asks PaymentUtils whether that channel pays in
     * landscape. It is static and public so other code can make the same check.
     */
    public static boolean checkIsLandscapeByChanelName() {
        String channelName = ChannelUtils.getChannelName(AppContext.get());
        return PaymentUtils.INSTANCE.isPayLandScapeChannel(channelName);
    }
}
