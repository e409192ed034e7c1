/*
 * Catch-all URL handler: it claims app-start links, internal uniwebview links and any URL that is
 * not http or yy. It then hands each claimed URL to whatever app resolves it as a browsable
 * intent.
 */
package com.sylanix.businesslib.base.webscheme;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;

/**
 * 默认处理逻辑
 */
public class DefaultScheme extends BaseWebScheme {

    @Override
    public boolean needIntercept(WebView view, String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        }

        //hideNavigationButtons
        if (url.contains("uniwebview://hideNavigationButtons")) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
            return true;
        }
        if (url.startsWith("http")) {
            return false;
        } else if (url.startsWith("yy")) {
            return false;
        } else if (url.startsWith("uniwebview")) {
            return true;
        }
        // Every other scheme, for example tel: or intent:, is claimed, so WebViewScheme treats it
        // as handled here.
        return true;
    }

    @Override
    public void process(WebView view, String url) {
        try {
            Intent intent;
            //单独处理下webview内部协议
            if (url.startsWith("uniwebview://hideNavigationButtons")) {
                return;
            }
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Clearing component and selector means the intent resolves by action, data and
            // categories only, not by a class named inside the URL.
            intent.setComponent(null);
            intent.setSelector(null);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse or start failures are printed and recorded as a statistics event rather than
            // thrown to the WebView caller.
            new StatisticsRecord("parseScheme error：" + e.getMessage())
                    .write();
        }

    }
}
