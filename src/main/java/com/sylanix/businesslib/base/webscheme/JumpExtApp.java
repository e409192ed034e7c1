package com.sylanix.businesslib.base.webscheme;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil;

import java.net.URI;
import java.net.URLDecoder;

public class JumpExtApp extends BaseWebScheme {

    @Override
    public boolean needIntercept(WebView view, String url) {
        return url.toLowerCase().startsWith("jumpextapp://");
    }

    /**
     * Returns the text after key= when param starts with it, matching the key without regard to
     * case but keeping the value's case; param "appId=com.a.b" with key "appId" gives "com.a.b".
     */
    private String getQueryValue(String param, String key) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String paramTrim = param.trim();
        String keyTrim = key.trim().toLowerCase();

        // A value must follow the '=': "appId=" has length 6, which is not more than 5 + 1, so it
        // yields null.
        if (paramTrim.length() <= keyTrim.length() + 1) {
            return null;
        }
        if (!paramTrim.toLowerCase().startsWith(keyTrim + "=")) {
            return null;
        }

        return paramTrim.substring(keyTrim.length() + 1);
    }

    public void processWithException(WebView view, String url) throws Exception {
        // URI.create throws on a malformed URL, and process catches and records that.
        URI uri = URI.create(url);
        if (!TextUtils.equals(uri.getHost(), "market")) {
            throw new Exception("fail to open url");
        }
        // The raw query keeps percent-escapes, so an encoded alterurl is not split on its own &
        // characters before it is decoded below.
        String queryString = uri.getRawQuery();
        if (TextUtils.isEmpty(queryString)) {
            throw new Exception("fail to open url");
        }

        String openInstall = null;
        String appId = null;
        String alterUrl = null;
        // Later duplicates overwrite earlier ones, so appId=a&appId=b leaves appId as b.
        String[] queryPara = queryString.split("&");
        for (String para : queryPara) {
            if (para.trim().toLowerCase().startsWith("appid")) {
                appId = getQueryValue(para, "appId");
            } else if (para.toLowerCase().startsWith("openinstall")) {
                openInstall = getQueryValue(para, "openinstall");
            } else if (para.toLowerCase().startsWith("alterurl")) {
                alterUrl = URLDecoder.decode(getQueryValue(para, "alterurl"),
                        "UTF-8");
            }
        }

        // 尝试跳转至应用
        if (!TextUtils.isEmpty(openInstall) && "true".equalsIgnoreCase(openInstall)) {
            try {
                // If the app is not installed, the launch intent is null and resolveActivity
                // throws; the empty catch lets the store step run.
                Intent intent = view.getContext().getPackageManager().getLaunchIntentForPackage(appId);
                ComponentName cn = intent.resolveActivity(view.getContext().getPackageManager());
                if (cn != null) {
                    view.getContext().startActivity(intent);
                    return;
                }
            } catch (Exception e) {
            }
        }

        // 尝试跳转到商店
        if (!TextUtils.isEmpty(appId)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                if (DeviceUtil.isXiaomi()) {
                    intent.setData(Uri.parse("market://details/detailmini?id="
                            + appId));
                } else {
                    intent.setData(Uri.parse("market://details?id=" + appId));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No store app can handle the intent, so throw into the catch below and fall
                // through to alterUrl.
                if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
                    throw new Exception("");
                }

                view.getContext().startActivity(intent);
                return;
            } catch (Exception e) {
            }
        }

        // 尝试跳转到替代的链接
        if (!TextUtils.isEmpty(alterUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(alterUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return;
            } catch (Exception e) {
                // Unlike the earlier steps, a failure here ends the chain with an exception.
                throw new Exception("fail to open url");
            }
        }

        // Reached when nothing opened and alterurl is absent or empty.
        throw new Exception("fail to open url");
    }

    @Override
    public void process(WebView view, String url) {
        try {
            processWithException(view, url);
        } catch (Exception e) {
            e.printStackTrace();
            new StatisticsRecord("isWechatBiz error：" + e.getMessage())
                    .write();
        }
    }
}
