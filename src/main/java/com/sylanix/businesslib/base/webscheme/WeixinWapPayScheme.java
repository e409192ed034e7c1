package com.sylanix.businesslib.base.webscheme;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;

public class WeixinWapPayScheme extends BaseWebScheme {

    @Override
    public boolean needIntercept(WebView view, String url) {
        return url.startsWith("weixin://wap/pay?");
    }

    @Override
    public void process(WebView view, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // If nothing handles the URL, startActivity throws, and the catch records the error
            // instead of letting it propagate to the WebView caller.
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            new StatisticsRecord("interceptActionViewIfNeed error：" + e.getMessage())
                    .write();
        }
    }
}
