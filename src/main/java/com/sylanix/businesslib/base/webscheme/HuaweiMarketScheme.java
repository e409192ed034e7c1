/*
 * Opens Huawei app market links with a plain ACTION_VIEW intent, but only on builds whose channel
 * ChannelUtils reports as Huawei.
 */
package com.sylanix.businesslib.base.webscheme;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.ChannelUtils;

public class HuaweiMarketScheme extends BaseWebScheme {

    @Override
    public boolean needIntercept(WebView view, String url) {
        // On other channels the URL is not claimed here and falls through to later handlers,
        // ending at DefaultScheme, which claims it as a non-http scheme.
        return ChannelUtils.isHuaWeiChannel(AppContext.get()) && url.startsWith("hiapp://com.huawei.appmarket");
    }

    @Override
    public void process(WebView view, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing market app makes startActivity throw; the error is recorded here instead
            // of reaching the caller.
            new StatisticsRecord("interceptActionViewIfNeed error：" + e.getMessage())
                    .write();
        }
    }
}
