/*
 * Builds the payment methods an order screen can offer and maps payment-type codes to display
 * names. It also checks whether Alipay or WeChat can be launched on the device. getCurrentPayments
 * picks a single vendor method for a Lenovo channel or a Huawei or Honor device. Otherwise it
 * offers WeChat and Alipay according to the pay-method string from DataManager.
 */
package com.sylanix.payment.mvp.order.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.view.UnionDelegate;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式, 2=代表支付宝支付，3=代表微信支付，4=代表华为支付 7=代表联想支付
 */
public class PaymentTypeHelper {
    public static List<PaymentTypeBase> getCurrentPayments(Context context) {
        List<PaymentTypeBase> paymentTypes = new ArrayList<>();
        UnionDelegate unionDelegate = new UnionDelegate(context);
        // Checks run in this order, so a Lenovo channel wins over a Huawei or Honor device, and
        // each vendor branch adds exactly one entry.
        if (ChannelUtils.isLenovoChannel(context)) {
            paymentTypes.add(new PaymentTypeBase("联想支付", "7", R.mipmap.payment_type_lenovo));
        } else if (unionDelegate.isHuawei()) {
            paymentTypes.add(new PaymentTypeBase("华为支付", "4", R.mipmap.payment_type_huawei));
        } else if (unionDelegate.isHonor()) {
            // The Honor entry is built with 0 in place of an icon resource id.
            paymentTypes.add(new PaymentTypeBase("荣耀支付", "32", 0));
        } else {
            String payMethod = DataManager.getPayMethod();
            // An empty pay-method string offers both WeChat and Alipay, with WeChat first.
            if ("".equals(payMethod)) {
                paymentTypes.add(new PaymentTypeBase("微信支付", "3", R.mipmap.payment_type_wechat));
                paymentTypes.add(new PaymentTypeBase("支付宝", "2", R.mipmap.payment_type_zhifubao));
            } else {
                // Each character is read as a type code, in order. For example, "23" gives Alipay
                // then WeChat, and "3" gives WeChat only. Other characters are skipped, and a
                // repeated digit adds a duplicate entry.
                for (char c : payMethod.toCharArray()) {
                    if (c == '3') {
                        paymentTypes.add(new PaymentTypeBase("微信支付", "3", R.mipmap.payment_type_wechat));
                    } else if (c == '2') {
                        paymentTypes.add(new PaymentTypeBase("支付宝", "2", R.mipmap.payment_type_zhifubao));
                    }
                }
            }
        }
        return paymentTypes;
    }

    public static String getPayNameByPaymentType(String paymentType) {
        String payName;
        // Codes are matched as whole strings, so "32" gives Honor rather than WeChat and Alipay,
        // and unmatched codes give 未知. A null paymentType throws NullPointerException at this
        // switch.
        switch (paymentType) {
            case "2":
                payName = "支付宝支付";
                break;
            case "3":
                payName = "微信支付";
                break;
            case "4":
                payName = "华为支付";
                break;
            case "5":
                payName = "OPPO支付";
                break;
            case "6":
                payName = "VIVO支付";
                break;
            case "7":
                payName = "联想支付";
                break;
            case "8":
                payName = "小米支付";
                break;
            case "32":
                payName = "荣耀支付";
                break;
            default:
                payName = "未知";
                break;
        }
        return payName;
    }

    /**
     * A fixed list with no channel, device or stored-setting checks, in the same order as the
     * empty-string default above.
     */
    public static List<PaymentTypeBase> getAlipayAndWechatPay() {
        List<PaymentTypeBase> paymentTypes = new ArrayList<>();
        paymentTypes.add(new PaymentTypeBase("微信支付", "3", R.mipmap.payment_type_wechat));
        paymentTypes.add(new PaymentTypeBase("支付宝", "2", R.mipmap.payment_type_zhifubao));
        return paymentTypes;
    }

    /**
     * 判断支付宝支付可用
     */
    public static boolean isAliPayAvailable(PackageManager packageManager) {
        // Alipay counts as available when some activity resolves a view intent for this alipays
        // URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(packageManager);
        return componentName != null;
    }

    /**
     * 判断微信支付可用
     */
    public static boolean isWechatAvailable(PackageManager packageManager) {
        // WeChat is detected by scanning installed package names for com.tencent.mm. Flags 0
        // request only basic package info.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null && !packageInfos.isEmpty()) {
            for (PackageInfo pi : packageInfos) {
                String packageName = pi.packageName;
                if ("com.tencent.mm".equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
